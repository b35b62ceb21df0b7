package com.jalrarel.phonecompare.utils.ViewPager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots under a SwapViewPager; the dot of the selected page is drawn solid, the others
 * faded.
 */
public class IndicatorView extends LinearLayout {
    private static final int DOT_DP = 7;
    private static final int COLOR_SELECTED = 0xFF424242;
    private static final int COLOR_NORMAL = 0x66424242;

    public IndicatorView(Context context) {
        super(context);
        init();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the dots with count new ones, none selected.
     */
    public void setUpView(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(DOT_DP * density);
        int margin = Math.round(3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            dot.setBackgroundDrawable(dot(COLOR_NORMAL));
            addView(dot, params);
        }
    }

    /**
     * Marks the dot of page index as selected; an index without a dot selects none.
     */
    public void setSelectIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundDrawable(dot(i == index ? COLOR_SELECTED : COLOR_NORMAL));
        }
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
