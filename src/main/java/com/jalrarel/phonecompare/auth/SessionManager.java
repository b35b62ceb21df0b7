/*
 * Keeps the app's login session and many settings in one private SharedPreferences file named
 * after the package, reached through a single process-wide instance from getInstance. Each setter
 * stages values on the one shared Editor and commits them synchronously, and each getter reads the
 * same preferences with its own default, so a value written by any method is seen at once by all
 * others. Login methods write profile fields and the login flag, logoutUser and clearUserData
 * remove them, and redirectOnLogout restarts the app at MainActivity. Affiliate, image-cache and
 * notification flags use keys built from caller strings, while the static placement methods keep
 * ad data in separate per-placement files through PublisherAdsPreference.
 */
package com.jalrarel.phonecompare.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.ResponseParserModel.AdDataControl;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.PublisherAdsPreference;

import java.util.HashMap;

public class SessionManager {
    // Shared Preferences
    public static SessionManager instance;
    /**
     * Static but set in the constructor to the package name, so it holds the file name only once
     * an instance exists.
     */
    private static String PREF_NAME = "";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_TOKEN = "user_token";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PROFILE_PIC = "pic";
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_ABOUT_ME = "about_me";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_FIREBASE_ID = "firebase_id";
    public static final String KEY_DOB = "dob";
    public static final String KEY_SUBSCRIBE = "subscribe";
    public static final String KEY_USER_ALIAS_NAME = "alias";
    public static final String KEY_COUNTRY_ID = "countryid";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_CURRENCY_ID = "currency_id";
    /**
     * Private, so other classes learn the login state only through isLoggedIn, enableEngagement or
     * checkLogin.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_PHONE_FINDER_ICON_SET = "icon_pack_phone_finder";
    public static final String KEY_PRODUCT_ICON_SET = "icon_pack_product";
    public static final String KEY_NOTIFICATION = "notification_status";
    public static final String KEY_TRENDING_CATEGORIES_ICONS = "trending_categories_icons";
    public static final String KEY_DESCRIPTION_ICONS = "description_icons";
    public static final String KEY_COMPARISION_ICONS = "comparison_icons";
    public static final String KEY_FILTER_CATEGORIES_ICON = "filter_categories_icons";


    public static final String TIME_KEY_TRENDING_CATEGORIES_ICONS = "time_trending_categories_icons";
    public static final String TIME_KEY_DESCRIPTION_ICONS = "time_description_icons";
    public static final String TIME_KEY_COMPARISION_ICONS = "time_comparison_icons";
    public static final String TIME_KEY_FILTER_CATEGORIES_ICON= "time_filter_categories_icons";


    public static final String KEY_DEVELOPER = "developer_status";
    public static final String KEY_DEVELOPER_STATUS_CHANGED = "developer_status_changed";
    public static final String KEY_EMOJI_AVALIABLE = "emoji_avail";
    public static final String KEY_SHARE_BANNER = "share_banner";
    public static final String KEY_DEAL_BANNER = "deal_banner";
    public static final String enableFacebookAds = "facebookAds";
    public static final String enableGoogleAds = "googleAds";
    public static final String enablePublisherAds="PublisherAds";

    public static final String KEY_TOKEN_AVALIABLE = "isTokenAvaliable";
    public static final String KEY_VERSION_CODE = "versionCode";

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    /**
     * Every read in the class goes through this one file, and editor is this file's only Editor,
     * so any puts left pending are written by whichever method commits next.
     */
    SharedPreferences pref;
    Context context;
    /**
     * Use this context only while getting the instance of sessionManager from other activities
     */
    private SessionManager(Context context) {
        this.context = context;
        // PRIVATE_MODE is already MODE_PRIVATE here even though it is declared below, because Java
        // runs field initializers before the constructor body.
        PREF_NAME = context.getPackageName();
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        this.editor = pref.edit();
    }

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    /**
     * The first caller's application Context is kept for the life of the process, and later arguments are
     * ignored. There is no locking, so two threads racing on the first call can each build an
     * instance.
     */
    public static SessionManager getInstance(Context c) {
        if (instance == null) {
            instance = new SessionManager(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Create login session
     */
    public void createLoginSession(String userId, String userToken, String userEmail,
                                   String alias, String userName, String about_me, String mobile, String gender,
                                   String loginType, String profile_pic, String firebase_id, String dob,
                                   boolean subscribe) {

        // The login flag goes into the same commit as the profile fields, so isLoggedIn turns true
        // only together with them.
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_ID, userId);
        editor.putString(KEY_TOKEN, userToken);
        editor.putString(KEY_EMAIL, userEmail);
        editor.putString(KEY_PROFILE_PIC, profile_pic);
        editor.putString(KEY_USER_ALIAS_NAME, alias);
        editor.putString(KEY_USER_NAME, userName);

        editor.putString(KEY_ABOUT_ME, about_me);
        editor.putString(KEY_MOBILE, mobile);

        editor.putString(KEY_GENDER, gender);
        editor.putString(KEY_LOGIN_TYPE, loginType);

        editor.putString(KEY_FIREBASE_ID, firebase_id);
        editor.putString(KEY_DOB, dob);
        editor.putBoolean(KEY_SUBSCRIBE, subscribe);

        editor.commit();
        // The topic name is built from userId, so a user id of 42 subscribes to "profile_id_42";
        // logoutUser unsubscribes from the same name, built from the stored id.
        CommonMethods.subscribeToFCMTopic("profile_id_" + userId);

    }

public void isEmojiDownloaded(Boolean status){
    editor.putBoolean(KEY_EMOJI_AVALIABLE, status);
    editor.commit();

}
    public Boolean downloadCompleted()
    {
        return pref.getBoolean(KEY_EMOJI_AVALIABLE, false);
    }
    public void setIsTokenAvaliable(Boolean status){
        editor.putBoolean(KEY_TOKEN_AVALIABLE, status);
        editor.commit();
    }

    public void setProjectVersion(int versionCode){
        editor.putInt(KEY_VERSION_CODE, versionCode);
        editor.commit();
    }

    public Boolean tokenDispatchedStatus()
    {
        return pref.getBoolean(KEY_TOKEN_AVALIABLE, false);
    }

    public int getVersionCode(){
        return pref.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * Unlike the overload above, this one writes no user id and subscribes to no topic, so
     * KEY_USER_ID keeps whatever an earlier login stored, or stays absent.
     */
    public void createLoginSession(String userToken, String userEmail, String alias, String userName, String about_me, String mobile, String gender,
                                   String loginType, String profile_pic, String firebase_id, String dob, boolean subscribe) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_TOKEN, userToken);
        editor.putString(KEY_EMAIL, userEmail);
        editor.putString(KEY_PROFILE_PIC, profile_pic);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_USER_ALIAS_NAME, alias);

        editor.putString(KEY_ABOUT_ME, about_me);
        editor.putString(KEY_MOBILE, mobile);

        editor.putString(KEY_GENDER, gender);
        editor.putString(KEY_LOGIN_TYPE, loginType);

        editor.putString(KEY_FIREBASE_ID, firebase_id);
        editor.putString(KEY_DOB, dob);
        editor.putBoolean(KEY_SUBSCRIBE, subscribe);

        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {

        HashMap<String, String> user = new HashMap<String, String>();
        // A missing user id reads as "0", the same value enableEngagement returns for a logged-out
        // user; the other fields read as null.
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, "0"));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        user.put(KEY_USER_ALIAS_NAME, pref.getString(KEY_USER_ALIAS_NAME, null));
        user.put(KEY_PROFILE_PIC, pref.getString(KEY_PROFILE_PIC, null));
        user.put(KEY_ABOUT_ME, pref.getString(KEY_ABOUT_ME, null));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
        user.put(KEY_GENDER, pref.getString(KEY_GENDER, null));
        user.put(KEY_LOGIN_TYPE, pref.getString(KEY_LOGIN_TYPE, null));
        user.put(KEY_GENDER, pref.getString(KEY_GENDER, null));
        user.put(KEY_TOKEN, pref.getString(KEY_TOKEN, null));
        user.put(KEY_FIREBASE_ID, pref.getString(KEY_FIREBASE_ID, null));
        user.put(KEY_DOB, pref.getString(KEY_DOB, null));
        String subscribe = "false";
        // The default here is true, so when subscribe was never stored the map reports "true";
        // only a stored false gives "false".
        if (pref.getBoolean(KEY_SUBSCRIBE, true)) {
            subscribe = "true";
        }
        user.put(KEY_SUBSCRIBE, subscribe);
        // return user
        return user;
    }

    /**
     * Check login method will check user login status
     * If false it will redirect user to login page
     * Else won't do anything
     */
    public void checkLogin() {
        // Goes only by the stored flag; the token and other fields are not checked.
        if (!isLoggedIn()) {
            redirectOnLogout(MainActivity.class);
        }
    }

    /**
     * Clear session details
     */
    public void logoutUser() {

        // Reads the id before clearUserSettings wipes it, so the topic matches the one the login
        // subscribed to; with no stored id this unsubscribes from "profile_id_0".
        CommonMethods.unsubscribeToFCMTopic("profile_id_" + pref.getString(KEY_USER_ID, "0"));
        // The country is copied out before the clear and written back afterwards, so it is the
        // only setting to survive; ad flags, icon packs, affiliate flags, cache flags and the
        // developer setting all return to their defaults.
        HashMap<String, String> countryValues = getCountry();
        clearUserSettings();
        setCountry(countryValues.get(KEY_COUNTRY_ID), countryValues.get(KEY_COUNTRY));
        // After logout redirect user to Loing Activity
        redirectOnLogout(MainActivity.class);
    }

    /**
     * Because context is the application context, starting an activity needs
     * FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK then closes the app's existing task so the back stack
     * begins at targetActivity.
     */
    public void redirectOnLogout(Class targetActivity) {
        // After logout redirect user to Loing Activity
        Intent i = new Intent(context, targetActivity);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Staring Login Activity
        context.startActivity(i);
    }

    /**
     * Clears every key in the file, including country, currency and the affiliate, notification
     * and cache keys, not only the login fields.
     */
    public void clearUserSettings() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
    }


    /**
     * Quick check for login
     */
    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }


    /**
     * Written under the key held by the enableFacebookAds constant; getAdStatus reads it back,
     * defaulting to false.
     */
    public void enableFacebookAds(Boolean enable) {
        editor.putBoolean(enableFacebookAds, enable);
        editor.commit();
    }


    public boolean getAdStatus() {
        return pref.getBoolean(enableFacebookAds, false);
    }

    public void enableGoogleAds(Boolean enable) {
        editor.putBoolean(enableGoogleAds, enable);
        editor.commit();


    }

    /**
     * Like the other two ad flags, this reads false until a value is stored.
     */
    public boolean getGoogleAdStatus() {
        return pref.getBoolean(enableGoogleAds, false);
    }




    public void setEnablePublisherAds(Boolean enable) {
        editor.putBoolean(enablePublisherAds, enable);
        editor.commit();
    }

    public boolean getPublisherAdStatus() {
        return pref.getBoolean(enablePublisherAds, false);
    }

    /**
     * When logged in this returns the stored id, which is null if only the overload without a user
     * id was used; when logged out it returns "0".
     */
    public String enableEngagement() {
        if (pref.getBoolean(IS_LOGIN, false)) {
            return pref.getString(KEY_USER_ID, null);
        } else {
            return "0";
        }
    }



    /**
     * Returns an empty string rather than null when no token is stored, and also after
     * clearUserData, which removes the key.
     */
    public String getToken() {
        return pref.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * logoutUser passes the values it read back in here, so a country that was absent is written
     * as null, which removes the key.
     */
    public void setCountry(String countryid, String country) {
        editor.putString(KEY_COUNTRY, country);
        editor.putString(KEY_COUNTRY_ID, countryid);
        editor.commit();
    }

    public void setCurrency(String currencyid, String currency) {
        editor.putString(KEY_CURRENCY, currency);
        editor.putString(KEY_CURRENCY_ID, currencyid);
        editor.commit();
    }

    public void setPhoneFinderIconPack(int pack) {
        editor.putInt(KEY_PHONE_FINDER_ICON_SET, pack);
        editor.commit();
    }

    public void setProductIconPack(int pack) {
        editor.putInt(KEY_PRODUCT_ICON_SET, pack);
        editor.commit();
    }

    public void setNotificationStatus(Boolean notificationStatus) {
        editor.putBoolean(KEY_NOTIFICATION, notificationStatus);
        editor.commit();
    }

    /**
     * The changed flag is set to true whatever the new status is, and both values go into one
     * commit.
     */
    public void setDeveloperStatus(Boolean developerStatus) {
        editor.putBoolean(KEY_DEVELOPER, developerStatus);


        editor.putBoolean(KEY_DEVELOPER_STATUS_CHANGED, true);
        editor.commit();
        // Constants.LOGIN_URL is a static that every caller reads, so this switches the base
        // address for the whole process; the stored flag is only read back through
        // getDeveloperStatus.
        if (developerStatus) {
            Constants.LOGIN_URL = "http://developers.comparehub.example/apii/v1/";
        } else {
            Constants.LOGIN_URL = "https://api.comparehub.example/phone/api/";
        }
        // Switching servers ends the session: clearUserData runs after the flags are committed, so
        // they survive it while the login data goes.
        clearUserData();

    }

    public void setDeveloperStatusChange(Boolean statusChanged) {

        editor.putBoolean(KEY_DEVELOPER_STATUS_CHANGED, statusChanged);
        editor.commit();

    }

    public void setShareBanner(Boolean shareBanner) {
        editor.putBoolean(KEY_SHARE_BANNER, shareBanner);
        editor.commit();
    }

    public Boolean getShareBanner() {
        // Reads true until a value is stored; clearUserData stores false, so once the user data is
        // cleared the banner stays off until setShareBanner turns it back on.
        return pref.getBoolean(KEY_SHARE_BANNER, true);
    }

    public void clearUserData() {
        editor.putBoolean(KEY_SHARE_BANNER, false);

        editor.putBoolean(IS_LOGIN, false);
        // Passing null to putString removes the key, so later reads return each getter's default,
        // such as "" from getToken and getEmail.
        editor.putString(KEY_TOKEN, null);
        editor.putString(KEY_EMAIL, null);
        editor.putString(KEY_PROFILE_PIC, null);
        editor.putString(KEY_USER_NAME, null);
        editor.putString(KEY_ABOUT_ME, null);
        editor.putString(KEY_MOBILE, null);
        editor.putString(KEY_GENDER, null);
        editor.putString(KEY_LOGIN_TYPE, null);
        editor.putString(KEY_FIREBASE_ID, null);
        editor.putString(KEY_DOB, null);
        // KEY_USER_ID, the alias, the subscribe flag, country, currency and the ad and affiliate
        // keys are not touched, so they outlive this reset.
        editor.commit();
    }

    /**
     * Later puts replace earlier ones under the same key: with no stored user id, getUserDetails
     * puts "0" and then getCountry and getCurrency put null, so the map ends with null for
     * KEY_USER_ID.
     */
    public HashMap<String, String> getSettingsValue() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(SessionManager.KEY_USER_ID, pref.getString(SessionManager.KEY_USER_ID, null));
        user.putAll(getUserDetails());
        user.putAll(getCountry());
        user.putAll(getCurrency());
        // Numbers and booleans are turned into strings so that every setting fits the one
        // String-to-String map.
        user.put(SessionManager.KEY_PHONE_FINDER_ICON_SET, String.valueOf(getPhoneFinderIconPack()));
        user.put(SessionManager.KEY_PRODUCT_ICON_SET, String.valueOf(getProductIconPack()));
        user.put(SessionManager.KEY_NOTIFICATION, String.valueOf(getNotificationStatus()));
        user.put(SessionManager.KEY_DEVELOPER, String.valueOf(getDeveloperStatus()));
        return user;
    }

    /**
     * logoutUser reads only the country name and id from this map, so the user id entry is not
     * written back after a logout.
     */
    public HashMap<String, String> getCountry() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(SessionManager.KEY_USER_ID, pref.getString(SessionManager.KEY_USER_ID, null));
        user.put(SessionManager.KEY_COUNTRY, pref.getString(SessionManager.KEY_COUNTRY, null));
        user.put(SessionManager.KEY_COUNTRY_ID, pref.getString(SessionManager.KEY_COUNTRY_ID, null));
        return user;
    }

    public HashMap<String, String> getCurrency() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(SessionManager.KEY_USER_ID, pref.getString(SessionManager.KEY_USER_ID, null));
        user.put(SessionManager.KEY_CURRENCY, pref.getString(SessionManager.KEY_CURRENCY, null));
        user.put(SessionManager.KEY_CURRENCY_ID, pref.getString(SessionManager.KEY_CURRENCY_ID, null));
        return user;
    }

    public int getPhoneFinderIconPack() {
        // Both icon packs read 1 until set, including after clearUserSettings.
        return pref.getInt(KEY_PHONE_FINDER_ICON_SET, 1);
    }

    public int getProductIconPack() {
        return pref.getInt(KEY_PRODUCT_ICON_SET, 1);
    }

    public boolean getNotificationStatus() {
        return pref.getBoolean(KEY_NOTIFICATION, true);
    }

    public boolean getDeveloperStatus() {
        // Defaults to true, so a fresh install or a cleared file reports developer status even
        // though Constants.LOGIN_URL is changed only by setDeveloperStatus.
        return pref.getBoolean(KEY_DEVELOPER, true);
    }

    public boolean getDeveloperStatusChange() {
        return pref.getBoolean(KEY_DEVELOPER_STATUS_CHANGED, false);
    }


    public String getEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }


    public void setDealBanner(boolean isVisible) {
        editor.putBoolean(KEY_DEAL_BANNER, isVisible);
        editor.commit();
    }

    public boolean getDealBanner() {
        return pref.getBoolean(KEY_DEAL_BANNER, false);
    }

    /**
     * Changes the flag only for an affiliate already seeded; for an unknown name the call does
     * nothing and getAffiliatePreference keeps returning false.
     */
    public void setAffiliatePreference(String AffiliateName, boolean isEnable) {
        if (pref.contains(AffiliateName)) {
            editor.putBoolean(AffiliateName, isEnable);
            editor.commit();
        }
    }


    public void setAffiliatePreferenceIfNull(String AffiliateName, int position) {
       // Seeds an affiliate once: positions below 3, including negative ones, start enabled, and
       // the rest start disabled; an existing value is never overwritten, so a user's choice
       // survives later calls.
       if(position<3){
           if (!pref.contains(AffiliateName)) {
               editor.putBoolean(AffiliateName, true);
               editor.commit();
           }
       }else {
           if (!pref.contains(AffiliateName)) {
               editor.putBoolean(AffiliateName, false);
               editor.commit();
           }
       }

    }

    /**
     * Both branches write the same value, so the URL is stored whether or not the key exists; the
     * name "x" gives the key "x_url".
     */
    public void setAffiliateURLSIfNull(String AffiliateName, String url) {
        if (!pref.contains(AffiliateName + "_url")) {

            editor.putString(AffiliateName + "_url", url);
            editor.commit();
        } else {

            editor.putString(AffiliateName + "_url", url);
            editor.commit();
        }
    }

    /**
     * Writes the value under name plus "_search_url" whether or not the key already exists.
     */
    public void setAffiliateSearchURLS(String AffiliateName, String url) {
        if (!pref.contains(AffiliateName + "_search_url")) {

            editor.putString(AffiliateName + "_search_url", url);
            editor.commit();
        } else {

            editor.putString(AffiliateName + "_search_url", url);
            editor.commit();
        }
    }

    /**
     * Writes the value under name plus "_search_url_separator" whether or not it exists;
     * getAffiliateSearchURLSeparator returns "" when absent.
     */
    public void setAffiliateSearchURLSeparator(String AffiliateName, String url) {
        if (!pref.contains(AffiliateName + "_search_url_separator")) {

            editor.putString(AffiliateName + "_search_url_separator", url);
            editor.commit();
        } else {

            editor.putString(AffiliateName + "_search_url_separator", url);
            editor.commit();
        }
    }

    /**
     * The affiliate name itself is the key, in the same file as the session keys.
     */
    public boolean getAffiliatePreference(String AffiliateName) {

        return pref.getBoolean(AffiliateName, false);
    }

    public String getAffiliateURL(String AffiliateName) {
        return pref.getString(AffiliateName + "_url", "");

    }

    public String getAffiliateSearchURL(String AffiliateName) {
        return pref.getString(AffiliateName + "_search_url", "");

    }

    public String getAffiliateSearchURLSeparator(String AffiliateName) {
        return pref.getString(AffiliateName + "_search_url_separator", "");

    }



    /**
     * Static, taking its own Context: the data goes to a file picked by PlacementId through
     * PublisherAdsPreference, not to this class's file, so neither clearUserSettings nor
     * logoutUser removes it.
     */
    public static   void setPublisherPlacementList(AdDataControl currentUser,Context ctx,String PlacementId)
    {
        try {
            PublisherAdsPreference publisherAdsPreference=  PublisherAdsPreference.getPublisherAdsPreference(ctx,PlacementId,Context.MODE_PRIVATE);

            publisherAdsPreference.putObject("object_value",currentUser);
            publisherAdsPreference.commit();
          }catch (Exception e)
          {
              // A failure to store is only printed, and the caller gets no signal.
              e.printStackTrace();
          }
    }
    public static AdDataControl getPublisherPlacementList(Context ctx,String placementId)
    {
        AdDataControl adDataControl=null;
        try {
                 PublisherAdsPreference publisherAdsPreference=  PublisherAdsPreference.getPublisherAdsPreference(ctx,placementId,Context.MODE_PRIVATE);
                 // Any exception from the lookup leaves adDataControl null, so callers must handle
                 // a null result.
                 adDataControl= publisherAdsPreference.getObject("object_value",AdDataControl.class);

        }catch (Exception e)
        {

        }
        return adDataControl;

    }
    /**
     * Unlike the two methods above, this one has no try, so an exception from
     * PublisherAdsPreference reaches the caller.
     */
    public static   void clearPublisherPlacementList(Context ctx,String placementId)
    {
        PublisherAdsPreference publisherAdsPreference=  PublisherAdsPreference.getPublisherAdsPreference(ctx,placementId,Context.MODE_PRIVATE);
        publisherAdsPreference.clearObject();
        publisherAdsPreference.commit();
    }


    /**
     * Each flag is written under a fixed icon key, the same keys getPicasso_isCachedValue reads
     * when given one of the KEY_*_ICONS constants, and all four go into one commit.
     */
    public void setPicasso_isCacheValues(boolean isCached_description_icons,boolean isCached_comparison_icons,boolean isCached_trending_categories_icons,boolean isCached_filter_categories_icons)
    {


        //Description Icons
        editor.putBoolean(KEY_DESCRIPTION_ICONS , isCached_description_icons);

        //Comparison Icons
        editor.putBoolean(KEY_COMPARISION_ICONS , isCached_comparison_icons);

        //Trending_Categories_icons
        editor.putBoolean(KEY_TRENDING_CATEGORIES_ICONS , isCached_trending_categories_icons);

        //Filter_Categories_Icons
        editor.putBoolean(KEY_FILTER_CATEGORIES_ICON ,isCached_filter_categories_icons );


        editor.commit();
    }

    /**
     * These timestamps are stored as strings under the TIME_KEY_* constants.
     */
    public void setPicasso_TimeStampValues(String time_description_icons,String time_comparison_icons,String time_trending_categories_icons,String time_filter_categories_icons)
    {

        //Description Icons
        editor.putString(TIME_KEY_DESCRIPTION_ICONS, time_description_icons);

        //Comparison Icons
        editor.putString(TIME_KEY_COMPARISION_ICONS, time_comparison_icons);

        //Trending_Categories_icons
        editor.putString(TIME_KEY_TRENDING_CATEGORIES_ICONS , time_trending_categories_icons);

        //Filter_Categories_Icons
        editor.putString(TIME_KEY_FILTER_CATEGORIES_ICON , time_filter_categories_icons);


        editor.commit();
    }




    /**
     * cacheKey is used as given, so passing KEY_DESCRIPTION_ICONS writes the same entry as the
     * four-flag overload above.
     */
    public void setPicasso_isCacheValues(boolean isCached , String cacheKey)
    {


        editor.putBoolean(cacheKey , isCached);


        editor.commit();
    }

    public void setPicasso_TimeStampValues(long timestamp , String cacheKey)
    {

        // The key is "time_" plus cacheKey, so cacheKey "description_icons" gives
        // "time_description_icons", the same name the String overload writes as
        // TIME_KEY_DESCRIPTION_ICONS.
        editor.putLong("time_"+cacheKey, timestamp);



        editor.commit();
    }


    public boolean getPicasso_isCachedValue(String cacheKey)
    {
       return pref.getBoolean(cacheKey,false);
    }

    public long getPicasso_TimeStampValue(String cacheKey)
    {
        // Returns 0 when no timestamp is stored, including after clearUserSettings.
        return pref.getLong("time_"+cacheKey,0l);
    }




    public void setPicasso_isCached(boolean isCached , String cacheKey , String cacheValue)
    {


        // The key joins both strings, so cacheKey "brand" with cacheValue "7" gives
        // "isCached_brand_7", one flag per pair.
        editor.putBoolean("isCached_"+cacheKey+"_"+cacheValue , isCached);


        editor.commit();
    }

    public boolean getPicasso_isCached(String cacheKey , String cacheValue)
    {
        // Reads false for any pair never marked, so everything counts as uncached after a clear.
        return pref.getBoolean("isCached_"+cacheKey+"_"+cacheValue,false);

    }



    public void setSubNotificationPref(String prefKey,String name,boolean isChecked)
    {
        // One flag per topic and item: prefKey "deals" with name "phones" gives
        // "pref_notify_deals_phones".
        editor.putBoolean("pref_notify_"+prefKey+"_"+name , isChecked);
        editor.commit();
    }
    public boolean getSubNotificationPref(String prefKey,String name)
    {
        // Defaults to true, so an item is on until the user turns it off, and again after
        // clearUserSettings.
        return pref.getBoolean("pref_notify_"+prefKey+"_"+name,true);

    }

    public void setSubNotificationPrefEnable(String prefKey,boolean isChecked)
    {
        // The topic-wide switch uses "pref_notify_" plus prefKey alone, so it is stored apart from
        // the per-item flags and changes none of them.
        editor.putBoolean("pref_notify_"+prefKey, isChecked);
        editor.commit();
    }
    public boolean getSubNotificationPrefEnable(String prefKey)
    {
        // Like the per-item flags, the topic switch reads true when never stored.
        return pref.getBoolean("pref_notify_"+prefKey,true);

    }





}
