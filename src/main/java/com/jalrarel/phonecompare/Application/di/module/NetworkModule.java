package com.jalrarel.phonecompare.Application.di.module;

import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The Retrofit client of the app's API; NetworkUtils points it at the backend setting. */
@Module
public class NetworkModule {

    public static final String BASE_URL = "https://api.app.example/phone/api/";

    @Provides
    @Singleton
    public Retrofit provideRetrofit() {
        return NetworkUtils.getClient(BASE_URL);
    }
}
