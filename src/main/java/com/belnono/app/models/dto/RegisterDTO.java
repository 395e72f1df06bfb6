/*
 * Carries a customer's sign-up details as a Gson-mapped object: identity, credentials, contact
 * data, up to three addresses with coordinates, and region ids. The accessors come first and the
 * fields last, and each getter and setter only reads or writes its own field. Several Java names
 * differ from their JSON keys, so the key in each @SerializedName, not the field name, is what
 * goes over the wire. toString prints every field except the password.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDTO {

    public String getAddress() {
        return address;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public int getCountry() {
        return country;
    }

    public String getCustomer_identification() {
        return customer_identification;
    }

    public String getDefault_address() {
        return default_address;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOther_address() {
        return other_address;
    }

    public String getOther_latitude() {
        return other_latitude;
    }

    public String getOther_longitude() {
        return other_longitude;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSocial_id() {
        return social_id;
    }

    public int getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_registry_type() {
        return user_registry_type;
    }

    public String getWork_address() {
        return work_address;
    }

    public String getWork_latitude() {
        return work_latitude;
    }

    public String getWork_longitude() {
        return work_longitude;
    }

    public boolean isIs_reward_points() {
        return is_reward_points;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setCustomer_identification(String customer_identification) {
        this.customer_identification = customer_identification;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIs_reward_points(boolean is_reward_points) {
        this.is_reward_points = is_reward_points;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOther_address(String other_address) {
        this.other_address = other_address;
    }

    public void setOther_latitude(String other_latitude) {
        this.other_latitude = other_latitude;
    }

    public void setOther_longitude(String other_longitude) {
        this.other_longitude = other_longitude;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_registry_type(String user_registry_type) {
        this.user_registry_type = user_registry_type;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public void setWork_latitude(String work_latitude) {
        this.work_latitude = work_latitude;
    }

    public void setWork_longitude(String work_longitude) {
        this.work_longitude = work_longitude;
    }

    /**
     * Builds a one-line text of the fields in declaration order. The password is left out, while
     * personal fields such as phone, email and the addresses are printed as held, and null ones
     * print as the word null.
     */
    @Override
    public String toString() {
        return "RegisterDTO{" +
                "userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                ", customer_identification='" + customer_identification + '\'' +
                ", phone='" + phone + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", country=" + country +
                ", state=" + state +
                ", company_id=" + company_id +
                ", address='" + address + '\'' +
                ", work_address='" + work_address + '\'' +
                ", work_latitude='" + work_latitude + '\'' +
                ", work_longitude='" + work_longitude + '\'' +
                ", other_address='" + other_address + '\'' +
                ", other_latitude='" + other_latitude + '\'' +
                ", other_longitude='" + other_longitude + '\'' +
                ", default_address='" + default_address + '\'' +
                ", email='" + email + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", is_reward_points=" + is_reward_points +
                ", gender=" + gender +
                ", social_id='" + social_id + '\'' +
                ", user_registry_type='" + user_registry_type + '\'' +
                '}';
    }

    /**
     * Serialized under "username" in lower case, so JSON that uses the key "userName" would not
     * fill this field.
     */
    @SerializedName("username")
    @Expose
    private String userName;


    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("customer_identification")
    @Expose
    private String customer_identification;


    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The Java name is camel case, but the key is "device_id".
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    /**
     * The coordinates are strings that default to "0", so an unset location is sent as "0" rather
     * than left out. Deserializing JSON without the key also keeps "0".
     */
    @SerializedName("latitude")
    @Expose
    private String latitude = "0";

    @SerializedName("longitude")
    @Expose
    private String longitude = "0";

    /**
     * country, state and company_id are int, so unset values go out as 0 and a missing key reads
     * back as 0. There is no way to tell an unset value from an id of 0.
     */
    @SerializedName("country")
    @Expose
    private int country;

    /**
     * The field is called state but maps to "emirate_province_state_id", so getState and setState
     * read and write that id.
     */
    @SerializedName("emirate_province_state_id")
    @Expose
    private int state;

    @SerializedName("company_id")
    @Expose
    private int company_id;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * The work and other addresses carry their own coordinate pairs. Unlike latitude and
     * longitude, these start null, so by default Gson leaves unset ones out of its output.
     */
    @SerializedName("work_address")
    @Expose
    private String work_address;

    @SerializedName("work_latitude")
    @Expose
    private String work_latitude;

    @SerializedName("work_longitude")
    @Expose
    private String work_longitude;

    @SerializedName("other_address")
    @Expose
    private String other_address;

    /**
     * The keys for the other address's coordinates are shortened to "other_lat" and "other_long",
     * unlike the work pair.
     */
    @SerializedName("other_lat")
    @Expose
    private String other_latitude;

    @SerializedName("other_long")
    @Expose
    private String other_longitude;

    @SerializedName("default_address")
    @Expose
    private String default_address;

    /**
     * The email is sent as "customer_email", and the contact name as "contact_person_name".
     */
    @SerializedName("customer_email")
    @Expose
    private String email;

    @SerializedName("contact_person_name")
    @Expose
    private String contact_name;

    /**
     * This is a primitive boolean, so it is always sent, as false when never set.
     */
    @SerializedName("is_reward_points")
    @Expose
    private boolean is_reward_points;

    /**
     * gender is an int code, sent as 0 when unset.
     */
    @SerializedName("gender")
    @Expose
    private int gender;

    /**
     * social_id and user_registry_type stay null when not set, so they are left out of the output.
     */
    @SerializedName("social_id")
    @Expose
    private String social_id;

    @SerializedName("user_registry_type")
    @Expose
    private String user_registry_type;

}
