/*
 * Realm model for a customer, keyed by id, filled by Gson from JSON and changed locally through
 * setters. Most fields map to JSON keys, but mId and isSynced have neither @Expose nor
 * @SerializedName. Flag fields differ in type: is_reward_points is a boolean, while gallon and pet
 * are ints read through isGallon and isPet.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Customer extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    private long mId;

    @Expose
    @SerializedName("customer_id")
    private long customer_id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Java names differ from the JSON keys here: email comes from contact_person_email and
     * phoneNumber from contact_person_contact, while mobileNumber has its own key.
     */
    @Expose
    @SerializedName("contact_person_email")
    private String email;

    @Expose
    @SerializedName("contact_person_name")
    private String contactPerson;

    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    @Expose
    @SerializedName("contact_person_contact")
    private String phoneNumber;

    @Expose
    @SerializedName("customer_identification")
    private String customer_identification;

    @Expose
    @SerializedName("vat_id")
    private String vatId;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Home coordinates are doubles, but work_latitude and work_longitude are strings, so the two
     * pairs cannot be used interchangeably without parsing.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("work_address")
    private String work_address;

    @Expose
    @SerializedName("work_latitude")
    private String work_latitude;

    @Expose
    @SerializedName("work_longitude")
    private String work_longitude;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("default_address")
    private String default_address;

    /**
     * country_id and state_id are ints, while emirate_province_state_id is a long. All three are
     * plain numbers, not Realm links.
     */
    @Expose
    @SerializedName("country_id")
    private int country_id;

    @Expose
    @SerializedName("state_id")
    private int state_id;

    @Expose
    @SerializedName("emirate_state_province")
    private String emirate_state_province;

    @Expose
    @SerializedName("emirate_province_state_id")
    private long emirate_province_state_id;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    /**
     * Kept as the raw created_at string; nothing here parses it.
     */
    @Expose
    @SerializedName("created_at")
    private String mCreated_at;

    @Expose
    @SerializedName("is_reward_points")
    private boolean is_reward_points;

    @Expose
    @SerializedName("5gallon_option")
    private int gallon;

    @Expose
    @SerializedName("pet_option")
    private int pet;

    /**
     * Stored as RealmLists so that Realm keeps them with the customer. On a managed Customer these
     * are live lists that can only be changed inside a write transaction.
     */
    @Expose
    @SerializedName("attachments")
    private RealmList<String> attachments;

    @Expose
    @SerializedName("is_approved")
    private int is_approved;

    @Expose
    @SerializedName("customer_days")
    private String customerDays;

    @Expose
    @SerializedName("special_prices")
    private RealmList<SpecialPrices> specialPrices;

    /**
     * Money figures are doubles copied as sent; nothing in this class derives balance from total
     * and paid.
     */
    @Expose
    @SerializedName("balance")
    private double balance;

    @Expose
    @SerializedName("total")
    private double total;

    @Expose
    @SerializedName("paid")
    private double paid;

    @Expose
    @SerializedName("credit_level")
    private double creditLevel;

    @Expose
    @SerializedName("credit_limit")
    private double creditLimit;

    @Expose
    @SerializedName("avl_asset_cust_qty")
    private int avlAssetCustQty;

    @Expose
    @SerializedName("last_purchase")
    private double lastPurchaseAmount;

    @Expose
    @SerializedName("customer_category")
    private CustomerCategory customerCategory;

    @Expose
    @SerializedName("customer_type")
    private CustomerType customerType;

    private boolean isSynced;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public RealmList<String> getAttachments() {
        return attachments;
    }

    public int getAvlAssetCustQty() {
        return avlAssetCustQty;
    }

    public double getBalance() {
        return balance;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public int getCountry_id() {
        return country_id;
    }

    public double getCreditLevel() {
        return creditLevel;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public String getCustomer_identification() {
        return customer_identification;
    }

    public CustomerCategory getCustomerCategory() {
        return customerCategory;
    }

    public String getCustomerDays() {
        return customerDays;
    }

    public CustomerType getCustomerType() {
        return customerType;
    }

    public String getDefault_address() {
        return default_address;
    }

    public String getEmail() {
        return email;
    }

    public String getEmirate_state_province() {
        return emirate_state_province;
    }

    public long getId() {
        return id;
    }

    public int getIs_approved() {
        return is_approved;
    }

    public double getLastPurchaseAmount() {
        return lastPurchaseAmount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getmId() {
        return mId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public double getPaid() {
        return paid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RealmList<SpecialPrices> getSpecialPrices() {
        return specialPrices;
    }

    public int getState_id() {
        return state_id;
    }

    public double getTotal() {
        return total;
    }

    public String getVatId() {
        return vatId;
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

    /**
     * Only exactly 1 counts as true, as in CustomerDTO.
     */
    public boolean isGallon() {
        return gallon == 1;
    }

    public boolean isIs_reward_points() {
        return is_reward_points;
    }

    public boolean isPet() {
        return pet == 1;
    }

    public boolean isSynced() {
        return isSynced;
    }

    /**
     * On an unmanaged Customer a setter only changes the Java field. On a managed one, Realm
     * throws IllegalStateException unless a write transaction is open.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    /**
     * Sets customer_id, not the primary key id.
     */
    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_identification(String customer_identification) {
        this.customer_identification = customer_identification;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmirate_province_state_id(long emirate_province_state_id) {
        this.emirate_province_state_id = emirate_province_state_id;
    }

    public void setIs_approved(int is_approved) {
        this.is_approved = is_approved;
    }

    /**
     * Here is_reward_points is a boolean, unlike Company's int field of the same JSON name.
     */
    public void setIs_reward_points(boolean is_reward_points) {
        this.is_reward_points = is_reward_points;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setmCreated_at(String mCreated_at) {
        this.mCreated_at = mCreated_at;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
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
}
