/*
 * Pairs a loadout id with its items. The items travel in JSON as a single string, while
 * loadoutItems holds a separate list of item objects that stays out of serialization.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoadoutDTO {

    @Expose
    @SerializedName("load_out_id")
    private long loadOutId;

    @Expose
    @SerializedName("items")
    private String items;

    /**
     * Being transient, this list is skipped by Gson and by Java serialization. It starts empty,
     * and the getter hands back this same list, so a caller's edits change it.
     * setLoadoutItems(null) makes the getter return null.
     */
    private transient List<LoadoutItemDTO> loadoutItems = new ArrayList<>();

    public LoadoutDTO() {

    }

    public String getItems() {
        return items;
    }

    public long getLoadOutId() {
        return loadOutId;
    }

    public List<LoadoutItemDTO> getLoadoutItems() {
        return loadoutItems;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setLoadOutId(long loadOutId) {
        this.loadOutId = loadOutId;
    }

    public void setLoadoutItems(List<LoadoutItemDTO> loadoutItems) {
        this.loadoutItems = loadoutItems;
    }
}
