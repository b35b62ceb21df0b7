// Stand-in for crystalrangeseekbar (not served): listener of CrystalSeekbar's selected value.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
