/*
 * Describes one asset issued to a customer, as read from day-end JSON: names, quantity, deposit,
 * dates, flags and a set of price and tax figures. Each getter and setter passes its value through
 * unchanged.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetsIssuedTocustomers {
    public String getAssetName() {
        return assetName;
    }

    /**
     * createdOn is typed Object, so Gson gives back whatever the JSON holds: a string comes back
     * as String, a number as Double, an object as a map, and null as null. Check the type before
     * casting; the same holds for deliveryDate.
     */
    public Object getCreatedOn() {
        return createdOn;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Object getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * depositAmount is a primitive double, so a missing key reads as 0.0, unlike the Integer
     * fields, which read as null.
     */
    public double getDepositAmount() {
        return depositAmount;
    }

    public Integer getId() {
        return id;
    }

    /**
     * isTemp, type and status are Integer codes. A missing key leaves them null, so unboxing one
     * into an int throws NullPointerException.
     */
    public Integer getIsTemp() {
        return isTemp;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeliveryDate(Object deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsTemp(Integer isTemp) {
        this.isTemp = isTemp;
    }

    public void setNoOfDays(Integer noOfDays) {
        this.noOfDays = noOfDays;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The base price and the amount each come in three forms: plain, tax, and with tax. All are
     * doubles that default to 0.0 when the key is absent.
     */
    @SerializedName("assetbaseprice")
    @Expose
    private double assetBasePrice;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("delivery_date")
    @Expose
    private Object deliveryDate;
    @SerializedName("no_of_days")
    @Expose
    private Integer noOfDays;
    @SerializedName("created_on")
    @Expose
    private Object createdOn;
    @SerializedName("deposit_amount")
    @Expose
    private double depositAmount;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("assetbasepricetax")
    @Expose
    private double assetBasePriceTax;

    @SerializedName("assetamount")
    @Expose
    private double assetAmount;

    @SerializedName("assetbasepricewithtax")
    @Expose
    private double assetBasePriceAfterTax;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("assetamounttax")
    @Expose
    private double assetAmountTax;

    @SerializedName("assetamountwithtax")
    @Expose
    private double assetAmountAfterTax;

    @SerializedName("is_temp")
    @Expose
    private Integer isTemp;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("status")
    @Expose
    private Integer status;

}
