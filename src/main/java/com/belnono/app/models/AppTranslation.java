/*
 * Realm-stored, Serializable translation set that Gson fills from camelCase keys. It holds an id,
 * a list of LabelTranslations, a source language, a single target language and a list of target
 * languages. The single target and the list use the same SourceLanguage type.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class AppTranslation extends RealmObject implements Serializable {
    /**
     * Has no accessor; it is only read back through toString.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("labelTranslations")
    @Expose

    private RealmList<LabelTranslations> labelTranslations;
    @SerializedName("sourceLanguage")
    @Expose
    private SourceLanguage sourceLanguage;
    @SerializedName("targetLanguage")
    @Expose
    private SourceLanguage targetLanguage;
    @SerializedName("targetLanguages")
    @Expose
    private RealmList<SourceLanguage> targetLanguages;

    /**
     * No-argument constructor required by Realm; every field starts as null or 0.
     */
    public AppTranslation() {
    }

    public RealmList<LabelTranslations> getLabelTranslations() {
        return labelTranslations;
    }

    public void setLabelTranslations(RealmList<LabelTranslations> labelTranslations) {
        this.labelTranslations = labelTranslations;
    }

    public SourceLanguage getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(SourceLanguage sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public SourceLanguage getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(SourceLanguage targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public RealmList<SourceLanguage> getTargetLanguages() {
        return targetLanguages;
    }

    public void setTargetLanguages(RealmList<SourceLanguage> targetLanguages) {
        this.targetLanguages = targetLanguages;
    }

    /**
     * Calls toString directly on sourceLanguage, targetLanguage and targetLanguages, so all three
     * must be non-null here or a NullPointerException is thrown. labelTranslations is concatenated
     * and prints "null" instead.
     */
    @Override
    public String toString() {
        return "AppTranslation{" +
                "id=" + id +
                ", labelTranslations=" + labelTranslations +
                ", sourceLanguage=" + sourceLanguage.toString() +
                ", targetLanguage=" + targetLanguage.toString() +
                ", targetLanguages=" + targetLanguages.toString() +
                '}';
    }

}
