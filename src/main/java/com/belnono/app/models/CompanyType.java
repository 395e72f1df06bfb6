/*
 * Realm model holding only the type name from company_type_name, nested in Company. It has no
 * primary key, so each stored company gets its own copy.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CompanyType extends RealmObject {

    @Expose
    @SerializedName("company_type_name")
    private String company_type_name;

    public String getCompany_type_name() {
        return company_type_name;
    }
}
