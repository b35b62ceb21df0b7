// Stand-in for crystalrangeseekbar (not served): a one-thumb seek bar that tracks its value and reports it.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;

/**
 * Values run from minValue to maxValue; the thumb sits at a normalized position 0..100. Setters
 * take effect on apply(), as in the library. The selected value comes back rounded (a Long).
 */
public class CrystalSeekbar extends BaseCrystalSeekbar<CrystalSeekbar> {
    private OnSeekbarChangeListener onSeekbarChangeListener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    double startMaxNormalized(float start) {
        return 100d;
    }

    public float getMinValue() {
        return absoluteMinValue;
    }

    public float getMaxValue() {
        return absoluteMaxValue;
    }

    /** The listener hears the current value at once, then every change. */
    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        onSeekbarChangeListener = listener;
        notifyListener();
    }

    @Override
    void notifyListener() {
        if (onSeekbarChangeListener != null) {
            onSeekbarChangeListener.valueChanged(getSelectedMinValue());
        }
    }

    @Override
    boolean twoThumbs() {
        return false;
    }

    @Override
    void moveThumb(double normalized) {
        normalizedMinValue = normalized;
    }
}
