/*
 * Plain Gson model, not stored in Realm, holding a base price, an additional price and an
 * after-tax figure as doubles. A missing key leaves a number at 0.0.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Price of a GoTroveProduct.
 */
public class GoTrovePrice {

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("additional_price")
    private double additional_price;

    @Expose
    @SerializedName("after_tax")
    private double after_tax;

    /**
     * Expected dates stay as the raw strings from JSON and are not parsed here; a missing key
     * leaves null.
     */
    @Expose
    @SerializedName("same_day_expected_date")
    private String same_day_expected_date;

    @Expose
    @SerializedName("next_day_expected_date")
    private String next_day_expected_date;

    public double getAdditional_price() {
        return additional_price;
    }

    public double getAfter_tax() {
        return after_tax;
    }

    public String getNext_day_expected_date() {
        return next_day_expected_date;
    }

    public double getPrice() {
        return price;
    }

    public String getSame_day_expected_date() {
        return same_day_expected_date;
    }
}
