// Stand-in for crystalrangeseekbar (not served): listener of CrystalRangeSeekbar's selected range.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
