package com.caldelio.zedaxis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store: typed values kept in the private SharedPreferences file named by
 * the caller (ConstantUtils.preferenceName). Callers never commit, so every put and clear saves
 * itself. Nothing is encrypted here; the encryptKeys flag is accepted and not used.
 */
public class SecurePreferences {

    private final SharedPreferences preferences;

    public SecurePreferences(Context context, String preferenceName, boolean encryptKeys) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key, including the push token; callers that keep values read them first.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
