package com.belnono.app.models;

import io.realm.RealmObject;

/**
 * Element of AppTranslation's label list; no member of it is read.
 */
public class LabelTranslations extends RealmObject {
}
