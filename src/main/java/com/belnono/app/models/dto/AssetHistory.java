/*
 * Holds a customer's asset history response for Gson, not for Realm. Four single-object categories
 * each carry a deposit amount and a quantity, and two lists hold serial numbers and dynamic
 * history entries. No field has an initializer, so any key missing from the JSON leaves that
 * member null, and callers must check before use.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnono.app.models.AssetHistoryDetail;
import com.belnono.app.models.AssetsSerialNo;

import java.util.ArrayList;

public class AssetHistory {

    @Expose
    @SerializedName("cooler_dispenser")
    private CoolerDispenser coolerDispenser;
    @Expose
    @SerializedName("cup_holder")
    private CupHolder cupHolder;
    @Expose
    @SerializedName("empties")
    private Empties empties;
    @Expose
    @SerializedName("plastic_dispenser")
    private PlasticDispenser plasticDispenser;
    /**
     * These lists have package access, so classes in this package can read or replace them without
     * the accessors.
     */
    @Expose
    @SerializedName("asset_serials")
    ArrayList<AssetsSerialNo> assetsSerialNos;
    @Expose
    @SerializedName("assets_dynamic_history")
    ArrayList<AssetHistoryDetail> assetHistoryList;

    public CoolerDispenser getCoolerDispenser() {
        return coolerDispenser;
    }

    public CupHolder getCupHolder() {
        return cupHolder;
    }

    public Empties getEmpties() {
        return empties;
    }

    public PlasticDispenser getPlasticDispenser() {
        return plasticDispenser;
    }

    /**
     * Returns the list held by this object, or null if asset_serials was absent.
     */
    public ArrayList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }

    /**
     * Filled from the JSON key assets_dynamic_history, which differs from the field name.
     */
    public ArrayList<AssetHistoryDetail> getAssetHistoryList() {
        return assetHistoryList;
    }

    public void setAssetHistoryList(ArrayList<AssetHistoryDetail> assetHistoryList) {
        this.assetHistoryList = assetHistoryList;
    }

    public void setCoolerDispenser(CoolerDispenser coolerDispenser) {
        this.coolerDispenser = coolerDispenser;
    }

    public void setCupHolder(CupHolder cupHolder) {
        this.cupHolder = cupHolder;
    }

    public void setEmpties(Empties empties) {
        this.empties = empties;
    }

    public void setPlasticDispenser(PlasticDispenser plasticDispenser) {
        this.plasticDispenser = plasticDispenser;
    }

    public void setAssetsSerialNos(ArrayList<AssetsSerialNo> assetsSerialNos) {
        this.assetsSerialNos = assetsSerialNos;
    }
}
