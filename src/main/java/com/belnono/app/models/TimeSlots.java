/*
 * Groups the slots offered on one date under that date and its day name, as a Realm object read
 * from JSON whose "time_slots" array becomes a RealmList of TSlots. Both date and day stay
 * unparsed strings.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class TimeSlots extends RealmObject implements Serializable {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("day")
    private String day;

    @Expose
    @SerializedName("time_slots")
    private RealmList<TSlots> time_slots;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object's
     * slots.
     */
    public RealmList<TSlots> getTime_slots() {
        return time_slots;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTime_slots(RealmList<TSlots> time_slots) {
        this.time_slots = time_slots;
    }

    @Override
    public String toString() {
        return "TimeSlots{" +
                "day='" + day + '\'' +
                ", date='" + date + '\'' +
                ", time_slots=" + time_slots +
                '}';
    }
}
