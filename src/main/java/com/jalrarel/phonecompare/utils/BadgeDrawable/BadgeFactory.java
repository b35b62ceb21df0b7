package com.jalrarel.phonecompare.utils.BadgeDrawable;

import android.content.Context;

/**
 * Entry point of the badge builder: BadgeFactory.create(ctx).set...(..).bind(view).
 */
public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
