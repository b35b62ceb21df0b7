/*
 * Provides one SharedPreferences instance for the graph: the file named by
 * AppComponent.PREF_FILE_NAME, opened from the injected Context.
 */
package com.jalrarel.phonecompare.Application.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.AppComponent;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The preferences file the session and the settings screen share. */
@Module
public class PreferenceModule {

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(AppComponent.PREF_FILE_NAME, Context.MODE_PRIVATE);
    }
}
