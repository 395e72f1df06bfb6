/*
 * One order line item, sent and read through Gson. It carries the product and its quantity, the
 * deal and promotion references, the deposit, weight and size values, several option flags, and a
 * list of Sizes. The list is a RealmList created with new, while the class itself is a plain
 * object, not a Realm model. The class has no logic.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnono.app.models.Sizes;

import io.realm.RealmList;

public class OrderItemDTO {

    @Expose
    @SerializedName("product_id")
    private long productId;

    /**
     * Defaults to the string "0", so an item with no deal still sends "0" and not null.
     */
    @Expose
    @SerializedName("deal_id")
    private String deal = "0";

    @Expose
    @SerializedName("ingredients")
    private String ingredients;

    /**
     * Defaults to 0 when no deal position is set.
     */
    @Expose
    @SerializedName("deal_index")
    private int deal_index = 0;

    /**
     * The getter and setter for this field are named getDepositAmount and setDepositAmount, not
     * after the field.
     */
    @Expose
    @SerializedName("deposit_amount")
    private double deposit_amount;

    @Expose
    @SerializedName("weight")
    private double weight;

    @Expose
    @SerializedName("size")
    private double size;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    /**
     * The is_regular, is_temp and is_extra flags are ints and go out as numbers, while is_favorite
     * is a boolean and goes out as true or false.
     */
    @Expose
    @SerializedName("is_regular")
    private int is_regular;

    @Expose
    @SerializedName("is_temp")
    private int is_temp;

    /**
     * Stays 0 unless setNo_of_days is called.
     */
    @Expose
    @SerializedName("no_of_days")
    private int no_of_days;

    /**
     * Kept as text, so the points go out exactly as the caller formatted them.
     */
    @Expose
    @SerializedName("reward_points")
    private String reward_points;

    @Expose
    @SerializedName("is_favorite")
    private boolean is_favorite = false;

    @Expose
    @SerializedName("is_extra")
    private int is_extra;

    /**
     * A text size, kept separately from the numeric size field and from the sizes list.
     */
    @Expose
    @SerializedName("order_item_size")
    private String order_item_size;

    /**
     * The promotion id is an int, while the discount id is a long.
     */
    @Expose
    @SerializedName("promo_id")
    private int promoID;

    @Expose
    @SerializedName("discount_id")
    private long discountId;

    /** The chosen delivery quote that prices a "Delivery Service" item. */
    @Expose
    @SerializedName("quote_id")
    private long quoteId;

    /**
     * Starts as an empty list created with new, so getSizes returns a non-null list until setSizes
     * replaces it. The getter hands back this same list, so a caller's edits change it.
     */
    @Expose
    @SerializedName("sizes")
    private RealmList<Sizes> sizes = new RealmList<>();

    /**
     * Leaves each field at its initializer: deal "0", deal_index 0, is_favorite false and an empty
     * sizes list.
     */
    public OrderItemDTO() {

    }

    public String getDeal() {
        return deal;
    }

    public int getDeal_index() {
        return deal_index;
    }

    public double getDepositAmount() {
        return deposit_amount;
    }

    public long getDiscountId() {
        return discountId;
    }

    public String getIngredients() {
        return ingredients;
    }

    public int getIs_extra() {
        return is_extra;
    }

    public int getIs_regular() {
        return is_regular;
    }

    public int getIs_temp() {
        return is_temp;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public String getOrder_item_size() {
        return order_item_size;
    }

    public long getProductId() {
        return productId;
    }

    public int getPromoID() {
        return promoID;
    }

    public long getQuantity() {
        return quantity;
    }

    public String getReward_points() {
        return reward_points;
    }

    public double getSize() {
        return size;
    }

    public RealmList<Sizes> getSizes() {
        return sizes;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public void setDeal_index(int deal_index) {
        this.deal_index = deal_index;
    }

    public void setDepositAmount(double deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public void setIs_extra(int is_extra) {
        this.is_extra = is_extra;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIs_regular(int is_regular) {
        this.is_regular = is_regular;
    }

    public void setIs_temp(int is_temp) {
        this.is_temp = is_temp;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public void setOrder_item_size(String order_item_size) {
        this.order_item_size = order_item_size;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Only setter for quote_id. When it is never called, the item sends 0.
     */
    public void setQuoteId(long quoteId) {
        this.quoteId = quoteId;
    }

    public void setPromoID(int promoID) {
        this.promoID = promoID;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setSizes(RealmList<Sizes> sizes) {
        this.sizes = sizes;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
