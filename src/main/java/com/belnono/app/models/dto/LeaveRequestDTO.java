/*
 * The body of a leave request, sent through Gson. The constructor fills four text fields, and the
 * request type defaults to 1. The class has no logic.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveRequestDTO {

    /**
     * The user id is a String here, not a long like the ids in the other bodies.
     */
    @Expose
    @SerializedName("leave_user_id")
    private String userId;

    @Expose
    @SerializedName("leave_days")
    private String days;

    /**
     * The start date is plain text, and this class enforces no date format.
     */
    @Expose
    @SerializedName("leave_start_date")
    private String date;

    @Expose
    @SerializedName("leave_reason")
    private String reason;

    /**
     * Every leave request goes out as type 1 unless setRequestType changes it.
     */
    @Expose
    @SerializedName("request_type")
    private int requestType = 1;

    /**
     * All four parameters are Strings, so swapping the days, date or reason still compiles.
     */
    public LeaveRequestDTO(String userId, String days, String date, String reason) {
        this.userId = userId;
        this.days = days;
        this.date = date;
        this.reason = reason;
    }

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getReason() {
        return reason;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
