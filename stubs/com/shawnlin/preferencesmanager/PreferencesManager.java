// Stand-in for com.shawnlin's PreferencesManager library (not served by any registry here):
// a small replacement on SharedPreferences + Gson with the members the app calls.
package com.shawnlin.preferencesmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferencesManager {

    private static final Gson GSON = new Gson();
    private static SharedPreferences preferences;

    private final Context context;
    private String name;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    public PreferencesManager setName(String name) {
        this.name = name;
        return this;
    }

    public void init() {
        preferences = context.getSharedPreferences(name != null ? name : context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putObject(String key, Object value) {
        putString(key, GSON.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> type) {
        String json = getString(key);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
