/*
 * A payment type that holds only its name, stored in Realm and mapped by Gson.
 */
package com.belnono.app.models.enums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PaymentType extends RealmObject {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Realm needs a public no-argument constructor; this one leaves name null.
     */
    public PaymentType() {
    }

    public PaymentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
