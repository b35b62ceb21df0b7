package com.jalrarel.phonecompare.Application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.db.model.CacheData;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.db.model.FavProduct;
import com.jalrarel.phonecompare.Application.db.model.FavProductDao;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistoryDao;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import io.reactivex.Observable;

/**
 * The app session (MainApplication.getSession()): the settings and the logged-in user, kept in
 * the SharedPreferences file "pref_mrphone", and the favourites, recent searches and screen
 * cache, kept in the greenDAO database. It also hands out the graph's ApiService, DaoSession and
 * Picasso to the screens that hold it.
 */
public class AppComponent {

    /** Which ad network the lists fill their ad slots from; {@link #code} is what is stored. */
    public enum AdMode {
        AD_MODE_NULL(1),
        AD_MODE_FB(2),
        AD_MODE_GOOGLE(3),
        AD_MODE_SERVER(4);

        public final int code;

        AdMode(int code) {
            this.code = code;
        }
    }

    /** How the current user signed in; {@link #value} is what is stored. */
    public enum LoginMode {
        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_FB(1),
        LOGGED_IN_MODE_GOOGLE(2),
        LOGGED_IN_MODE_SERVER(3);

        public final int value;

        LoginMode(int value) {
            this.value = value;
        }
    }

    public static final String PREF_FILE_NAME = "pref_mrphone";

    private static final String PREF_KEY_COUNTRY_ID = "PREF_KEY_COUNTRY_ID";
    private static final String PREF_KEY_COUNTRY_NAME = "PREF_KEY_COUNTRY_NAME";
    private static final String PREF_KEY_CURRENCY_ID = "PREF_KEY_CURRENCY_ID";
    private static final String PREF_KEY_CURRENCY_NAME = "PREF_KEY_CURRENCY_NAME";
    private static final String PREF_KEY_LANGUAGE_ID = "PREF_KEY_LANGUAGE_ID";
    private static final String PREF_KEY_ONBOARDING_DONE = "PREF_KEY_ONBOARDING_DONE";
    private static final String PREF_KEY_NOTIFICATION = "PREF_KEY_NOTIFICATION";
    private static final String PREF_KEY_AD_MODE = "PREF_KEY_AD_MODE";
    private static final String PREF_KEY_FISHY = "PREF_KEY_FISHY";
    private static final String PREF_KEY_LAST_ACTIVE_TIME = "PREF_KEY_LAST_ACTIVE_TIME";
    private static final String PREF_KEY_LOGIN_MODE = "PREF_KEY_LOGIN_MODE";
    private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    private static final String PREF_KEY_USERNAME = "PREF_KEY_USERNAME";
    private static final String PREF_KEY_EMAIL = "PREF_KEY_EMAIL";
    private static final String PREF_KEY_FIRST_NAME = "PREF_KEY_FIRST_NAME";
    private static final String PREF_KEY_LAST_NAME = "PREF_KEY_LAST_NAME";
    private static final String PREF_KEY_GENDER = "PREF_KEY_GENDER";
    private static final String PREF_KEY_BIRTHDAY = "PREF_KEY_BIRTHDAY";
    private static final String PREF_KEY_ABOUT = "PREF_KEY_ABOUT";
    private static final String PREF_KEY_PHONE_NUMBER = "PREF_KEY_PHONE_NUMBER";
    private static final String PREF_KEY_PROFILE_IMAGE_URL = "PREF_KEY_PROFILE_IMAGE_URL";
    private static final String PREF_KEY_AUTH_TOKEN = "PREF_KEY_AUTH_TOKEN";
    private static final String PREF_KEY_CREATED_AT = "PREF_KEY_CREATED_AT";

    /** The keys of the signed-in user; logout() removes them all. */
    private static final String[] USER_KEYS = {
            PREF_KEY_LOGIN_MODE, PREF_KEY_USER_ID, PREF_KEY_USERNAME, PREF_KEY_EMAIL,
            PREF_KEY_FIRST_NAME, PREF_KEY_LAST_NAME, PREF_KEY_GENDER, PREF_KEY_BIRTHDAY,
            PREF_KEY_ABOUT, PREF_KEY_PHONE_NUMBER, PREF_KEY_PROFILE_IMAGE_URL,
            PREF_KEY_AUTH_TOKEN, PREF_KEY_CREATED_AT};

    /** Language of the product suggestions while none has been chosen (English). */
    private static final int DEFAULT_LANGUAGE_ID = 1;

    private final Context context;
    private final SharedPreferences prefs;
    private final DaoSession daoSession;
    private final Provider<ApiService> apiService;
    private final Picasso picasso;

    public AppComponent(Context context, SharedPreferences prefs, DaoSession daoSession,
                        Provider<ApiService> apiService, Picasso picasso) {
        this.context = context;
        this.prefs = prefs;
        this.daoSession = daoSession;
        this.apiService = apiService;
        this.picasso = picasso;
    }

