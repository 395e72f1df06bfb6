/*
 * Holds the request fields for redeeming codes. Gson annotations map each field to a JSON key, and
 * the plain getters and setters pass values through with no checks. Because it implements
 * Serializable, an instance can also go through Java object serialization.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemCodeDTO implements Serializable {

    /**
     * The codes travel as one String. This field and customerId start null, and Gson leaves null
     * fields out of its output unless the Gson instance is built with serializeNulls.
     */
    @SerializedName("codes")
    @Expose
    private String codes;

    /**
     * The location, address, loadout and product fields start as empty strings, so an unset one is
     * sent as "". Deserializing JSON that lacks the key also keeps the "".
     */
    @SerializedName("latitude")
    @Expose
    private String latitude = "";

    @SerializedName("longitude")
    @Expose
    private String longitude = "";

    @SerializedName("address")
    @Expose
    private String address = "";

    @SerializedName("loadout_id")
    @Expose
    private String loadoutId = "";

    @SerializedName("product_id")
    @Expose
    private String productId = "";

    @SerializedName("customerId")
    @Expose
    private String customerId;

    public String getAddress() {
        return address;
    }

    public String getCodes() {
        return codes;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoadoutId() {
        return loadoutId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProductId() {
        return productId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoadoutId(String loadoutId) {
        this.loadoutId = loadoutId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
