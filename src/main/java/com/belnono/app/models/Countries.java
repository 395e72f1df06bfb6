/*
 * Realm model for a country, keyed by id through @PrimaryKey, with its name and the value from
 * isoalpha2. Company holds one as co_country.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Countries extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("isoalpha2")
    private String isoalpha2;

    public long getId() {
        return id;
    }

    public String getIsoalpha2() {
        return isoalpha2;
    }

    public String getName() {
        return name;
    }
}
