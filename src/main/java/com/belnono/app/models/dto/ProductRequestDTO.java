/*
 * The body of a product request, sent through Gson. It carries the requested items as one string,
 * along with a customer id, a loadout id, a request type and a damage reason. Only the items come
 * in through the constructor, and the other fields are filled by setters.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductRequestDTO{

    @Expose
    @SerializedName("requested_items")
    private String items;

    @Expose
    @SerializedName("customer_id")
    private long customerId;

    @Expose
    @SerializedName("loadout_id")
    private long loadOutId;

    /**
     * Unlike the other request bodies, this field has no default, so it goes out as 0 unless
     * setRequestType is called.
     */
    @Expose
    @SerializedName("request_type")
    private int requestType;

    /**
     * Sent under the "damage_reason" key, and it stays null unless setReason is called.
     */
    @Expose
    @SerializedName("damage_reason")
    private String reason;

    /**
     * Sets only the items. The customer id and loadout id stay 0 and the reason stays null until
     * their setters run.
     */
    public ProductRequestDTO(String items) {
        this.items = items;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getItems() {
        return items;
    }

    public long getLoadOutId() {
        return loadOutId;
    }

    public String getReason() {
        return reason;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setLoadOutId(long loadOutId) {
        this.loadOutId = loadOutId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
