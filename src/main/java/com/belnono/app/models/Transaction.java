/*
 * Describes one payment record stored in Realm and read from JSON: id, amount, cheque number,
 * invoice id and a creation date held as a nested ServerDate object.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Transaction extends RealmObject {

    /**
     * Except for createdOn, the fields are package-private, so classes in this package can read or
     * write them without the accessors.
     */
    @Expose
    @SerializedName("id")
    long id;

    @Expose
    @SerializedName("created_on")
    private ServerDate createdOn;

    @Expose
    @SerializedName("amount")
    double amount;

    /**
     * The JSON key "check_number" maps to this field despite the different Java name.
     */
    @Expose
    @SerializedName("check_number")
    String checqueNumber;

    @Expose
    @SerializedName("invoice_id")
    String invoice_id;

    public double getAmount() {
        return amount;
    }

    public String getChecqueNumber() {
        return checqueNumber;
    }

    public ServerDate getCreatedOn() {
        return createdOn;
    }

    public long getId() {
        return id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChecqueNumber(String checqueNumber) {
        this.checqueNumber = checqueNumber;
    }

    public void setCreatedOn(ServerDate createdOn) {
        this.createdOn = createdOn;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }
}
