/*
 * Realm row and Gson shape holding only a customer id. The constructor sets the id to -1, so a
 * record whose JSON lacks customer_id can be told apart from a real customer.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class AssetHistoryDTO extends RealmObject implements Serializable {

    @Expose
    @SerializedName("customer_id")
    private long customer_id;

    public AssetHistoryDTO(){
        setCustomer_id(-1);
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }
}
