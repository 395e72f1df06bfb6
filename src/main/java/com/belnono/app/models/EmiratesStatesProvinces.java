/*
 * Realm model for a state or province, keyed by id through @PrimaryKey, with its name and
 * country_id. The country is kept as a plain long, not as a Realm link to a Countries object.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EmiratesStatesProvinces extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("country_id")
    private long country_id;

    public long getCountry_id() {
        return country_id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
