/*
 * Holds a chat payload made of a link, a coordinate pair and two address strings. Every field is
 * public and starts as an empty string or 0.0, so a default-built instance has no null fields. The
 * getters and setters pass values through unchecked, and toString prints all five fields for
 * logging.
 */
package com.belnono.app.models.chat;

public class CustomData {

    public String url ="";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String address = "";
    public String address_name ="";

    /**
     * Keeps the declared defaults, so url, address and address_name are empty and both coordinates
     * are 0.0.
     */
    public CustomData(){}

    /**
     * Stores the arguments as given, so passing null here replaces the empty-string defaults with
     * null.
     */
    public CustomData(String url, double latitude, double longitude, String address, String address_name) {
        this.url = url;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.address_name = address_name;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_name() {
        return address_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as null, for example
        // url='null'.
        return "CustomData{" +
                "url='" + url + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", address_name='" + address_name + '\'' +
                '}';
    }
}
