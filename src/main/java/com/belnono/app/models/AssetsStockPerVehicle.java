/*
 * Tracks how much of one named asset is on a vehicle. Entries are built either from JSON by Gson
 * and Realm or from an Assets record through the converting constructor.
 * convertAssetsObjectToPerVehicle maps a whole asset list into entries. equals lets callers
 * compare an entry against a name, an id, another entry or an asset. The quantity fields are boxed
 * Integers that can be null, and only the today-out getter turns null into a number.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AssetsStockPerVehicle extends RealmObject implements LoadParent, Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;


    @SerializedName("quantity")
    @Expose
    private Integer quantity;


    @SerializedName("last_load_out_qty")
    @Expose
    private Integer last_quantity_on_loadout;

    @SerializedName("today_out_quantity")
    @Expose
    private Integer today_out_quantity;

    /**
     * Keeps the input order, so an empty list gives an empty list. A null list throws
     * NullPointerException when the loop starts.
     */
    public static List<AssetsStockPerVehicle> convertAssetsObjectToPerVehicle(List<Assets> assets){
        List<AssetsStockPerVehicle> assetsStockPerVehicles= new ArrayList<>();
        for (Assets asset: assets){
            assetsStockPerVehicles.add(new AssetsStockPerVehicle(asset));
        }
        return  assetsStockPerVehicles;
    }

    /**
     * quantity and last_quantity_on_loadout both start from the asset's quantity, so an asset
     * holding 12 gives 12 and 12. today_out_quantity stays null and reads back as 0.
     */
    public AssetsStockPerVehicle(Assets asset){
        this.id= asset.getId();
        this.name= asset.getName();
        this.last_quantity_on_loadout= asset.getQuantity();
        this.quantity= asset.getQuantity();

    }

    public AssetsStockPerVehicle(){

    }

    // Matches a name, an id, another stock entry or an asset by name or id
    @Override
    public boolean equals(Object object) {
        boolean isEqual= false;
        if(object instanceof String){
            // A null name on this entry just yields false, because equalsIgnoreCase(null) returns
            // false.
            isEqual= (((String) object).equalsIgnoreCase(this.name));
        }else if(object instanceof Integer){
            isEqual = Objects.equals(object, this.id);
        }else if(object instanceof AssetsStockPerVehicle){
            AssetsStockPerVehicle loadItem= (AssetsStockPerVehicle)object;
            // Ids are compared first, so names are read only when the ids differ. In that case a
            // null name on the other entry throws, and the superclass equality is checked last.
            isEqual= Objects.equals(loadItem.getId(), this.id) || (loadItem.getName().equalsIgnoreCase(this.name)) || super.equals(object);
        }else if(object instanceof Assets) {
            Assets asset= (Assets)object;
            // A match on case-insensitive name or on id is enough; a null name on the asset throws.
            isEqual= (asset.getName().equalsIgnoreCase(this.getName())) || Objects.equals(asset.getId(), this.getId());

        }
            return  isEqual;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLast_quantity_on_loadout() {
        return last_quantity_on_loadout;
    }

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getToday_out_quantity() {
        // A null count, as left by the Assets constructor or a missing JSON key, is reported as 0,
        // so callers can add to it without a null check.
        if (today_out_quantity == null){
            return 0;
        }
        return today_out_quantity;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLast_quantity_on_loadout(Integer last_quantity_on_loadout) {
        this.last_quantity_on_loadout = last_quantity_on_loadout;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setToday_out_quantity(Integer today_out_quantity) {
        this.today_out_quantity = today_out_quantity;
    }
}
