package com.beldevex.alina.data.model.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: a light view over one preferences file of the running
 * application (Android keeps that file's SharedPreferences itself).
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context holds no activity; every instance reads and writes the same
        // file.
        preferences = context.getApplicationContext().getSharedPreferences("alina_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Returns a new wrapper each time; all of them share the stored values.
        return new AppPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and the new value can be read at once in this
        // process.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
