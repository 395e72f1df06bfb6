/*
 * Realm-persisted, Serializable pair of an id and a name; unlike most models here, its fields
 * carry no Gson annotations. Both constructors first inject the Realm object context when the
 * instance is a proxy, and the two-argument constructor then sets id and name through the
 * proxy-interface setters.
 */
package com.belnono.app.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CustomerCategoryRealmProxyInterface;

import java.io.Serializable;

public class CustomerCategory extends RealmObject implements Serializable, com_belnono_app_models_CustomerCategoryRealmProxyInterface {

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

    public CustomerCategory(long id, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Setting the values through realmSet$ rather than the fields lets a proxy subclass's
        // overrides receive them, which is why the context injection must come first.
        realmSet$id(id);
        realmSet$name(name);
    }

    public CustomerCategory() {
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
