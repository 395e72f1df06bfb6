/*
 * Gson mapping of the cooler_dispenser object read by AssetHistory. Boxed Double and Integer stay
 * null when a key is absent, and unboxing that null into a primitive throws NullPointerException.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoolerDispenser {
    @Expose
    @SerializedName("deposit_amount")
    private Double depositAmount;
    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * Returns null when deposit_amount was missing from the JSON.
     */
    public Double getDepositAmount() {
        return depositAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
