/*
 * Describes one attachment with a reference id, a type, a view id, a remote url and a local file
 * path. Instances are Realm objects that Gson can map, and save hands the object to the
 * repository, which does the actual storing. Fields start null, with viewId at 0, until they are
 * set.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.database.RealmRepository;

import io.realm.RealmObject;

public class AttachmentDTO extends RealmObject {

    @Expose
    @SerializedName("refId")
    private String refId;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * A primitive int, so it reads 0 when never set and not null like the string fields.
     */
    @Expose
    @SerializedName("viewId")
    private int viewId;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("localPath")
    private String localPath;

    public AttachmentDTO(){

    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRefId() {
        return refId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Delegates storing to repository.saveAttachment, passing this object itself; this class holds
     * no database logic.
     */
    public void save(RealmRepository repository){
        repository.saveAttachment(this);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }
}
