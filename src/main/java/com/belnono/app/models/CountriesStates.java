/*
 * Plain Gson holder that pairs a list of Countries, read from the JSON key "country", with a list
 * of StatesProvinces, read from "states". It is not a Realm object, so its getters and setters
 * read and write the fields directly.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesStates {

    /**
     * A JSON body without "country" leaves this list null, so callers must check before iterating
     * it.
     */
    @Expose
    @SerializedName("country")
    private List<Countries> countriesList;

    @Expose
    @SerializedName("states")
    private List<StatesProvinces> statesList;



    public List<Countries> getCountriesList() {
        return countriesList;
    }

    public List<StatesProvinces> getStatesList() {
        return statesList;
    }

    public void setCountriesList(List<Countries> countriesList) {
        this.countriesList = countriesList;
    }

    public void setStatesList(List<StatesProvinces> statesList) {
        this.statesList = statesList;
    }
}
