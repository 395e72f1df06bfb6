package app.database;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every answer of the app's server: a status flag, a message for the user and the
 * data, which is null when the server refused the request.
 */
public class ApiResponse<T> {

    /**
     * Fields missing from the JSON keep Java defaults: status false, message and data null.
     */
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private T data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
