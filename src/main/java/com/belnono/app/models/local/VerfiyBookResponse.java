/*
 * Reads the is_sold value of a book check from JSON as an int, returned by getIsSold.
 */
package com.belnono.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerfiyBookResponse {

    @Expose
    @SerializedName("is_sold")
    private int isSold;

    public int getIsSold() {
        return isSold;
    }
}
