package com.belnono.app.models;

import io.realm.RealmObject;

/**
 * Vehicle type of a BIDVehicle; no member of it is read.
 */
public class VehicleType extends RealmObject {
}
