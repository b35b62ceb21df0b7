// Stand-in for crystalrangeseekbar (not served): a one-thumb seek bar that tracks its value and reports it.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

/**
 * Values run from minValue to maxValue; the thumb sits at a normalized position 0..100. Setters
 * take effect on apply(), as in the library. The selected value comes back rounded (a Long).
 */
public class CrystalSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float absoluteMinValue = 0f;
    private float absoluteMaxValue = 100f;
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 100d;
    private OnSeekbarChangeListener onSeekbarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
    }

    public CrystalSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    public CrystalSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    /** Takes the values set above, moves the thumb to the start value and reports it. */
    public void apply() {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        float start = Math.max(absoluteMinValue, Math.min(minStartValue, absoluteMaxValue));
        normalizedMinValue = valueToNormalized(start);
        normalizedMaxValue = 100d;
        invalidate();
        notifyListener();
    }

    public float getMinValue() {
        return absoluteMinValue;
    }

    public float getMaxValue() {
        return absoluteMaxValue;
    }

    public Number getSelectedMinValue() {
        return Math.round(normalizedToValue(normalizedMinValue));
    }

    public Number getSelectedMaxValue() {
        return Math.round(normalizedToValue(normalizedMaxValue));
    }

    /** The listener hears the current value at once, then every change. */
    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        onSeekbarChangeListener = listener;
        notifyListener();
    }

    private void notifyListener() {
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(getSelectedMinValue());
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float thumbX = barLeft() + (float) (normalizedMinValue / 100d) * barWidth();
        int active = isEnabled() ? Color.rgb(0x1e, 0x88, 0xe5) : Color.GRAY;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(barLeft(), cy - barHeight / 2, barLeft() + barWidth(), cy + barHeight / 2, paint);
        paint.setColor(active);
        canvas.drawRect(barLeft(), cy - barHeight / 2, thumbX, cy + barHeight / 2, paint);
        canvas.drawCircle(thumbX, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                double normalized = (event.getX() - barLeft()) / barWidth() * 100d;
                normalizedMinValue = Math.max(0d, Math.min(100d, normalized));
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
