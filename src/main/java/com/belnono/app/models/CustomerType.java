/*
 * Realm-persisted, Serializable pair of an id and a name whose public accessors forward to
 * realmGet$/realmSet$ methods. The two-argument constructor first injects the Realm object context
 * when the instance is a proxy and then sets both values through those setters; the no-argument
 * constructor only injects.
 */
package com.belnono.app.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CustomerTypeRealmProxyInterface;

import java.io.Serializable;

public class CustomerType extends RealmObject implements Serializable, com_belnono_app_models_CustomerTypeRealmProxyInterface {


    private long id;
    private String name;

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
     * On a plain instance, new CustomerType(2, "x") leaves getId() returning 2 and getName()
     * returning "x", because both setters just assign the fields.
     */
    public CustomerType(long id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
    }

    public CustomerType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
