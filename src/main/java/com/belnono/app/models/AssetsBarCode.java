/*
 * Realm-stored, Serializable record for an item looked up by barcode. It holds stock counts for in
 * stock and on hold, a unit price, the barcode string and tax data read from JSON. Stock keys are
 * camelCase while the tax keys are snake_case, as their annotations show. The after-tax amount and
 * tax amount are kept as strings, while the tax percentage is a double.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class AssetsBarCode extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("inStock")
    @Expose
    private int inStock;
    @SerializedName("onHold")
    @Expose
    private int onHold;
    @SerializedName("unitPrice")
    @Expose
    private double unitPrice;
    @SerializedName("barCode")
    @Expose
    private String barCode;

    /**
     * A string, so any arithmetic on it needs parsing first.
     */
    @SerializedName("asset_after_tax")
    @Expose
    private String assetAfterTax;

    /**
     * A plain double with no stated scale; the code does not show whether 15 or 0.15 means fifteen
     * percent.
     */
    @SerializedName("asset_tax_percentage")
    @Expose
    private double assetTaxPercentage;

    /**
     * A string, like assetAfterTax.
     */
    @SerializedName("asset_tax")
    @Expose
    private String assetTax;

    /**
     * Only id gets a start value of -1, so an unfilled record is distinguishable from id 0. The
     * other fields keep Java defaults: 0, 0.0 or null.
     */
    public AssetsBarCode() {
        this.id = -1;
    }

    public String getAssetAfterTax() {
        return assetAfterTax;
    }

    public String getAssetTax() {
        return assetTax;
    }

    public double getAssetTaxPercentage() {
        return assetTaxPercentage;
    }

    public String getBarCode() {
        return barCode;
    }

    public int getId() {
        return id;
    }

    public int getInStock() {
        return inStock;
    }

    public String getName() {
        return name;
    }

    public int getOnHold() {
        return onHold;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setAssetAfterTax(String assetAfterTax) {
        this.assetAfterTax = assetAfterTax;
    }

    public void setAssetTax(String assetTax) {
        this.assetTax = assetTax;
    }

    public void setAssetTaxPercentage(double assetTaxPercentage) {
        this.assetTaxPercentage = assetTaxPercentage;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * inStock and onHold are set independently; nothing here keeps them consistent with each
     * other.
     */
    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnHold(int onHold) {
        this.onHold = onHold;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}
