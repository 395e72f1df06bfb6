/*
 * Wraps the orders list of a server response, read by Gson.
 */
package com.belnono.app.models.responces;

import com.belnono.app.models.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDriverLocationsResponce {

    /**
     * Starts as an empty list, so a response without an orders key gives an empty list instead of
     * null.
     */
    @Expose
    @SerializedName("orders")
    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }
}
