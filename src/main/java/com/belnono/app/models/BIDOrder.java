/*
 * Wraps a single Order read from the "order" key of a JSON payload, so that it can be parsed and
 * stored in Realm as its own object.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class BIDOrder extends RealmObject implements Serializable {
    @SerializedName("order")
    @Expose
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }


}
