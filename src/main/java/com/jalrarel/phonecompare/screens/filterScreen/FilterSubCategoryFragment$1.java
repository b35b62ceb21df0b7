package com.jalrarel.phonecompare.screens.filterScreen;

import android.widget.CompoundButton;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;

import java.util.ArrayList;

/**
 * Ties the price switch to the price controls and to the state of the first option.
 */
final class FilterSubCategoryFragment$1 implements CompoundButton.OnCheckedChangeListener {
    final FilterSubCategoryFragment subCategoryFragment;
    final ArrayList options;

    FilterSubCategoryFragment$1(FilterSubCategoryFragment fragment, ArrayList list) {
        subCategoryFragment = fragment;
        options = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off disables both the seek bar and the two inputs, and the inputs
        // also stop taking focus.
        subCategoryFragment.priceRangeSeekbar.setEnabled(isChecked);
        subCategoryFragment.leftPriceInput.setEnabled(isChecked);
        subCategoryFragment.leftPriceInput.setFocusable(isChecked);
        subCategoryFragment.rightPriceInput.setEnabled(isChecked);
        subCategoryFragment.rightPriceInput.setFocusable(isChecked);

        ((Entity_FilterCategoryOptions) options.get(0)).setChecked(isChecked);
    }
}
