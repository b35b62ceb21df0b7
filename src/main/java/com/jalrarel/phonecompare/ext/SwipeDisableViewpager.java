package com.jalrarel.phonecompare.ext;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: pages change only through setCurrentItem, e.g. from its tabs.
 */
public class SwipeDisableViewpager extends ViewPager {

    public SwipeDisableViewpager(Context context) {
        super(context);
    }

    public SwipeDisableViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
