/*
 * Accessors for the application-wide objects; AppComponent implements each one by calling get() on
 * a provider, so a call may create the object on first use.
 */
package com.jalrarel.phonecompare.Application.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.squareup.picasso.Picasso;

/** What the application graph hands out (MainApplication.appComponent). */
public interface ComponentProvider {

    /**
     * Returns the AppComponent type from the Application package, not this package's AppComponent.
     */
    com.jalrarel.phonecompare.Application.AppComponent session();

    Picasso picasso();

    ApiService apiService();

    DaoSession daoSession();

    SharedPreferences preferences();

    Context context();

    MainApplication application();
}
