package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A deal of an order (Order.getDealsArray) and the deal an order item belongs to
 * (OrderItem.getItemDeal), matched by id and deal_index.
 */
public class Deal extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A string, unlike the double amounts elsewhere, so parse it before any arithmetic.
     */
    @Expose
    @SerializedName("deal_amount")
    private String deal_amount;

    /**
     * With no primary key, several deals can share an id; deal_index tells them apart.
     */
    @Expose
    @SerializedName("deal_index")
    private int deal_index;

    public String getDeal_amount() {
        return deal_amount;
    }

    public int getDeal_index() {
        return deal_index;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
