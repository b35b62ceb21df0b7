// Stand-in for crystalrangeseekbar (not served): what its one-thumb and two-thumb seek bars share.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Values run from minValue to maxValue; a thumb sits at a normalized position 0..100. Setters take
 * effect on apply(), as in the library. Selected values come back rounded (Longs). S is the bar's
 * own class, which the setters return.
 */
abstract class BaseCrystalSeekbar<S extends BaseCrystalSeekbar<S>> extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    float absoluteMinValue = 0f;
    float absoluteMaxValue = 100f;
    double normalizedMinValue = 0d;
    double normalizedMaxValue = 100d;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    BaseCrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
    }

    @SuppressWarnings("unchecked")
    public S setMinValue(float minValue) {
        this.minValue = minValue;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return (S) this;
    }

    /** Takes the values set above, moves the thumbs to the start values and reports them. */
    public void apply() {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        float start = Math.max(absoluteMinValue, Math.min(minStartValue, absoluteMaxValue));
        normalizedMinValue = valueToNormalized(start);
        normalizedMaxValue = startMaxNormalized(start);
        invalidate();
        notifyListener();
    }

    /** The normalized position of the upper end after apply(), given the lower start value. */
    abstract double startMaxNormalized(float start);

    /** Tells the listener the selected value(s). */
    abstract void notifyListener();

    /** Whether the bar has a second (upper) thumb. */
    abstract boolean twoThumbs();

    /** A touch went down at the normalized position. */
    void onThumbDown(double normalized) {
    }

    /** Moves the dragged thumb to the normalized position (0..100). */
    abstract void moveThumb(double normalized);

    public Number getSelectedMinValue() {
        return Math.round(normalizedToValue(normalizedMinValue));
    }

    public Number getSelectedMaxValue() {
        return Math.round(normalizedToValue(normalizedMaxValue));
    }

    double valueToNormalized(double value) {
        double range = absoluteMaxValue - absoluteMinValue;
        return range == 0 ? 0d : (value - absoluteMinValue) / range * 100d;
    }

    private double normalizedToValue(double normalized) {
        return absoluteMinValue + normalized / 100d * (absoluteMaxValue - absoluteMinValue);
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(double normalized) {
        return barLeft() + (float) (normalized / 100d) * barWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float from = twoThumbs() ? toX(normalizedMinValue) : barLeft();
        float to = toX(twoThumbs() ? normalizedMaxValue : normalizedMinValue);
        int active = isEnabled() ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(barLeft(), cy - barHeight / 2, barLeft() + barWidth(), cy + barHeight / 2, paint);
        paint.setColor(active);
        canvas.drawRect(from, cy - barHeight / 2, to, cy + barHeight / 2, paint);
        if (twoThumbs()) {
            canvas.drawCircle(from, cy, thumbRadius, paint);
        }
        canvas.drawCircle(to, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double normalized = Math.max(0d, Math.min(100d, (event.getX() - barLeft()) / barWidth() * 100d));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onThumbDown(normalized);
                // fall through
            case MotionEvent.ACTION_MOVE:
                moveThumb(normalized);
                invalidate();
                notifyListener();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
