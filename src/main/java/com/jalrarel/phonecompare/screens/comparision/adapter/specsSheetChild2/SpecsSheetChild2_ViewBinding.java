/*
 * Fills the category-name, left-value and right-value text views of a SpecsSheetChild2 from a
 * source view, and nulls them on unbind. One instance serves one target, and unbind works only
 * once.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild2;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsSheetChild2_ViewBinding implements Unbinder {
    private SpecsSheetChild2 target;

    /**
     * Each required lookup fails if the id is missing from source or the view is not an
     * AppCompatTextView.
     */
    public SpecsSheetChild2_ViewBinding(SpecsSheetChild2 target, View source) {
        this.target = target;

        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
        target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
        target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes a repeated unbind throw instead of silently clearing the
        // fields again.
        SpecsSheetChild2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryName = null;
        target.tvCategoryValueLeft = null;
        target.tvCategoryValueRight = null;
    }
}
