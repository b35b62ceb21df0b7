// Stand-in for crystalrangeseekbar (not served): a two-thumb range seek bar that tracks its range and reports it.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Values run from minValue to maxValue; each thumb sits at a normalized position 0..100, the left
 * one never past the right one. Setters take effect on apply(), as in the library. Selected values
 * come back rounded (Longs).
 */
public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 100d;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /** Takes the values set above, moves the thumbs to the start values and reports the range. */
    public void apply() {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        float start = Math.max(absoluteMinValue, Math.min(minStartValue, absoluteMaxValue));
        float end = Math.max(start, Math.min(maxStartValue, absoluteMaxValue));
        normalizedMinValue = valueToNormalized(start);
        normalizedMaxValue = valueToNormalized(end);
        invalidate();
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return Math.round(normalizedToValue(normalizedMinValue));
    }

    public Number getSelectedMaxValue() {
        return Math.round(normalizedToValue(normalizedMaxValue));
    }

    /** The listener hears the current range at once, then every change. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
        notifyListener();
    }

    private void notifyListener() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private double valueToNormalized(double value) {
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
        float minX = toX(normalizedMinValue);
        float maxX = toX(normalizedMaxValue);
        int active = isEnabled() ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(barLeft(), cy - barHeight / 2, barLeft() + barWidth(), cy + barHeight / 2, paint);
        paint.setColor(active);
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, paint);
        canvas.drawCircle(minX, cy, thumbRadius, paint);
        canvas.drawCircle(maxX, cy, thumbRadius, paint);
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
                // the thumb nearer to the touch is the one that moves
                draggingMin = Math.abs(normalized - normalizedMinValue) <= Math.abs(normalized - normalizedMaxValue)
                        && !(normalizedMinValue == normalizedMaxValue && normalized > normalizedMaxValue);
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    normalizedMinValue = Math.min(normalized, normalizedMaxValue);
                } else {
                    normalizedMaxValue = Math.max(normalized, normalizedMinValue);
                }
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
