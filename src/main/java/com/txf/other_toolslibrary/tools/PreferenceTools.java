/*
 * String settings stored in the private "app_config" preferences file. init must run before any
 * read or write, because preferences stays null until then.
 */
package com.txf.other_toolslibrary.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceTools {

    private static final PreferenceTools INSTANCE = new PreferenceTools();
    private SharedPreferences preferences;

    public static PreferenceTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String readPreferences(String key, String def) {
        return preferences.getString(key, def);
    }

    public void writePreferences(String key, String value) {
        // apply() writes to disk in the background, while the in-memory value is visible to reads
        // at once.
        preferences.edit().putString(key, value).apply();
    }
}
