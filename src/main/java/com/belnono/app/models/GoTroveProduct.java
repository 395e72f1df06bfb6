/*
 * Read-only Gson model of a product with its tax, a nested Company and a GoTrovePrice. It is not a
 * Realm object, so it exists only as parsed JSON, and it exposes getters but no setters.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoTroveProduct {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    /**
     * Raw number from the JSON; nothing here applies it to the price.
     */
    @Expose
    @SerializedName("tax")
    private double tax;

    @Expose
    @SerializedName("company")
    private Company company;

    @Expose
    @SerializedName("gotrove_price")
    private GoTrovePrice goTrovePrice;

    public Company getCompany() {
        return company;
    }

    public GoTrovePrice getGoTrovePrice() {
        return goTrovePrice;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }

    public double getTax() {
        return tax;
    }
}
