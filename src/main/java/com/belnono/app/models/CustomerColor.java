/*
 * Realm-persisted, Serializable color entry that Gson fills from "id", "name" and "hex_code".
 * Public getters and setters exist only for id and name; hexCode is read and written only through
 * realmGet$hexCode and realmSet$hexCode, and the two-argument constructor leaves it null.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CustomerColorRealmProxyInterface;

import java.io.Serializable;

public class CustomerColor extends RealmObject implements Serializable, com_belnono_app_models_CustomerColorRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The JSON key "hex_code" has an underscore, while the field name is hexCode.
     */
    @Expose
    @SerializedName("hex_code")
    private String hexCode;

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Context injection comes before the two realmSet$ calls so that, on a proxy, the overridden
     * setters already have their object context; on a plain instance they simply assign the
     * fields.
     */
    public CustomerColor(long id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
    }

    public CustomerColor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$hexCode() {
        return hexCode;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$hexCode(String hexCode) {
        this.hexCode = hexCode;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
