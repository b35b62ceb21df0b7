/*
 * Offers the same static event entry points as the Firebase class, with matching names and
 * parameters, plus initiatePush and flush. Every constructor and method body here is empty, so
 * calls return at once without recording, sending or storing anything. Callers can therefore
 * invoke it alongside Firebase with no setup order.
 */
package com.jalrarel.phonecompare.Analytics;

import android.content.Context;

public class MixPanel {


    /**
     * Keeps no state: the context, id and flag are not stored, so constructing it has no effect on
     * later calls.
     */
    public MixPanel(Context context, String distinctId, Boolean initiate) {
    }


    /**
     * Takes the same parameters as Firebase.ProductDescription, so one call site can pass
     * identical arguments to both. Nothing is logged here.
     */
    public static void ProductDescription(String event_name,
                                          String pre_active_screen,
                                          String product,
                                          String product_brand) {
    }

    public static void ProductComparison(String event_name,
                                         String pre_active_screen,
                                         String first_product,
                                         String second_product,
                                         String first_product_brand,
                                         String second_product_brand) {
    }

    public static void Stories(String event_name,
                               String pre_active_screen,
                               String story_source,
                               String story_link,
                               String story_id,
                               String story_title){
    }

    public static void Favourites(String event_name,
                                  String pre_active_screen,
                                  String favourite_product){
    }

    public static void SingleScreenshot(String event_name,
                                        String pre_active_screen,
                                        String screen_shot_of){
    }
    public static void CompareScreenshot(String event_name,
                                         String pre_active_screen,
                                         String screen_shot_of_first,
                                         String screen_shot_of_second){
    }

    public static void Filters(String event_name,
                               String pre_active_screen,
                               String filter_catagory,
                               String filter_sub_catagory){
    }


    public static void ShareApp(String deviceId){
    }
    public static void Share(String event_name,
                             String pre_active_screen,
                             String productname){
    }
    public static void ShareCompare(String event_name,
                                    String pre_active_screen,
                                    String productfirst,
                                    String productsecond){
    }
    public static void ShareReceived(String event_name,
                                     String pre_active_screen,
                                     String productname){
    }
    public static void ShareCompareReceived(String event_name,
                                            String pre_active_screen,
                                            String productfirst,
                                            String productsecond){
    }

    /**
     * Receives a token string but does nothing with it and returns immediately.
     */
    public static void initiatePush(String refreshedToken) {

    }

    /**
     * Has no queue to empty, so calling it at any time, any number of times, has no effect.
     */
    public static void flush() {
    }

}
