/*
 * Bundles customer and order data for a sync call as two strings under the keys "customers" and
 * "orders".
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncRequest {
    /**
     * Both fields are Strings, so Gson writes whatever is put into them as a quoted, escaped JSON
     * string, not as nested JSON.
     */
    @SerializedName("customers")
    @Expose
    private String customers;
    @SerializedName("orders")
    @Expose
    private String orders;

    public String getCustomers() {
        return customers;
    }

    public void setCustomers(String customers) {
        this.customers = customers;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }
}
