/*
 * Gives the graph one shared Picasso image loader, built from the injected Context.
 */
package com.jalrarel.phonecompare.Application.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The image loader the lists share. */
@Module
public class UtilModule {

    @Provides
    @Singleton
    public Picasso providePicasso(Context context) {
        // Picasso.with returns Picasso's own global instance.
        return Picasso.with(context);
    }
}
