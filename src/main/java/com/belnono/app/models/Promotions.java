/*
 * Realm-stored promotion that links a full Product to a promotional price and is read only through
 * getters.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Promotions extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("product")
    private Product product;

    /**
     * The price is kept as text, like promo_price in PromoObject, so it must be parsed before it
     * is used as a number.
     */
    @Expose
    @SerializedName("promotion_price")
    private String promotionPrice;

    /**
     * Plain millisecond count; nothing here converts it to a date.
     */
    @Expose
    @SerializedName("time_in_milli_seconds")
    private long timeInMilliSeconds;

    public long getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public long getTimeInMilliSeconds() {
        return timeInMilliSeconds;
    }
}
