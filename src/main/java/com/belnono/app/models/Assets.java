/*
 * Realm-stored, Serializable asset with an id, name, quantity and the list of its serial-number
 * entries read from asset_serials. It also implements LoadParent, whose members are not declared
 * in this class.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Assets extends RealmObject implements LoadParent, Serializable {

    /**
     * Boxed Integer, so id and quantity read as null until set, unlike primitive int fields.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Package-private with no initializer; it is null until Gson or the setter provides a list.
     */
    @SerializedName("asset_serials")
    @Expose
    RealmList<AssetsSerialNo> assetsSerialNos;

    public Assets() {
    }

    public RealmList<AssetsSerialNo> getAssetsSerialNos() {
        return assetsSerialNos;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setAssetsSerialNos(RealmList<AssetsSerialNo> assetsSerialNos) {
        this.assetsSerialNos = assetsSerialNos;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
