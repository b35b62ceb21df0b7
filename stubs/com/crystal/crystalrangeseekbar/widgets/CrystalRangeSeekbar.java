// Stand-in for crystalrangeseekbar (not served): a two-thumb range seek bar that tracks its range and reports it.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Values run from minValue to maxValue; each thumb sits at a normalized position 0..100, the left
 * one never past the right one. Setters take effect on apply(), as in the library. Selected values
 * come back rounded (Longs).
 */
public class CrystalRangeSeekbar extends BaseCrystalSeekbar<CrystalRangeSeekbar> {
    private float maxStartValue = 100f;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    @Override
    double startMaxNormalized(float start) {
        return valueToNormalized(Math.max(start, Math.min(maxStartValue, absoluteMaxValue)));
    }

    /** The listener hears the current range at once, then every change. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        onRangeSeekbarChangeListener = listener;
        notifyListener();
    }

    @Override
    void notifyListener() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    @Override
    boolean twoThumbs() {
        return true;
    }

    /** The thumb nearer to the touch is the one that moves. */
    @Override
    void onThumbDown(double normalized) {
        draggingMin = Math.abs(normalized - normalizedMinValue) <= Math.abs(normalized - normalizedMaxValue)
                && !(normalizedMinValue == normalizedMaxValue && normalized > normalizedMaxValue);
    }

    @Override
    void moveThumb(double normalized) {
        if (draggingMin) {
            normalizedMinValue = Math.min(normalized, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(normalized, normalizedMinValue);
        }
    }
}
