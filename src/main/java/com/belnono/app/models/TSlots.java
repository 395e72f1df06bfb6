/*
 * Holds one bookable slot with its id, start, end and discount, read from JSON and stored in
 * Realm. Start, end and discount are kept as raw strings with no parsing or range check. Instances
 * serve as the elements of the slot list in TimeSlots.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class TSlots extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("start")
    private String start;

    @Expose
    @SerializedName("end")
    private String end;

    @Expose
    @SerializedName("discount")
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public String getEnd() {
        return end;
    }

    public long getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // The text form lists start, end and discount but leaves out id.
        return "TSlots{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
