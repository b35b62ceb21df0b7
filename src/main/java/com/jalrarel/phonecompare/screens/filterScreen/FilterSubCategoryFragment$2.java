package com.jalrarel.phonecompare.screens.filterScreen;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;

import java.util.ArrayList;

/**
 * Copies seek bar changes into the two price inputs and the first option.
 */
final class FilterSubCategoryFragment$2 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    final FilterSubCategoryFragment subCategoryFragment;
    final ArrayList options;

    FilterSubCategoryFragment$2(FilterSubCategoryFragment fragment, ArrayList list) {
        subCategoryFragment = fragment;
        options = list;
    }

    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        subCategoryFragment.leftPriceInput.setText(String.valueOf(minValue));
        subCategoryFragment.rightPriceInput.setText(String.valueOf(maxValue));

        ((Entity_FilterCategoryOptions) options.get(0)).setActual_value(minValue + "_" + maxValue);
    }
}
