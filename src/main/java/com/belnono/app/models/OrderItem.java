/*
 * One line of an order: the product, quantity, prices, tax and deal or discount data, stored by
 * Realm inside an Order and read from the order_items JSON. Prices arrive precomputed (unitPrice,
 * tax, afterTax, finalPrice, totalPrice, totalAmount), and the setters only overwrite them; no
 * method here derives one from another. promoId, heading and headingName have no @Expose and are
 * set through their setters, so a Gson requiring @Expose neither writes nor reads them.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * No field is a primary key, so Realm allows several stored items with the same id.
 */
public class OrderItem extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("product")
    private Product product;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    @Expose
    @SerializedName("discount")
    private Discount discount;

    /**
     * The full Deal object, while deal below carries the deal id as text under deal_id; setDeal
     * changes only that text.
     */
    @Expose
    @SerializedName("item_deal")
    private Deal itemDeal;

    @Expose
    @SerializedName("deal_id")
    private String deal;

    @Expose
    @SerializedName("deposit_amount")
    private double depositAmount;

    /**
     * is_extra, is_temp and is_regular are int flags as the JSON sends them, not booleans.
     */
    @Expose
    @SerializedName("is_extra")
    private int is_extra;

    @Expose
    @SerializedName("is_temp")
    private int is_temp;

    @Expose
    @SerializedName("is_regular")
    private int is_regular;

    @Expose
    @SerializedName("no_of_days")
    private int no_of_days;

    @Expose
    @SerializedName("unit_price")
    private double unitPrice;

    @Expose
    @SerializedName("additional_price")
    private double additional_price;

    @Expose
    @SerializedName("tax")
    private double tax;

    @Expose
    @SerializedName("after_tax")
    private double afterTax;

    /**
     * finalPrice and totalPrice are separate stored values; which of them includes the quantity is
     * not decided here.
     */
    @Expose
    @SerializedName("final_price")
    private double finalPrice;

    @Expose
    @SerializedName("total_price")
    private double totalPrice;

    @Expose
    @SerializedName("total_amount")
    private double totalAmount;

    /**
     * Kept as a double here, while Order holds its destination charges as text.
     */
    @Expose
    @SerializedName("destination_charges")
    private double destination_charges;

    @Expose
    @SerializedName("item_size")
    private String itemSize;

    /** The promotion whose price the item is ordered at (sent as the item's promo_id). */
    private int promoId;

    /**
     * Defaults to false until setHeading(true) is called.
     */
    private boolean heading;

    private String headingName;

    public double getAdditional_price() {
        return additional_price;
    }

    public double getAfterTax() {
        return afterTax;
    }

    public String getDeal() {
        return deal;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getDestination_charges() {
        return destination_charges;
    }

    public Discount getDiscount() {
        return discount;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public String getHeadingName() {
        return headingName;
    }

    public long getId() {
        return id;
    }

    public int getIs_extra() {
        return is_extra;
    }

    public int getPromoId() {
        return promoId;
    }

    /**
     * Stored as given; nothing here checks the value against a Promotions id.
     */
    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public int getIs_regular() {
        return is_regular;
    }

    public int getIs_temp() {
        return is_temp;
    }

    public Deal getItemDeal() {
        return itemDeal;
    }

    public String getItemSize() {
        return itemSize;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public Product getProduct() {
        return product;
    }

    public long getQuantity() {
        return quantity;
    }

    public double getTax() {
        return tax;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public boolean isHeading() {
        return heading;
    }

    public void setAfterTax(double afterTax) {
        this.afterTax = afterTax;
    }

    public void setHeading(boolean heading) {
        this.heading = heading;
    }

    public void setHeadingName(String headingName) {
        this.headingName = headingName;
    }

    /**
     * Keeps the reference only; the item's own unitPrice and tax are not refreshed from the new
     * product.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Not checked, so zero or negative quantities are kept as given, and totalPrice is not
     * recomputed.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setIs_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setIs_regular(int is_regular) {
        this.is_regular = is_regular;
    }
}
