package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Offline copy of a Product, filled from the product's JSON by matching field names.
 */
public class ProductOffline extends RealmObject {

    /**
     * Primary key, so Realm keeps one offline copy per product id.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
