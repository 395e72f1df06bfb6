/*
 * Holds one translated text together with the language it belongs to: the language id, name and
 * position, stored in Realm and read from JSON. The constructor starts every field at 0 or an
 * empty string. Because Gson builds the object through that no-argument constructor, values absent
 * from the JSON stay at those defaults rather than null.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Translations extends RealmObject implements Serializable {


    /**
     * The JSON key "language_id" fills this field, although the Java name is just id.
     */
    @Expose
    @SerializedName("language_id")
    private int id;

    @Expose
    @SerializedName("language_name")
    private String language_name;

    @Expose
    @SerializedName("language_position")
    private String language_position;

    @Expose
    @SerializedName("translation_text")
    private String translation_text;

    public Translations() {

        setId(0);
        setLanguage_name("");
        setLanguage_position("");
        setTranslation_text("");
    }

    public int getId() {
        return id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public String getLanguage_position() {
        return language_position;
    }

    public String getTranslation_text() {
        return translation_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public void setLanguage_position(String language_position) {
        this.language_position = language_position;
    }

    public void setTranslation_text(String translation_text) {
        this.translation_text = translation_text;
    }

    @Override
    public String toString() {
        // The text form includes id and all three strings, each string wrapped in single quotes.
        return "Translations{" +
                "id=" + id +
                ", language_name='" + language_name + '\'' +
                ", language_position='" + language_position + '\'' +
                ", translation_text='" + translation_text + '\'' +
                '}';
    }
}
