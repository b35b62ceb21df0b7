/*
 * Supplies the Dagger graph with the MainApplication passed to the constructor, both under its own
 * type and as the Context that the other modules' providers take.
 */
package com.jalrarel.phonecompare.Application.di.module;

import android.content.Context;

import com.jalrarel.phonecompare.Application.MainApplication;

import dagger.Module;
import dagger.Provides;

/** The application itself, as the graph's Context. */
@Module
public class AppModule {

    private final MainApplication application;

    public AppModule(MainApplication application) {
        this.application = application;
    }

    @Provides
    public MainApplication provideApplication() {
        return application;
    }

    @Provides
    public Context provideContext() {
        // Hands back the same application object, so anything injected with a Context gets the
        // application-wide one.
        return application;
    }
}
