/*
 * Payload of a dispatch notification read by Gson: a title, a description and the order id, which
 * arrives as text rather than as the long that Order uses.
 */
package com.belnono.app.models.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DispatchOrder {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("order_id")
    private String order_id;

    public String getDescription() {
        return description;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }
}
