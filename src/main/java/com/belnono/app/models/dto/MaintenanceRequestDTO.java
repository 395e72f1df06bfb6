/*
 * The body of a vehicle maintenance request, sent through Gson. It carries a vehicle id and a
 * reason, and the request type defaults to 3.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaintenanceRequestDTO{

    /**
     * An int here, while FuelRequestDTO holds the vehicle id as a long.
     */
    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;

    /**
     * The JSON key string must stay as written, because it is the name sent on the wire.
     */
    @Expose
    @SerializedName("maintinance_reson")
    private String reason;

    /**
     * Every maintenance request goes out as type 3 unless setRequestType changes it.
     */
    @Expose
    @SerializedName("request_type")
    private int requestType = 3;

    public MaintenanceRequestDTO(int vehicleId, String reason) {
        this.vehicleId = vehicleId;
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
