package com.jalrarel.phonecompare.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores objects as JSON in a SharedPreferences file of their own (one file per ad placement).
 * Changes are kept on the editor until commit().
 */
public class PublisherAdsPreference {
    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PublisherAdsPreference(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    /**
     * The preference file called name, opened with mode (0 = private).
     */
    public static PublisherAdsPreference getPublisherAdsPreference(Context context, String name, int mode) {
        return new PublisherAdsPreference(context, name, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** Removes every stored object of this file. */
    public void clearObject() {
        editor.clear();
    }

    public void commit() {
        editor.commit();
    }
}
