/*
 * An asset a customer holds, with its name, quantity, deposit after tax and delivery date, parsed
 * by Gson and usable wherever an OrderItemDetail is expected.
 */
package com.belnono.app.models.local;

import com.belnono.app.models.ServerDate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class CustomerAsset implements OrderItemDetail {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    @Expose
    @SerializedName("deposit_amount_after_tax")
    private double depositAmountAfterTax;

    @Expose
    @SerializedName("deliver_on")
    private ServerDate deliverOn;

    public ServerDate getDeliverOn() {
        return deliverOn;
    }

    public Calendar getDeliverOnCalenderInstance() {
        // Gives a fresh Calendar on each call, set to the delivery date, so callers may change it
        // freely. It throws NullPointerException when deliver_on was absent and deliverOn is null.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(deliverOn.getDate());
        return calendar;
    }

    public double getDepositAmountAfterTax() {
        return depositAmountAfterTax;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
