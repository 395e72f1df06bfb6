/*
 * One loadout line, read and written by Gson, with a product id, a quantity and an int status.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadoutItemDTO {

    @Expose
    @SerializedName("product_id")
    private long productId;

    @Expose
    @SerializedName("quantity")
    private long quantity;

    /**
     * Bound to the "status" key. isAccepted is true only when the value is exactly 1, so 0 and any
     * other code both read as false.
     */
    @Expose
    @SerializedName("status")
    private int accepted;

    public LoadoutItemDTO() {

    }

    public int getAccepted() {
        return accepted;
    }

    public long getProductId() {
        return productId;
    }

    public long getQuantity() {
        return quantity;
    }

    public boolean isAccepted() {
        return accepted == 1;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
