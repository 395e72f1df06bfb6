/*
 * Carries a server reply as Gson decodes it: access token, message, a list of message details and
 * a status code. It is a plain object, not a Realm model.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose    : POJO class for Response related data.
 */
public class Response {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Marked transient and excluded in both directions, so Gson never reads or writes it; it holds
     * only what setData puts there.
     */
    @Expose(serialize = false, deserialize = false)
    private transient String data;

    @Expose
    @SerializedName("message")
    private String msg;

    /**
     * Starts as an empty list, so getMsgDesc returns an empty list rather than null when the reply
     * has no msg_desc key.
     */
    @Expose
    @SerializedName("msg_desc")
    private List<String> msgDesc = new ArrayList<>();

    @Expose
    @SerializedName("status")
    private int status;

    public String getAccessToken() {
        return accessToken;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getMsgDesc() {
        return msgDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgDesc(List<String> msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
