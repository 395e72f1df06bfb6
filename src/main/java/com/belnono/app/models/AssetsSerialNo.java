/*
 * Holds one serial-numbered unit of an asset as a Realm-stored record that Gson reads from and
 * writes to JSON, with each field bound to a snake_case key by @SerializedName. It carries the
 * serial, asset and customer ids, a sale flag, pricing and tax figures and a type string. These
 * are exposed only through plain getters and setters, with no logic between them. As a RealmObject
 * it keeps the implicit no-argument constructor, and Serializable lets it pass through Java
 * serialization.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class AssetsSerialNo extends RealmObject implements Serializable {
    /**
     * Plain int ids default to 0 when the JSON key is absent, so a stored 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("serial_id")
    @Expose
    private int serialId;

    @SerializedName("asset_id")
    @Expose
    private int assetId;

    @SerializedName("serial_no")
    @Expose
    private String serialNo;

    /**
     * The sale state is kept as an int rather than a boolean, exactly as the JSON key sends it.
     */
    @SerializedName("is_sale")
    @Expose
    private int isSale;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    /**
     * The four price and tax values are stored as received. Nothing in this class derives one from
     * another or checks that they agree.
     */
    @SerializedName("tax_percentage")
    @Expose
    private double tax_percentage;

    @SerializedName("tax_amount")
    @Expose
    private double tax_amount;


    @SerializedName("unit_price")
    @Expose
    private double unit_price;


    @SerializedName("unit_price_with_tax")
    @Expose
    private double unit_price_with_tax;

    @SerializedName("serial_type")
    @Expose
    private String serialType;

    public int getAssetId() {
        return assetId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getIsSale() {
        return isSale;
    }

    public int getSerialId() {
        return serialId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSerialType() {
        return serialType;
    }

    public double getTax_amount() {
        return tax_amount;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getUnit_price_with_tax() {
        return unit_price_with_tax;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSerialType(String serialType) {
        this.serialType = serialType;
    }

    public void setTax_amount(double tax_amount) {
        this.tax_amount = tax_amount;
    }

    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public void setUnit_price_with_tax(double unit_price_with_tax) {
        this.unit_price_with_tax = unit_price_with_tax;
    }
}
