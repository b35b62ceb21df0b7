/*
 * Opens the greenDAO session on the database file named by DATABASE_NAME, using the Context from
 * AppModule; @Singleton keeps one session for the whole graph.
 */
package com.jalrarel.phonecompare.Application.di.module;

import android.content.Context;

import com.jalrarel.phonecompare.Application.db.model.DaoMaster;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The greenDAO database of favourites, recent searches and cached screen data. */
@Module
public class DatabaseModule {

    /**
     * Changing this name makes the app open a new, empty database file and leave the stored data
     * in the old one.
     */
    public static final String DATABASE_NAME = "phonecompare-db";

    @Provides
    @Singleton
    public DaoSession provideDaoSession(Context context) {
        return DaoMaster.newDevSession(context, DATABASE_NAME);
    }
}
