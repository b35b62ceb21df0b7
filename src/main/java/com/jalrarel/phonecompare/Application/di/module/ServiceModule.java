package com.jalrarel.phonecompare.Application.di.module;

import dagger.Module;

/**
 * Built by MainApplication with the other modules; none of the screens takes anything from it
 * (the API service comes from NetworkModule).
 */
@Module
public class ServiceModule {
}
