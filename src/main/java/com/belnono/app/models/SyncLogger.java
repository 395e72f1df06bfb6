/*
 * Records the outcome of one sync attempt for a single module object as an entry stored in Realm
 * and serialized with Gson. The five-argument constructor fills the fields and stamps the current
 * time. save hands the entry to RealmRepository for storage. Nothing here assigns id, so it stays
 * 0 unless setId is called.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.database.RealmRepository;

import io.realm.RealmObject;

import java.util.Date;

import utils.DateUtils;

public class SyncLogger extends RealmObject {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("isSynced")
    private boolean isSynced;

    @Expose
    @SerializedName("moduleObjectId")
    private long moduleObjectId;

    /**
     * The JSON key "idTypeLocal" maps to this field, so serialized output uses that name rather
     * than the Java field name.
     */
    @Expose
    @SerializedName("idTypeLocal")
    private boolean isIdLocal;

    @Expose
    @SerializedName("syncMessage")
    private String syncMessage;

    @Expose
    @SerializedName("syncedAt")
    private String syncedAt;

    public long getId() {
        return id;
    }

    public long getModuleObjectId() {
        return moduleObjectId;
    }

    public String getSyncMessage() {
        return syncMessage;
    }

    public String getSyncedAt() {
        return syncedAt;
    }

    public String getType() {
        return type;
    }

    public boolean isIdLocal() {
        return isIdLocal;
    }

    public boolean isSynced() {
        return isSynced;
    }

    /**
     * Persistence is passed entirely to RealmRepository.saveSyncLogger, and no field is checked
     * here first.
     */
    public void save(RealmRepository localDatabase) {
        localDatabase.saveSyncLogger(this);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdLocal(boolean idLocal) {
        isIdLocal = idLocal;
    }

    public void setModuleObjectId(long moduleObjectId) {
        this.moduleObjectId = moduleObjectId;
    }

    public void setSyncMessage(String syncMessage) {
        this.syncMessage = syncMessage;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setSyncedAt(String syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SyncLogger() {
    }

    public SyncLogger(String type, boolean isSynced, long moduleObjectId, boolean isIdLocal, String syncMessage) {
        this.type = type;
        this.isSynced = isSynced;
        this.moduleObjectId = moduleObjectId;
        this.syncMessage = syncMessage;
        this.isIdLocal = isIdLocal;
        // syncedAt is set only here, as text in the pattern month abbreviation, two-digit day,
        // year, then 12-hour time with an AM/PM marker; the no-argument constructor leaves it
        // null.
        this.syncedAt = DateUtils.format(new Date(), "MMM dd, yyyy hh:mm a");
    }
}
