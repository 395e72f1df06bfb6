/*
 * Describes one product line of a day-end summary, mapped from JSON by Gson, mixing quantity
 * counts with money figures. The counts, such as load-out, orders, sold and not-delivered, are
 * nullable Integers. The charged, price and amount figures are Strings, so callers must parse them
 * before doing arithmetic and must handle null when a key is absent. The class holds no logic: the
 * no-args constructor lets Gson create it, and each getter and setter reads or writes one field
 * unchecked.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetail {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * is_temp and is_extra are Integers rather than booleans, so each flag holds whatever number
     * the JSON sent, or null when missing. Compare them with equals or after unboxing, since == on
     * two Integer objects compares references outside the small cached range.
     */
    @SerializedName("is_temp")
    @Expose
    private Integer isTemp;
    @SerializedName("is_extra")
    @Expose
    private Integer isExtra;
    @SerializedName("total_load_out")
    @Expose
    private Integer totalLoadOut;
    @SerializedName("total_orders")
    @Expose
    private Integer totalOrders;
    @SerializedName("total_sold")
    @Expose
    private Integer totalSold;
    @SerializedName("total_sold_temp")
    @Expose
    private Integer totalSoldTemp;
    @SerializedName("total_extra_value")
    @Expose
    private Integer totalExtraValue;
    @SerializedName("total_temp_value")
    @Expose
    private Integer totalTempValue;
    @SerializedName("not_delivered")
    @Expose
    private Integer notDelivered;
    @SerializedName("no_of_days")
    @Expose
    private Integer noOfDays;
    /**
     * From here on the charged, price and amount values are Strings. Gson reads a numeric JSON
     * value into them as its text, so converting with a number parser can throw on null or on text
     * that is not a number.
     */
    @SerializedName("sold_charged")
    @Expose
    private String soldCharged;
    @SerializedName("not_delivered_charged")
    @Expose
    private String notDeliveredCharged;
    @SerializedName("unit_price")
    @Expose
    private String unitPrice;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("total_discount_amount")
    @Expose
    private String totalDiscountAmount;
    @SerializedName("total_amount_after_discount")
    @Expose
    private String totalAmountAfterDiscount;
    /**
     * total_sold_extra is a String, while the related total_sold and total_sold_temp are Integers,
     * so it cannot be added to them without parsing first.
     */
    @SerializedName("total_sold_extra")
    @Expose
    private String totalSoldExtra;

    /**
     * This getter and setter sit before the constructor, apart from the other accessors, but
     * behave the same way.
     */
    public String getTotalSoldExtra() {
        return totalSoldExtra;
    }

    public void setTotalSoldExtra(String totalSoldExtra) {
        this.totalSoldExtra = totalSoldExtra;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductDetail() {
    }


    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getIsTemp() {
        return isTemp;
    }

    public Integer getIsExtra() {
        return isExtra;
    }

    /**
     * Unboxing any of these Integer getters into an int throws NullPointerException when the
     * matching key was absent from the JSON.
     */
    public Integer getTotalLoadOut() {
        return totalLoadOut;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public Integer getTotalSold() {
        return totalSold;
    }

    public Integer getTotalSoldTemp() {
        return totalSoldTemp;
    }


    public Integer getTotalExtraValue() {
        return totalExtraValue;
    }

    public Integer getTotalTempValue() {
        return totalTempValue;
    }

    public Integer getNotDelivered() {
        return notDelivered;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public String getSoldCharged() {
        return soldCharged;
    }

    public String getNotDeliveredCharged() {
        return notDeliveredCharged;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public String getTotalAmountAfterDiscount() {
        return totalAmountAfterDiscount;
    }


    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsTemp(Integer isTemp) {
        this.isTemp = isTemp;
    }

    public void setIsExtra(Integer isExtra) {
        this.isExtra = isExtra;
    }

    public void setTotalLoadOut(Integer totalLoadOut) {
        this.totalLoadOut = totalLoadOut;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }

    public void setTotalSold(Integer totalSold) {
        this.totalSold = totalSold;
    }

    public void setTotalSoldTemp(Integer totalSoldTemp) {
        this.totalSoldTemp = totalSoldTemp;
    }

    public void setTotalExtraValue(Integer totalExtraValue) {
        this.totalExtraValue = totalExtraValue;
    }

    public void setTotalTempValue(Integer totalTempValue) {
        this.totalTempValue = totalTempValue;
    }

    public void setNotDelivered(Integer notDelivered) {
        this.notDelivered = notDelivered;
    }

    public void setNoOfDays(Integer noOfDays) {
        this.noOfDays = noOfDays;
    }

    public void setSoldCharged(String soldCharged) {
        this.soldCharged = soldCharged;
    }

    public void setNotDeliveredCharged(String notDeliveredCharged) {
        this.notDeliveredCharged = notDeliveredCharged;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setTotalAmountAfterDiscount(String totalAmountAfterDiscount) {
        this.totalAmountAfterDiscount = totalAmountAfterDiscount;
    }
}
