package com.jalrarel.phonecompare.utils.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a swipeable ("swap") story's images, paired with an IndicatorView.
 */
public class SwapViewPager extends ViewPager {

    public SwapViewPager(Context context) {
        super(context);
    }

    public SwapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
