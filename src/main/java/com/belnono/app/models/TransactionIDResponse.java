/*
 * Carries the "transaction_id" string from a JSON response; since it is not a RealmObject, it is a
 * plain holder that Realm cannot store.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionIDResponse {

    @Expose
    @SerializedName("transaction_id")
    private String transaction_id = null;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
