/*
 * The body of a fuel request, sent through Gson. The constructor fills the vehicle id and three
 * text fields for the amount, the grade and the quantity, and the request type defaults to 4. The
 * class has no logic.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FuelRequestDTO {

    @Expose
    @SerializedName("vehicle_id")
    private long vehicleId;

    /**
     * The "feul_" keys are the wire names the JSON uses. Renaming the Java fields changes nothing
     * on the wire, but editing these strings does.
     */
    @Expose
    @SerializedName("feul_amount")
    private String fuelAmount;

    @Expose
    @SerializedName("feul_grades")
    private String fuelGrade;

    /**
     * The quantity travels under the "feul_litters" key.
     */
    @Expose
    @SerializedName("feul_litters")
    private String fuelQuantity;

    /**
     * Set before the constructor body runs, and every fuel request goes out as 4 unless
     * setRequestType changes it.
     */
    @Expose
    @SerializedName("request_type")
    private int requestType = 4;

    /**
     * The last three parameters are all Strings, so passing the amount, grade and quantity in the
     * wrong order still compiles and silently sends swapped values.
     */
    public FuelRequestDTO(long vehicleId, String fuelAmount, String fuelGrade, String fuelQuantity) {
        this.vehicleId = vehicleId;
        this.fuelAmount = fuelAmount;
        this.fuelGrade = fuelGrade;
        this.fuelQuantity = fuelQuantity;
    }

    public String getFuelAmount() {
        return fuelAmount;
    }

    public String getFuelGrade() {
        return fuelGrade;
    }

    public String getFuelQuantity() {
        return fuelQuantity;
    }

    public int getRequestType() {
        return requestType;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setFuelAmount(String fuelAmount) {
        this.fuelAmount = fuelAmount;
    }

    public void setFuelGrade(String fuelGrade) {
        this.fuelGrade = fuelGrade;
    }

    public void setFuelQuantity(String fuelQuantity) {
        this.fuelQuantity = fuelQuantity;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
