/*
 * Realm-stored, Serializable asset line with an id, an asset_id, a quantity and a deposit_amount
 * read from JSON. It also has an isSynced flag that carries no Gson annotations.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Asset extends RealmObject implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("asset_id")
    @Expose
    private long asset_id;
    @SerializedName("quantity")
    @Expose
    private double quantity;
    @SerializedName("deposit_amount")
    @Expose
    private double deposit;

    private boolean isSynced;

    /**
     * The numeric fields start at -1 rather than 0, so values that were never filled can be told
     * apart from real zeros. A new record starts as synced.
     */
    public Asset() {
        id = -1;
        asset_id = -1;
        quantity = -1;
        deposit = -1;
        isSynced = true;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public double getDeposit() {
        return deposit;
    }

    public long getId() {
        return id;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * The parameter is named synced, but it writes the isSynced field, which is what isSynced()
     * returns.
     */
    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}
