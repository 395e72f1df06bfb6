/*
 * Realm-stored special price for a product id. The id is an int while Product ids are longs, and
 * Java widens the int when the two are compared.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SpecialPrices extends RealmObject {

    @Expose
    @SerializedName("product_id")
    private int productId;

    @Expose
    @SerializedName("price")
    private double price;

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }
}
