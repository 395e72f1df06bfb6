/*
 * Pairs a numeric id with a name for a request type, read by Gson from the id and name JSON keys
 * and storable in Realm.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_RequestTypeRealmProxyInterface;

/**
 * Purpose    : POJO class for Request Type related data.
 * @see RealmObject
 */
public class RequestType extends RealmObject implements com_belnono_app_models_RequestTypeRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Constructor
     */
    public RequestType() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Forwards to realmGet$id, so a Realm proxy subclass can supply the value; on an unmanaged
     * object it returns the field, which is 0 until set.
     */
    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * Writes the local field only; the public setters reach it through realmSet$, so a proxy
     * override takes effect.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
