/*
 * A customer record that Gson maps to and from JSON and that Realm also stores on the device. Each
 * @Expose field binds to the JSON key named in its @SerializedName, and several keys differ from
 * the field names. The @Ignore field mId lives only in memory and is never written to Realm. setId
 * keeps id and custoter_id equal, and isGallon and isPet turn the int option flags into booleans
 * by comparing them with 1.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;

public class CustomerDTO extends RealmObject implements Serializable {

    /**
     * Defaults to -1 when neither the JSON nor setId supplies a value, so a customer built with
     * either constructor reports -1 here.
     */
    @Expose
    @SerializedName("id")
    private long id = -1;

    /**
     * Bound to the "customer_id" key, separate from "id", but setId overwrites it with the same
     * value as id.
     */
    @Expose
    @SerializedName("customer_id")
    private long custoter_id = -1;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The phone number and email (next field) come from the contact person keys, not from
     * customer-level keys.
     */
    @Expose
    @SerializedName("contact_person_contact")
    private String phoneNumber;

    @Expose
    @SerializedName("contact_person_email")
    private String email;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("contact_person_name")
    private String contactPerson;

    /**
     * The category and type codes are kept as raw ints, and none of the code here gives meanings
     * to their values.
     */
    @Expose
    @SerializedName("category")
    private int customerCategory;

    /**
     * Read through isGallon, where only exactly 1 counts as true, so 0, 2 or -1 all read as false.
     */
    @Expose
    @SerializedName("5gallon_option")
    private int gallon;

    @Expose
    @SerializedName("pet_option")
    private int pet;

    @Expose
    @SerializedName("type")
    private int customerType;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    /**
     * Filled from "last_purchase", and it stays 0.0 when that key is absent.
     */
    @Expose
    @SerializedName("last_purchase")
    private double lastPurchaseAmount;

    // Local-only value, not stored by Realm
    @Ignore
    private long mId;

    public CustomerDTO() {

    }

    /**
     * Fills only the descriptive and location fields, so id and custoter_id keep -1 and the
     * category, type and option flags stay 0. Latitude comes before longitude in the parameters.
     */
    public CustomerDTO(String name, String phoneNumber, String email,
                       String address, double latitude, double longitude, String contactPerson) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.address = address;
        this.contactPerson = contactPerson;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public int getCustomerCategory() {
        return customerCategory;
    }

    public int getCustomerType() {
        return customerType;
    }

    public long getCustoter_id() {
        return custoter_id;
    }

    public String getEmail() {
        return email;
    }

    public int getGallon() {
        return gallon;
    }

    public long getId() {
        return id;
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

    public String getName() {
        return name;
    }

    public int getPet() {
        return pet;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getmId() {
        return mId;
    }

    /**
     * For example, with gallon set to 1 this returns true, and with 0 or 2 it returns false.
     */
    public boolean isGallon() {
        return getGallon() == 1;
    }

    public boolean isPet() {
        return getPet() == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCustomerCategory(int customerCategory) {
        this.customerCategory = customerCategory;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setCustoter_id(long custoter_id) {
        this.custoter_id = custoter_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGallon(int gallon) {
        this.gallon = gallon;
    }

    /**
     * Writes custoter_id as well as id, so setId(42) makes both getters return 42. setCustoter_id
     * alone leaves id unchanged.
     */
    public void setId(long id) {
        this.custoter_id = id;
        this.id = id;
    }

    public void setLastPurchaseAmount(double lastPurchaseAmount) {
        this.lastPurchaseAmount = lastPurchaseAmount;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    /**
     * Returns the name alone, so this is null when no name has been set.
     */
    @Override
    public String toString() {
        return getName();
    }
}
