/*
 * Plain Gson model, not stored in Realm, for one asset in a history entry. It holds the asset's
 * id, name, serial-number list, integer quantity and deposit amount.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AssetHistoryDetail {

    @SerializedName("assets_id")
    @Expose
    private int assetId;
    @SerializedName("assets_name")
    @Expose
    private String assetsName;
    /**
     * Package-private with no initializer, so it stays null when the JSON lacks assets_serials.
     */
    @SerializedName("assets_serials")
    @Expose
    ArrayList<AssetsSerialNo> assetsSerialNos;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("deposit_amount")
    @Expose
    private double depositAmount;

    public int getAssetId() {
        return assetId;
    }

    public String getAssetsName() {
        return assetsName;
    }

    public ArrayList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    /**
     * Returns the int quantity widened to double, so callers always get a whole number.
     */
    public double getQuantity() {
        return quantity;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public void setAssetsName(String assetsName) {
        this.assetsName = assetsName;
    }

    public void setAssetsSerialNos(ArrayList<AssetsSerialNo> assetsSerialNos) {
        this.assetsSerialNos = assetsSerialNos;
    }

    /**
     * Takes an int and widens it into the double field, so fractional amounts can only arrive
     * through JSON.
     */
    public void setDepositAmount(int deposit_amount) {
        this.depositAmount = deposit_amount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
