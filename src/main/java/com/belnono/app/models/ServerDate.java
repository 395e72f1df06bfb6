/*
 * Models a server timestamp as a java.util.Date, a timezone type, a numeric timestamp and a
 * timezone, read by Gson and storable in Realm. The date, timezone type and timestamp pass through
 * realmGet$/realmSet$ accessors that a Realm proxy subclass can override. The transient timezone
 * is kept only on the Java object. Settlement uses this class for its created and required dates.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_ServerDateRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * Purpose    : POJO class for Server Date related data.
 * @see RealmObject
 */
public class ServerDate extends RealmObject implements Serializable, com_belnono_app_models_ServerDateRealmProxyInterface {

    /**
     * Gson turns the JSON date value into a Date, so the result depends on how the parsing Gson
     * instance handles dates.
     */
    @Expose
    @SerializedName("date")
    private Date date;

    /**
     * Transient, so neither Gson by default nor Realm reads or stores it; only setTimezone fills
     * it.
     */
    @Expose
    @SerializedName("timezone")
    private transient Timezone timezone;

    @Expose
    @SerializedName("timezone_type")
    private long timezone_type;

    /**
     * Separate from date; nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Constructor
     */
    public ServerDate() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Date getDate() {
        return realmGet$date();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public long getTimezone_type() {
        return realmGet$timezone_type();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    public void setTimezone_type(long timezone_type) {
        realmSet$timezone_type(timezone_type);
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public long realmGet$timezone_type() {
        return timezone_type;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$timezone_type(long timezone_type) {
        this.timezone_type = timezone_type;
    }
}
