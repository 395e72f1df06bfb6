/*
 * Plain Gson model for one comment on a complaint, with its author parsed as a User and its time
 * as a ServerDate. It is not a RealmObject, so it lives only in memory.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintsComments {

    @Expose
    @SerializedName("created_by")
    private User created_by;

    @Expose
    @SerializedName("comments")
    private String comments;

    @Expose
    @SerializedName("created_on")
    private ServerDate created_on;

    public String getComments() {
        return comments;
    }

    public User getCreated_by() {
        return created_by;
    }

    public ServerDate getCreated_on() {
        return created_on;
    }
}
