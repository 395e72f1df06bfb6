/*
 * Holds the id of one invoice, read from JSON by Gson and returned by getId.
 */
package com.belnono.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoices {

    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
