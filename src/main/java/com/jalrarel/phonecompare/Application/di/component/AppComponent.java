/*
 * Builds the application-wide objects from the modules held in a Builder and hands them out
 * through ComponentProvider. initialize wraps each module method in a Provider. Every provider
 * except the application and context ones goes through DoubleCheck, so its first get() runs the
 * module method and later calls return that same instance. The session provider pulls the context,
 * preferences, DaoSession and Picasso when it is first built, but it receives the ApiService
 * provider itself rather than an instance. Builder fields must be set before construction, because
 * initialize reads them only once.
 */
package com.jalrarel.phonecompare.Application.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.di.module.AppModule;
import com.jalrarel.phonecompare.Application.di.module.DatabaseModule;
import com.jalrarel.phonecompare.Application.di.module.NetworkModule;
import com.jalrarel.phonecompare.Application.di.module.PreferenceModule;
import com.jalrarel.phonecompare.Application.di.module.RepositoryModule;
import com.jalrarel.phonecompare.Application.di.module.ServiceModule;
import com.jalrarel.phonecompare.Application.di.module.UtilModule;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The application graph over the seven modules, written in the form Dagger generates for a
 * singleton component: one lazily created instance of each provision. MainApplication fills the
 * Builder's public module fields and calls the (Builder, byte) constructor.
 */
public final class AppComponent implements ComponentProvider {

    /**
     * Each is assigned once in initialize; the accessor methods below only call get() on these.
     */
    private Provider<MainApplication> provideApplicationProvider;
    private Provider<Context> provideContextProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<DaoSession> provideDaoSessionProvider;
    private Provider<ApiService> provideApiServiceProvider;
    private Provider<Picasso> providePicassoProvider;
    private Provider<com.jalrarel.phonecompare.Application.AppComponent> provideSessionProvider;

    /**
     * Private, so callers go through the (Builder, byte) overload; both paths end in initialize.
     */
    private AppComponent(Builder builder) {
        initialize(builder);
    }

    /** The constructor the builder calls once every module is set. */
    public AppComponent(Builder builder, byte unused) {
        // The byte argument only selects this overload and is otherwise ignored.
        this(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each module is captured as a final local when its provider is made, so later changes to
        // the Builder are not seen; a null module fails only when its provider is first asked.
        final AppModule appModule = builder.appModule;
        // Not wrapped in DoubleCheck: every get() calls appModule.provideApplication() again, and
        // checkNotNullFromProvides throws if that returns null.
        this.provideApplicationProvider = new Provider<MainApplication>() {
            @Override
            public MainApplication get() {
                return Preconditions.checkNotNullFromProvides(appModule.provideApplication());
            }
        };
        this.provideContextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                return Preconditions.checkNotNullFromProvides(appModule.provideContext());
            }
        };
        final PreferenceModule preferenceModule = builder.preferenceModule;
        // DoubleCheck keeps the first result, so every caller gets the same SharedPreferences;
        // creating it reads the context provider.
        this.provideSharedPreferencesProvider = DoubleCheck.provider(new Provider<SharedPreferences>() {
            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromProvides(
                        preferenceModule.provideSharedPreferences(provideContextProvider.get()));
            }
        });
        final DatabaseModule databaseModule = builder.databaseModule;
        // Created on the first daoSession() or session() call, from the Context that
        // provideContextProvider supplies.
        this.provideDaoSessionProvider = DoubleCheck.provider(new Provider<DaoSession>() {
            @Override
            public DaoSession get() {
                return Preconditions.checkNotNullFromProvides(
                        databaseModule.provideDaoSession(provideContextProvider.get()));
            }
        });
        final NetworkModule networkModule = builder.networkModule;
        // provideApiService takes no arguments, so this provider depends on no other provider.
        this.provideApiServiceProvider = DoubleCheck.provider(new Provider<ApiService>() {
            @Override
            public ApiService get() {
                return Preconditions.checkNotNullFromProvides(networkModule.provideApiService());
            }
        });
        final UtilModule utilModule = builder.utilModule;
        // Memoized like the others; the session provider and picasso() share one Picasso.
        this.providePicassoProvider = DoubleCheck.provider(new Provider<Picasso>() {
            @Override
            public Picasso get() {
                return Preconditions.checkNotNullFromProvides(
                        utilModule.providePicasso(provideContextProvider.get()));
            }
        });
        final RepositoryModule repositoryModule = builder.repositoryModule;
        // On the first session() call, this builds any of the preferences, DaoSession and Picasso
        // not yet built, in argument order, then passes provideApiServiceProvider unresolved,
        // leaving to provideSession when get() is called on it.
        this.provideSessionProvider = DoubleCheck.provider(new Provider<com.jalrarel.phonecompare.Application.AppComponent>() {
            @Override
            public com.jalrarel.phonecompare.Application.AppComponent get() {
                return Preconditions.checkNotNullFromProvides(repositoryModule.provideSession(
                        provideContextProvider.get(),
                        provideSharedPreferencesProvider.get(),
                        provideDaoSessionProvider.get(),
                        provideApiServiceProvider,
                        providePicassoProvider.get()));
            }
        });
    }

    @Override
    public com.jalrarel.phonecompare.Application.AppComponent session() {
        // Returns the same instance on every call after the first, because the provider is
        // memoized.
        return provideSessionProvider.get();
    }

    @Override
    public Picasso picasso() {
        return providePicassoProvider.get();
    }

    @Override
    public ApiService apiService() {
        return provideApiServiceProvider.get();
    }

    @Override
    public DaoSession daoSession() {
        return provideDaoSessionProvider.get();
    }

    @Override
    public SharedPreferences preferences() {
        return provideSharedPreferencesProvider.get();
    }

    @Override
    public Context context() {
        // Not memoized: each call runs appModule.provideContext() again.
        return provideContextProvider.get();
    }

    @Override
    public MainApplication application() {
        return provideApplicationProvider.get();
    }

    /**
     * There is no build() method, and construction checks no field, so a module left null surfaces
     * only when a provider that uses it runs.
     */
    public static final class Builder {
        public AppModule appModule;
        public ServiceModule serviceModule;
        public NetworkModule networkModule;
        public DatabaseModule databaseModule;
        public RepositoryModule repositoryModule;
        public PreferenceModule preferenceModule;
        public UtilModule utilModule;

        /**
         * Private, so instances come only from AppComponent.builder().
         */
        private Builder() {
        }
    }
}
