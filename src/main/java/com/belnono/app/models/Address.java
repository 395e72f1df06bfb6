/*
 * Realm-stored address that Gson fills from the keys address, city, state, country, postal_code,
 * latitude and longitude. Both constructors start every string field as an empty string, so a
 * field that is never set reads as "" rather than null. Coordinates default to 0. The text form is
 * the street address alone.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("ALL")
public class Address extends RealmObject {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;

    /**
     * Realm needs a public no-argument constructor; this one also gives the empty-string defaults.
     */
    public Address() {
        this.address = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.postalCode = "";
    }

    /**
     * City and state are left as empty strings. Null arguments still overwrite the empty defaults
     * with null.
     */
    public Address(String address, String country, String postalCode, double latitude, double longitude) {
        this.address = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.postalCode = "";

        this.address = address;
        this.country = country;
        this.postalCode = postalCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Only the address line is shown wherever this object is turned into text, such as list
     * displays; it is null if it was set to null.
     */
    @Override
    public String toString() {
        return address;
    }

}
