package com.belnono.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * The load-out the loadout manager returns; its id is kept as the accepted loadout.
 */
public class Loadout {

    /**
     * Gson fills id from the "id" key and drops any other keys.
     */
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
