/*
 * Summarizes one synced module as a row stored in Realm and serialized with Gson: its type name, a
 * count, and the date and time the sync was recorded, kept as separate strings. The one-argument
 * constructor stamps both strings from the same instant. getImage turns the type into a drawable
 * resource for display. save refuses to store an entry whose type is null or empty. equals treats
 * two entries as the same module when their types match ignoring case.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;

import app.database.RealmRepository;

import io.realm.RealmObject;

import java.util.Date;

import utils.DateUtils;

public class SyncedModule extends RealmObject {

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * count defaults to 0 and is changed only through setCount.
     */
    @Expose
    @SerializedName("count")
    private long count;

    @Expose
    @SerializedName("synced_at_date")
    private String synced_at_date;

    @Expose
    @SerializedName("synced_at_time")
    private String synced_at_time;

    public long getCount() {
        return count;
    }

    /**
     * Maps the module type to a drawable by case-insensitive match against SyncModuleType names;
     * throws NullPointerException if type is null. Any unmatched type falls through to the placeholder
     * drawable.
     */
    public int getImage() {
        // Each branch returns on its match, so the first SyncModuleType whose string form equals
        // type, ignoring case, decides the icon.
        if (type.equalsIgnoreCase(SyncModuleType.Customer.toString()))
            return R.drawable.ic_user_ping;
        else if (type.equalsIgnoreCase(SyncModuleType.DayEnd.toString()))
            return R.drawable.ic_module_dayend;
        else if (type.equalsIgnoreCase(SyncModuleType.JourneyPlan.toString()))
            return R.drawable.ic_module_journey;
        else if (type.equalsIgnoreCase(SyncModuleType.WorkFlow.toString()))
            return R.drawable.ic_settings;
        else if (type.equalsIgnoreCase(SyncModuleType.Pre_Requisite.toString()))
            return R.drawable.ic_database;
        else if (type.equalsIgnoreCase(SyncModuleType.Orders.toString()))
            return R.drawable.ic_save;
        else if (type.equalsIgnoreCase(SyncModuleType.LoadOut.toString()))
            return R.drawable.ic_module_loadout;
        else if (type.equalsIgnoreCase(SyncModuleType.Asset.toString()))
            return R.drawable.ic_cooler;
        else if (type.equalsIgnoreCase(SyncModuleType.LocationLog.toString()))
            return R.drawable.ic_location;
        else if (type.equalsIgnoreCase(SyncModuleType.SubmitRequest.toString()))
            return R.drawable.ic_submit_request;
        else
        return R.drawable.default_placeholder;
    }

    public String getSynced_at_date() {
        return synced_at_date;
    }

    public String getSynced_at_time() {
        return synced_at_time;
    }

    public String getType() {
        return type;
    }

    public void save(RealmRepository localDatabase) {
        // A missing or empty type is rejected with a RuntimeException before the repository is
        // touched, so such an entry never reaches saveSyncedModule.
        if (type == null || type.equalsIgnoreCase(""))
            throw new RuntimeException("Module type must not be null or empty before calling save");

        localDatabase.saveSyncedModule(this);
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setSynced_at_date(String synced_at_date) {
        this.synced_at_date = synced_at_date;
    }

    public void setSynced_at_time(String synced_at_time) {
        this.synced_at_time = synced_at_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SyncedModule() {
    }

    public SyncedModule(String type) {
        // One Date is shared by both format calls, so the date and time parts cannot straddle a
        // minute or day boundary between two reads of the clock.
        Date currentDate = new Date();
        this.synced_at_date = DateUtils.format(currentDate, "MMM dd, yyyy");
        this.synced_at_time = DateUtils.format(currentDate, "hh:mm a");
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SyncedModule) {
            SyncedModule other = (SyncedModule) obj;
            // Matching is by type alone, ignoring case, so "orders" and "Orders" compare equal
            // whatever their counts or timestamps; the other object's type must be non-null or the
            // call throws.
            return other.getType().equalsIgnoreCase(getType());
        }
        // Objects that are not a SyncedModule fall back to RealmObject's equality.
        return super.equals(obj);
    }
}
