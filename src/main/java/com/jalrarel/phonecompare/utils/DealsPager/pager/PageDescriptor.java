/*
 * Parcelable set of string values describing one page, read through getters: fragment tag, title,
 * URLs, settings and extras.
 */
package com.jalrarel.phonecompare.utils.DealsPager.pager;

import android.os.Parcelable;

public interface PageDescriptor extends Parcelable {

    String getSearchUrl();
    String getExtras();
    String getSearchUrlSeparator();
    String getTitle();
    String getFragmentTag();
    String getUrl();
    String getSettings();

}
