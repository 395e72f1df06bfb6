/*
 * Describes the vehicle attached to a bid, read from JSON and stored in Realm. It holds a number,
 * name, model, capacity, volume and a nested VehicleType. The no-argument constructor leaves every
 * field at its default, while the three-argument constructor sets only id, number and name.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class BIDVehicle extends RealmObject {
    @SerializedName("id")
    @Expose
    private long id;


    @SerializedName("number")
    @Expose
    private String number;


    /**
     * The Java field and its accessors are spelled modal, but the field maps to the "model" JSON
     * key.
     */
    @SerializedName("model")
    @Expose
    private String modal;


    @SerializedName("name")
    @Expose
    private String name;


    @SerializedName("capacity")
    @Expose
    private long capacity;


    @SerializedName("volume")
    @Expose
    private long volume;


    @SerializedName("vehicle_type")
    @Expose
    private VehicleType vehicle_type;

    public long getCapacity() {
        return capacity;
    }

    public long getId() {
        return id;
    }

    public String getModal() {
        return modal;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public VehicleType getVehicle_type() {
        return vehicle_type;
    }

    public long getVolume() {
        return volume;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVehicle_type(VehicleType vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }

    public BIDVehicle(){

    }
    /**
     * Fields not passed in keep their defaults, so capacity and volume are 0 and modal and
     * vehicle_type are null.
     */
    public BIDVehicle(long id, String number, String name){
        this.id = id;
        this.number = number;
        this.name= name;
    }
}
