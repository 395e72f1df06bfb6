/*
 * Realm model holding only a discount id read from JSON; it has no primary key.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Discount extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
