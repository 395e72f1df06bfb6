/*
 * One location fix, a latitude and longitude pair, kept in Realm and serialized by Gson; save
 * hands the fix to the repository for storage.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.database.RealmRepository;

import io.realm.RealmObject;

public class LocationsLog extends RealmObject {

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Realm needs a public no-argument constructor; this one leaves both coordinates at 0.
     */
    public LocationsLog() {
    }

    public LocationsLog(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void save(RealmRepository repository) {
        repository.saveLocationsLog(this);
    }
}
