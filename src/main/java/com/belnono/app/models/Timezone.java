/*
 * Stores a time zone as received from JSON: its name under "timezone" and a numeric
 * "timezone_type" kept as a long, with no conversion to a Java time zone object.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Timezone extends RealmObject {

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("timezone_type")
    private long timezoneType;

    public String getTimezone() {
        return timezone;
    }

    public long getTimezoneType() {
        return timezoneType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneType(long timezoneType) {
        this.timezoneType = timezoneType;
    }
}
