/*
 * Carries one invoice transaction row read from JSON by Gson: its creation date, tracking number,
 * owning invoice id and type code, and its amount before tax, the tax, the amount after tax and
 * the balance. It implements OrderItemDetail, so it can sit in a customer history list beside
 * other kinds of row. It only has getters, and Gson fills the fields.
 */
package com.belnono.app.models.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class InvoicesTransaction implements OrderItemDetail {

    @Expose
    @SerializedName("created_date")
    private Date createdDate;

    @Expose
    @SerializedName("tracking_number")
    private String tracking_number;

    @Expose
    @SerializedName("invoice_id")
    private long invoice_id;

    @Expose
    @SerializedName("transactiontype")
    private int transactiontype;

    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("amount_tax")
    private double amountTax;

    @Expose
    @SerializedName("amount_after_tax")
    private double amountAfterTax;

    @Expose
    @SerializedName("balance")
    private double balance;

    public double getAmount() {
        return amount;
    }

    public double getAmountAfterTax() {
        return amountAfterTax;
    }

    public double getAmountTax() {
        return amountTax;
    }

    public double getBalance() {
        return balance;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Builds a new Calendar in the default time zone and locale on each call, so a caller can move
     * it without touching createdDate or other callers' copies.
     */
    public Calendar getCreatedDateCalenderInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createdDate);
        return calendar;
    }

    public long getInvoice_id() {
        return invoice_id;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public int getTransactiontype() {
        return transactiontype;
    }
}
