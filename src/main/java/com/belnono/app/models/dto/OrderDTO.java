/*
 * Request body for submitting an order's items, books and coupons, where each list travels as a
 * JSON string. Callers fill getItems, serialize the list and pass the text to setItemsString. The
 * list itself is never sent, so edits made after that call do not reach the request.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderDTO {

    @Expose
    @SerializedName("order_id")
    private long orderId;

    @Expose
    @SerializedName("recurring")
    private int recurring;

    @Expose
    @SerializedName("items")
    private String itemsString;

    @Expose
    @SerializedName("books")
    private String booksJson;

    @Expose
    @SerializedName("coupons")
    private String couponsJson;

    /**
     * Sent as the JSON text in itemsString, so Gson leaves the list itself out.
     */
    private transient List<OrderItemDTO> items = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers add items to it directly.
     */
    public List<OrderItemDTO> getItems() {
        return items;
    }

    public void setBooksJson(String booksJson) {
        this.booksJson = booksJson;
    }

    public void setCouponsJson(String couponsJson) {
        this.couponsJson = couponsJson;
    }

    public void setItemsString(String itemsString) {
        this.itemsString = itemsString;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }
}
