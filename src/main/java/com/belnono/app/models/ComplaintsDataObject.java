/*
 * Wrapper that Gson fills from the "data" array of complaints; getData returns null if the key is
 * absent.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintsDataObject {

    @Expose
    @SerializedName("data")
    private List<ComplaintsData> data;

    public List<ComplaintsData> getData() {
        return data;
    }
}
