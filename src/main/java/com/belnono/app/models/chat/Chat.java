/*
 * One chat message as Gson reads it: sender id and name, the text, a long timestamp and optional
 * custom data.
 */
package com.belnono.app.models.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chat {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Raw long from the JSON; no unit conversion happens here.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Public and without a getter, so callers read the field directly.
     */
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("custom_data")
    private CustomData customData;

    public CustomData getCustomData() {
        return customData;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }
}
