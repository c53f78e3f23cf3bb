/*
 * Wraps one private preferences file that holds raw strings and objects stored as Gson JSON.
 * getInstance keeps a single instance tied to the application context. putObject and getObject
 * pair up through the same key, and getObject falls back to a default JSON.
 */
package com.renrora.daliangbao.core.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Keeps strings and Gson-encoded objects in one SharedPreferences file.
 */
public class SharedPreferencesTools {

    private static final String FILE_NAME = "daliangbao";
    private static SharedPreferencesTools instance;

    private final Context appContext;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreferencesTools(Context appContext) {
        this.appContext = appContext;
        this.preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesTools getInstance(Context context) {
        // The application context is kept so the singleton does not hold an activity; a context
        // without one is used as is.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context rebuilds the instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferencesTools(appContext);
        }
        return instance;
    }

    public void putStringValue(String key, String value) {
        // apply writes to disk in the background, but a read right after still sees the new value
        // in memory.
        preferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public <T> void putObject(String key, T object, Class<T> clazz) {
        putStringValue(key, gson.toJson(object, clazz));
    }

    /**
     * Returns the stored object, else the one in defaultJson; null when neither parses.
     */
    public <T> T getObject(String key, String defaultJson, Class<T> clazz) {
        try {
            // A missing key parses defaultJson. A stored string that is not valid JSON for clazz
            // throws and falls through to the default below.
            return gson.fromJson(preferences.getString(key, defaultJson), clazz);
        } catch (JsonParseException e) {
            try {
                return gson.fromJson(defaultJson, clazz);
            } catch (JsonParseException e2) {
                // Reached only when both the stored JSON and the default JSON fail to parse.
                return null;
            }
        }
    }
}
