package com.jalrarel.phonecompare.Application.di.module;

import com.jalrarel.phonecompare.Application.network.ApiService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The app's API service. */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
