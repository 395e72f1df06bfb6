/*
 * Describes a settlement as the server returns it: id, status id and status text, the driver,
 * created and required dates, and a list of products. It is a plain Gson object, not a Realm
 * model, so Gson builds its nested User, ServerDate and Product values as part of this object.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Purpose    : POJO class for Settlement related data.
 */
public class Settlement {

    @Expose
    @SerializedName("id")
    private long id;

    /**
     * A numeric status kept alongside the text status; nothing here checks that the two agree.
     */
    @Expose
    @SerializedName("status_id")
    private long statusId;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("driver")
    private User driver;

    @Expose
    @SerializedName("created_on")
    private ServerDate createdOn;

    @Expose
    @SerializedName("require_on")
    private ServerDate requireOn;

    /**
     * Explicitly null, so getItems returns null rather than an empty list when the JSON has no
     * items key; callers need a null check before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<Product> items = null;

    public ServerDate getCreatedOn() {
        return createdOn;
    }

    public User getDriver() {
        return driver;
    }

    public long getId() {
        return id;
    }

    public List<Product> getItems() {
        return items;
    }

    public ServerDate getRequireOn() {
        return requireOn;
    }

    public String getStatus() {
        return status;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setCreatedOn(ServerDate createdOn) {
        this.createdOn = createdOn;
    }

    public void setDriver(User driver) {
        this.driver = driver;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<Product> items) {
        this.items = items;
    }

    public void setRequireOn(ServerDate requireOn) {
        this.requireOn = requireOn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }
}
