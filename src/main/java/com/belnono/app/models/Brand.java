/*
 * Describes a brand as read from JSON and stored in Realm. It carries an id, a name, an image
 * address, a single category under one key and a list of categories under another. Beyond its
 * accessors it adds only a null-safe image getter and a constructor that builds a brand from an id
 * and a name.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Brand extends RealmObject implements Serializable {
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("categories")
    private RealmList<Category> listCategory;

    public Category getCategory() {
        return category;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        // Returns an empty string instead of null, so callers can use the value without checking
        // for null.
        if (image_url== null){
            return  "";
        }
        return image_url;
    }

    public RealmList<Category> getListCategory() {
        return listCategory;
    }

    public String getName() {
        return name;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setListCategory(RealmList<Category> listCategory) {
        this.listCategory = listCategory;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Brand() {

    }

    /**
     * This constructor leaves image_url, category and listCategory null, so getImage_url returns
     * an empty string.
     */
    public Brand(long id, String name) {
        this.id= id;
        this.name= name;
    }
}
