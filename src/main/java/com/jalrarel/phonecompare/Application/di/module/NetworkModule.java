package com.jalrarel.phonecompare.Application.di.module;

import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The app's API service, on the backend that NetworkUtils is set to. */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    public ApiService provideApiService() {
        return NetworkUtils.createApiService();
    }
}
