/*
 * Plain Gson model of one complaint, holding its id, title, description, ComplaintsType and
 * comments. It is not a RealmObject, so comments is an ordinary List. If the JSON has no comments
 * key, the field stays null rather than empty.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintsData {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("type")
    private ComplaintsType type;

    @Expose
    @SerializedName("comments")
    private List<ComplaintsComments> comments;

    public List<ComplaintsComments> getComments() {
        return comments;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ComplaintsType getType() {
        return type;
    }
}
