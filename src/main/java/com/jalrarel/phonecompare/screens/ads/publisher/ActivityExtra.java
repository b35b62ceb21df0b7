package com.jalrarel.phonecompare.screens.ads.publisher;

/**
 * One intent extra of a publisher ad that opens a screen of the app: key and string value, as the
 * ad's activity_extras list gives them.
 */
public class ActivityExtra {
    public String key;
    public String value;
}
