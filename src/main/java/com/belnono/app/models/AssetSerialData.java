/*
 * Realm-stored, Serializable record for one serial-numbered item, holding an id, asset name,
 * condition and serial number. The field for the serial_no key and its accessors keep the spelling
 * srialNo.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class AssetSerialData extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("asset_name")
    @Expose
    private String assetName;
    @SerializedName("condition")
    @Expose
    private String condition;
    @SerializedName("serial_no")
    @Expose
    private String srialNo;

    /**
     * No-argument constructor required by Realm; strings stay null and id stays 0 until they are
     * set.
     */
    public AssetSerialData() {
    }

    public String getAssetName() {
        return assetName;
    }

    public String getCondition() {
        return condition;
    }

    public int getId() {
        return id;
    }

    public String getSrialNo() {
        return srialNo;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSrialNo(String srialNo) {
        this.srialNo = srialNo;
    }
}