    // ---- infrastructure -------------------------------------------------------------------

    public ApiService getApiService() {
        return apiService.get();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // ---- first run, region ----------------------------------------------------------------

    /** True until a country has been saved: the first start picks the default region. */
    public boolean isFirstRun() {
        return !prefs.contains(PREF_KEY_COUNTRY_ID);
    }

    /** False from the first start (the launcher) until the first-run tour and region are through. */
    public void setOnboardingDone(boolean done) {
        prefs.edit().putBoolean(PREF_KEY_ONBOARDING_DONE, done).apply();
    }

    public void saveCountry(int countryId, String countryName) {
        prefs.edit()
                .putInt(PREF_KEY_COUNTRY_ID, countryId)
                .putString(PREF_KEY_COUNTRY_NAME, countryName)
                .apply();
    }

    /** currencyName is the label the lists show, e.g. "INR:  Indian Rupee". */
    public void saveCurrency(int currencyId, String currencyName) {
        prefs.edit()
                .putInt(PREF_KEY_CURRENCY_ID, currencyId)
                .putString(PREF_KEY_CURRENCY_NAME, currencyName)
                .apply();
    }

    public int getCountryId() {
        return prefs.getInt(PREF_KEY_COUNTRY_ID, 0);
    }

    public String getCountryName() {
        return prefs.getString(PREF_KEY_COUNTRY_NAME, "");
    }

    public int getCurrencyId() {
        return prefs.getInt(PREF_KEY_CURRENCY_ID, 0);
    }

    public String getCurrencyName() {
        return prefs.getString(PREF_KEY_CURRENCY_NAME, "");
    }

    /** The code in front of the saved currency label: "INR" for "INR:  Indian Rupee". */
    public String getCurrencyCode() {
        String name = getCurrencyName();
        int colon = name.indexOf(':');
        return (colon < 0 ? name : name.substring(0, colon)).trim();
    }

    public int getLanguageId() {
        return prefs.getInt(PREF_KEY_LANGUAGE_ID, DEFAULT_LANGUAGE_ID);
    }

    // ---- flags ----------------------------------------------------------------------------

    /** Push notifications are shown unless the user switched them off in the settings. */
    public boolean isNotificationsEnabled() {
        return prefs.getBoolean(PREF_KEY_NOTIFICATION, true);
    }

    public void setNotificationsEnabled(boolean enabled) {
        prefs.edit().putBoolean(PREF_KEY_NOTIFICATION, enabled).apply();
    }

    /** Set by the "fishy" push (or launch): the drawer then lists the easter egg's item. */
    public boolean isFishyEnabled() {
        return prefs.getBoolean(PREF_KEY_FISHY, false);
    }

    public void setFishyEnabled(boolean enabled) {
        prefs.edit().putBoolean(PREF_KEY_FISHY, enabled).apply();
    }

    /** One of the {@link AdMode} codes; no ads until the ad job has chosen a network. */
    public int getAdMode() {
        return prefs.getInt(PREF_KEY_AD_MODE, AdMode.AD_MODE_NULL.code);
    }

    public void setAdMode(int adMode) {
        prefs.edit().putInt(PREF_KEY_AD_MODE, adMode).apply();
    }

    /** Called each time the app comes to the foreground. */
    public void setLastActiveTime(long time) {
        prefs.edit().putLong(PREF_KEY_LAST_ACTIVE_TIME, time).apply();
    }

    /**
     * Cached screen data written after this time is fresh: the time the app last came to the
     * foreground, so each new visit fetches once and then reads the cache.
     */
    public long getCacheThreshold() {
        return prefs.getLong(PREF_KEY_LAST_ACTIVE_TIME, 0L);
    }

    // ---- the signed-in user ---------------------------------------------------------------

    /**
     * Stores the user the login (or a profile edit) returned, with the {@link LoginMode} value
     * of the provider used.
     */
    public void saveUser(LoginResponse user, int loginMode) {
        String id = !TextUtils.isEmpty(user.getProfile_id()) ? user.getProfile_id() : user.getNewlyInsertedRowId();
        SharedPreferences.Editor editor = prefs.edit()
                .putInt(PREF_KEY_LOGIN_MODE, loginMode)
                .putInt(PREF_KEY_USER_ID, TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id.trim()))
                .putString(PREF_KEY_USERNAME, user.getUsername())
                .putString(PREF_KEY_EMAIL, user.getEmail())
                .putString(PREF_KEY_FIRST_NAME, user.getFirstName())
                .putString(PREF_KEY_LAST_NAME, user.getLastName())
                .putString(PREF_KEY_GENDER, user.getGender())
                .putString(PREF_KEY_BIRTHDAY, user.getDOB())
                .putString(PREF_KEY_ABOUT, user.getAboutMe())
                .putString(PREF_KEY_PHONE_NUMBER, user.getMobile())
                .putString(PREF_KEY_PROFILE_IMAGE_URL, user.getProfileImageUrl())
                .putString(PREF_KEY_AUTH_TOKEN, user.getLoginToken());
        if (!prefs.contains(PREF_KEY_CREATED_AT)) {
            editor.putString(PREF_KEY_CREATED_AT, String.valueOf(System.currentTimeMillis()));
        }
        editor.apply();
    }

