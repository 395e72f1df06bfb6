/*
 * Realm model for one entry of a company's charge_cities list. Gson reads it from city_name and
 * charges_with_tax, and the charge is kept as a double with no rounding.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Cities extends RealmObject {

    @Expose
    @SerializedName("city_name")
    private String city_name;

    @Expose
    @SerializedName("charges_with_tax")
    private double charges_with_tax;

    public double getCharges_with_tax() {
        return charges_with_tax;
    }

    public String getCity_name() {
        return city_name;
    }
}
