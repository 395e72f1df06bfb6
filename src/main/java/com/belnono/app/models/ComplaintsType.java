/*
 * Realm model for a complaint type, used in Company's complain_types and in ComplaintsData. Realm
 * and Gson use the empty constructor, and the two-argument one builds a type in code.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ComplaintsType extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    public ComplaintsType() {
    }

    public ComplaintsType(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
