package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * No primary key. A Status from createDeliverStatus stays unmanaged until it is saved with its
 * order.
 */
public class Status extends RealmObject {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The status a locally delivered order gets: id 3, "Delivered", as the order list reads it.
     */
    public static Status createDeliverStatus() {
        Status status = new Status();
        // Fields are set directly because Status has no setters.
        status.id = 3;
        status.name = "Delivered";
        return status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
