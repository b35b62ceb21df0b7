// Stand-in for InkPageIndicator (not served): one dot per page of a ViewPager; the current page's dot slides to the selected page.
package com.commit451.inkpageindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads the library's attributes through its R (the first commit's R.java; the attrs are declared
 * in res/values/attrs_inkpageindicator.xml with the same ids in res/values/public.xml).
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Draws one plain dot per adapter page and a selected dot that animates to each newly selected
     * page, tracking the page count through an observer registered in setViewPager; unlike the
     * library, it draws no ink path joining the dots.
     */
    private final int dotDiameter;
    private final int gap;
    private final long animDuration;
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int pageCount;
    private float selectedDotPosition;
    private ValueAnimator animator;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setPageCount(adapter.getCount());
        }
    };

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InkPageIndicator);
        dotDiameter = a.getDimensionPixelSize(R.styleable.InkPageIndicator_dotDiameter, (int) (8 * density));
        gap = a.getDimensionPixelSize(R.styleable.InkPageIndicator_dotGap, (int) (12 * density));
        animDuration = a.getInteger(R.styleable.InkPageIndicator_animationDuration, 400);
        unselectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_pageIndicatorColor, 0x8affffff));
        selectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_currentPageIndicatorColor, 0xffffffff));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
            setPageCount(adapter.getCount());
        }
        selectedDotPosition = viewPager.getCurrentItem();
        invalidate();
    }

    private void setPageCount(int pages) {
        pageCount = pages;
        selectedDotPosition = Math.min(selectedDotPosition, Math.max(0, pages - 1));
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(selectedDotPosition, position);
        animator.setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectedDotPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int requiredWidth() {
        return pageCount * dotDiameter + Math.max(0, pageCount - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(requiredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotDiameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount == 0) {
            return;
        }
        float radius = dotDiameter / 2f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - requiredWidth()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(left + radius + i * (dotDiameter + gap), cy, radius, unselectedPaint);
        }
        canvas.drawCircle(left + radius + selectedDotPosition * (dotDiameter + gap), cy, radius, selectedPaint);
    }
}
