package com.jalrarel.phonecompare.utils;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * A titled group of preferences in the settings screens, built in XML ("cat_developer",
 * "cat_icon") or in code (one per notification category).
 */
public class PreferenceCategoryTitle extends PreferenceCategory {

    public PreferenceCategoryTitle(Context context) {
        super(context);
    }

    public PreferenceCategoryTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
