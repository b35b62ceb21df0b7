package com.jalrarel.phonecompare.utils.ParallaxScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ScrollView with a parallax header: the first view inside its content scrolls slower than the
 * rest (at 1 / PARALLAX_FACTOR of the speed), so the rest slides over it.
 */
public class ScrollView extends android.widget.ScrollView {
    private static final float PARALLAX_FACTOR = 1.9f;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                View header = content.getChildAt(0);
                header.setTranslationY(t - t / PARALLAX_FACTOR);
            }
        }
    }
}
