/*
 * Describes one issued-asset request as Gson reads it from JSON and as Realm can store it:
 * quantity, deposit amount, number of days, status and type. The public accessors forward to
 * realmGet$/realmSet$ methods, which touch the plain fields on an unmanaged instance and can be
 * overridden by a Realm proxy subclass. The constructor sets no values, so the Strings start null
 * and the numbers start at zero until Gson or a setter fills them. The class also implements
 * Serializable, so an instance can go through Java serialization.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_RequestIssuedAssetRealmProxyInterface;

import java.io.Serializable;

/**
 * Purpose    : POJO class for Issued Assets Request related data.
 * @see RealmObject
 */
public class RequestIssuedAsset extends RealmObject implements Serializable, com_belnono_app_models_RequestIssuedAssetRealmProxyInterface {

    /**
     * Taken from the JSON key id; it stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    /**
     * Held as a double, so an amount such as 12.5 keeps its fraction but is subject to binary
     * floating-point rounding.
     */
    @Expose
    @SerializedName("deposit_amount")
    private double depositAmount;

    /**
     * Filled from the JSON key no_of_days; the annotation, not the Java name, decides the match,
     * so changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("no_of_days")
    private int noOfDays;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Constructor
     */
    public RequestIssuedAsset() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns 0.0 for a new instance, since the constructor leaves the field at its Java default.
     */
    public double getDepositAmount() {
        return realmGet$depositAmount();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getNoOfDays() {
        return realmGet$noOfDays();
    }

    public int getQuantity() {
        return realmGet$quantity();
    }

    public String getStatus() {
        return realmGet$status();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setDepositAmount(double depositAmount) {
        realmSet$depositAmount(depositAmount);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNoOfDays(int noOfDays) {
        realmSet$noOfDays(noOfDays);
    }

    public void setQuantity(int quantity) {
        realmSet$quantity(quantity);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Plain-field implementation used on an unmanaged object; every public getter above routes
     * through it or its override.
     */
    @Override
    public double realmGet$depositAmount() {
        return depositAmount;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$noOfDays() {
        return noOfDays;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$depositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$noOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    @Override
    public void realmSet$quantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
