/*
 * Sends analytics events to Firebase Analytics. Each static method packs its string arguments into
 * a Bundle under fixed keys and hands it, with the event name, to setEnableEvent, which logs only
 * while the flag given to the constructor is true. The analytics instance and the flag are static,
 * so the constructor must run before any event method, and each later construction replaces both
 * for all callers.
 */
package com.jalrarel.phonecompare.Analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Firebase {
 /**
  * Shared by all callers and null until the constructor runs.
  */
 private static FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "Firebase";
    private static Boolean isFirebaseLogActive;
  /**
   * Assigning through this still writes the static fields, so the most recent context and flag
   * passed in decide the behaviour of every static call.
   */
  public Firebase(Context context, Boolean isFirebaseLogActive) {
        this.isFirebaseLogActive = isFirebaseLogActive;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }
    public static void ProductDescription(String event_name,
                                           String pre_active_screen,
                                           String product,
                                           String product_brand) {

     // product_name is the key also used by Favourites, SingleScreenshot, Share and ShareReceived,
     // so all of these events report the product under one parameter.
     Bundle bundle = new Bundle();
     bundle.putString("previous_screen", pre_active_screen);
     bundle.putString("product_name", product);
     setEnableEvent(event_name, bundle);


    }
    public static void ProductComparison(String event_name,
                                         String pre_active_screen,
                                         String first_product,
                                         String second_product,
                                         String first_product_brand,
                                         String second_product_brand) {

         Bundle bundle = new Bundle();
         bundle.putString("previous_screen", pre_active_screen);
        // The two names are joined into one value: "A" and "B" give "A vs B". CompareScreenshot,
        // ShareCompare and ShareCompareReceived join their names the same way.
        bundle.putString("comparison_name", first_product + " vs " + second_product);
         setEnableEvent(event_name, bundle);


    }

    public static void Stories(String event_name,
                               String pre_active_screen,
                               String story_source,
                               String story_link,
                               String story_id,
                               String story_title){
        // Bundle.putString accepts null, so any missing story field is stored as null rather than
        // failing.
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("story_source", story_source);
        bundle.putString("story_link", story_link);
        bundle.putString("story_id", story_id);
        bundle.putString("story_title", story_title);

        setEnableEvent(event_name, bundle);


    }

    public static void Favourites(String event_name,
                                  String pre_active_screen,
                                  String favourite_product){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("product_name", favourite_product);

        setEnableEvent(event_name, bundle);


    }

    public static void SingleScreenshot(String event_name,
                                        String pre_active_screen,
                                        String screen_shot_of){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("product_name", screen_shot_of);

        setEnableEvent(event_name, bundle);


    }
    public static void CompareScreenshot(String event_name,
                                         String pre_active_screen,
                                         String screen_shot_of_first,
                                         String screen_shot_of_second){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("comparison_name", screen_shot_of_first + " vs " + screen_shot_of_second);

        setEnableEvent(event_name, bundle);


    }

    public static void Filters(String event_name,
                               String pre_active_screen,
                               String filter_catagory,
                               String filter_sub_catagory){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        // The category becomes part of the key, so each category is its own parameter. Category
        // brand with sub-category x is sent as filter_brand = x, and a null category gives the key
        // filter_null.
        bundle.putString("filter_"+filter_catagory, filter_sub_catagory);

        setEnableEvent(event_name, bundle);


    }


    /**
     * Unlike the other methods, the event name is fixed here and only the device id is sent.
     */
    public static void ShareApp(String deviceId){
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        setEnableEvent("share_app_link", bundle);
    }
    public static void Share(String event_name,
                             String pre_active_screen,
                             String productname){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("product_name", productname);
        setEnableEvent(event_name, bundle);
    }
    public static void ShareCompare(String event_name,
                                    String pre_active_screen,
                                    String productfirst,
                                    String productsecond){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("comparison_name", productfirst + " vs " + productsecond);
        setEnableEvent(event_name, bundle);
    }

    public static void ShareReceived(String event_name,
                             String pre_active_screen,
                             String productname){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("product_name", productname);
        setEnableEvent(event_name, bundle);
    }
    public static void ShareCompareReceived(String event_name,
                                    String pre_active_screen,
                                    String productfirst,
                                    String productsecond){
        Bundle bundle = new Bundle();
        bundle.putString("previous_screen", pre_active_screen);
        bundle.putString("comparison_name", productfirst + " vs " + productsecond);

        setEnableEvent(event_name, bundle);
    }

    /**
     * The flag is a Boolean unboxed in the if, so a call made before the constructor has set it
     * throws NullPointerException. When the flag is false, the bundle is dropped without logging.
     */
    public static void setEnableEvent(String event_name, Bundle bundle) {
        if (isFirebaseLogActive)
            mFirebaseAnalytics.logEvent(event_name,bundle);
    }

}