    /** Forgets the signed-in user; settings, favourites and searches stay. */
    public void logout() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** A {@link LoginMode} value; LOGGED_IN_MODE_LOGGED_OUT when nobody is signed in. */
    public int getLoginMode() {
        return prefs.getInt(PREF_KEY_LOGIN_MODE, LoginMode.LOGGED_IN_MODE_LOGGED_OUT.value);
    }

    /** The signed-in user's profile id, 0 when nobody is signed in. */
    public Integer getUserId() {
        return prefs.getInt(PREF_KEY_USER_ID, 0);
    }

    public String getUsername() {
        return prefs.getString(PREF_KEY_USERNAME, "");
    }

    public String getEmail() {
        return prefs.getString(PREF_KEY_EMAIL, "");
    }

    public String getFirstName() {
        return prefs.getString(PREF_KEY_FIRST_NAME, "");
    }

    public String getLastName() {
        return prefs.getString(PREF_KEY_LAST_NAME, "");
    }

    public String getFullName() {
        return (getFirstName() + " " + getLastName()).trim();
    }

    public String getGender() {
        return prefs.getString(PREF_KEY_GENDER, "");
    }

    public String getBirthday() {
        return prefs.getString(PREF_KEY_BIRTHDAY, "");
    }

    public String getAbout() {
        return prefs.getString(PREF_KEY_ABOUT, "");
    }

    public String getPhoneNumber() {
        return prefs.getString(PREF_KEY_PHONE_NUMBER, "");
    }

    public String getProfileImageUrl() {
        return prefs.getString(PREF_KEY_PROFILE_IMAGE_URL, "");
    }

    public String getAuthToken() {
        return prefs.getString(PREF_KEY_AUTH_TOKEN, "");
    }

    /** When this user first signed in on this device (epoch milliseconds, as text). */
    public String getCreatedAt() {
        return prefs.getString(PREF_KEY_CREATED_AT, "");
    }

    // ---- favourites -----------------------------------------------------------------------

    public List<FavProduct> getFavourites() {
        return daoSession.getFavProductDao().loadAll();
    }

    /** The favourite saved for this product id, or null. */
    public FavProduct getFavProduct(String productId) {
        return daoSession.getFavProductDao().queryBuilder()
                .where(FavProductDao.Properties.ProId.eq(productId))
                .limit(1)
                .unique();
    }

    /** Inserts the favourite when subscribed; emits its row id. */
    public Observable<Long> addFavProduct(final FavProduct product) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return daoSession.getFavProductDao().insert(product);
            }
        });
    }

    public void removeFavourite(String productId) {
        FavProductDao dao = daoSession.getFavProductDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(FavProductDao.Properties.ProId.eq(productId))
                .list());
    }

    /** The rows a saved product's specs list starts with; the list fills them from the product. */
    public <T> List<T> getSpecsData() {
        return new ArrayList<>();
    }

    // ---- recent searches ------------------------------------------------------------------

    /** Newest first. */
    public List<RecentSearchHistory> getRecentSearches() {
        return daoSession.getRecentSearchHistoryDao().queryBuilder()
                .orderDesc(RecentSearchHistoryDao.Properties.CreatedAt, RecentSearchHistoryDao.Properties.Id)
                .list();
    }

    /** Stores the product as a recent search when subscribed; emits its row id. */
    public Observable<Long> addRecentSearch(final String productId, final String productName,
                                            final String productImage) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return daoSession.getRecentSearchHistoryDao().insert(new RecentSearchHistory(
                        null, productId, productName, productImage, System.currentTimeMillis()));
            }
        });
    }

    // ---- screen cache ---------------------------------------------------------------------

    /** Inserts the cache row when subscribed; emits its row id. */
    public Observable<Long> insertCacheData(final CacheData cacheData) {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                return daoSession.getCacheDataDao().insert(cacheData);
            }
        });
    }

    /** Emits all cache rows, read when subscribed. */
    public Observable<List<CacheData>> loadCacheData() {
        return Observable.fromCallable(new Callable<List<CacheData>>() {
            @Override
            public List<CacheData> call() {
                return daoSession.getCacheDataDao().loadAll();
            }
        });
    }
}
