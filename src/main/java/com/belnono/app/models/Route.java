package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_RouteRealmProxyInterface;

import java.io.Serializable;

/**
 * Purpose    : POJO class for Route related data.
 * @see RealmObject
 */
public class Route extends RealmObject implements Serializable, com_belnono_app_models_RouteRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primary Constructor
     * @param id    An int representing the Route ID.
     * @param name  A String representing the Route name.
     */
    public Route(final int id, final String name) {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets the values through realmSet$ rather than the fields, so on a proxy instance they
        // reach the proxy's storage.
        realmSet$id(id);
        realmSet$name(name);
    }

    /**
     * Getters and Setters
     */
    public int getId() {
        // Goes through realmGet$ so that a managed proxy can serve the stored value.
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

    /**
     * Secondary Constructor
     */
    public Route() {
        // Realm needs a public no-argument constructor to create instances; this one leaves id at
        // 0 and name at null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
