/*
 * Holds a scan date as text plus a long value, read by Gson and storable in Realm. The date and
 * the long go through realmGet$/realmSet$ like the other Realm models, while timezone is read and
 * written directly on its field.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_ScanDateRealmProxyInterface;

import java.io.Serializable;

/**
 * Purpose    : POJO class for Scan Date related data.
 * @see RealmObject
 */
public class ScanDate extends RealmObject implements Serializable, com_belnono_app_models_ScanDateRealmProxyInterface {

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Transient, so both Gson's default exclusion of transient fields and Realm skip it;
     * getTimezone returns null unless setTimezone was called.
     */
    @Expose
    @SerializedName("timezone")
    private transient Timezone timezone;

    /**
     * The JSON key timezone_type, not timestamp, fills this field, and getTimestamp returns that
     * value.
     */
    @Expose
    @SerializedName("timezone_type")
    private long timestamp;

    /**
     * Constructor
     */
    public ScanDate() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDate() {
        return realmGet$date();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    /**
     * Reads the field directly, with no realmGet$ counterpart, since Realm does not store it.
     */
    public Timezone getTimezone() {
        return timezone;
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
