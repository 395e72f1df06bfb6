/*
 * A deposit amount and a quantity for empties, read from JSON by Gson. Both fields are boxed, so a
 * missing key leaves null rather than 0.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Empties {

    @Expose
    @SerializedName("deposit_amount")
    private Double depositAmount;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    public Empties() {

    }

    /**
     * May return null, and unboxing that result into a double, or getQuantity's result into an
     * int, throws NullPointerException.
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
