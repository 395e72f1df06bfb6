/*
 * Represents one bid on a product as read from JSON and stored in Realm. It records which product
 * was bid on, the driver who placed the bid, the amount, a minutes value and the vehicle offered,
 * held as a nested BIDVehicle. Only plain accessors sit on top of these fields.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class BID extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("product_id")
    @Expose
    private String product_id;

    /**
     * Amount and minutes are kept as strings exactly as sent. Callers must parse them before doing
     * arithmetic and handle text that is not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("driver_id")
    @Expose
    private String driver_id;

    @SerializedName("driver_name")
    @Expose
    private String driver_name;

    @SerializedName("mins")
    @Expose
    private String mins;

    /**
     * Gson fills this nested object from the "vehicle" key, and it stays null when that key is
     * missing.
     */
    @SerializedName("vehicle")
    @Expose
    private BIDVehicle vehicle;

    public String getAmount() {
        return amount;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public long getId() {
        return id;
    }

    public String getMins() {
        return mins;
    }

    public String getProduct_id() {
        return product_id;
    }

    public BIDVehicle getVehicle() {
        return vehicle;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setVehicle(BIDVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
