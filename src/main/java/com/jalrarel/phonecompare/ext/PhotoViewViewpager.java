package com.jalrarel.phonecompare.ext;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the full-screen image screens. Its pages hold zoomable photo views, whose pinch
 * gestures can make ViewPager's touch interception throw "pointerIndex out of range"; such an
 * event is not intercepted, so the zoom keeps it.
 */
public class PhotoViewViewpager extends ViewPager {

    public PhotoViewViewpager(Context context) {
        super(context);
    }

    public PhotoViewViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
