/*
 * Realm-stored Gson model that is read only through its getters. No field carries @PrimaryKey, so
 * Realm keeps separate rows even when they repeat the same screen, language and label.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One translated label of a screen (screen_id) in one language (language_id).
 */
public class LanguageLabels extends RealmObject {

    @Expose
    @SerializedName("screen_id")
    private String screen_id;

    @Expose
    @SerializedName("language_id")
    private long language_id;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("translation")
    private String translation;

    public String getLabel() {
        return label;
    }

    public long getLanguage_id() {
        return language_id;
    }

    public String getScreen_id() {
        return screen_id;
    }

    public String getTranslation() {
        return translation;
    }
}
