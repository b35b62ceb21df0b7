/*
 * Builds the single AppComponent session object from the context, preferences, greenDAO session,
 * API service and Picasso that the other modules supply; @Singleton makes every injection point
 * share it.
 */
package com.jalrarel.phonecompare.Application.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The session: settings, user and local data behind one object. */
@Module
public class RepositoryModule {

    @Provides
    @Singleton
    public AppComponent provideSession(Context context, SharedPreferences preferences,
                                       DaoSession daoSession, Provider<ApiService> apiService,
                                       Picasso picasso) {
        // The API service is passed as a Provider, so the service is created only when
        // AppComponent calls get(), not while the graph builds this object.
        return new AppComponent(context, preferences, daoSession, apiService, picasso);
    }
}
