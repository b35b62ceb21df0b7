/*
 * Fills the category-name and left, center and right value text views of a SpecsSheetChild3 from a
 * source view, and nulls them on unbind. One instance serves one target, and unbind works only
 * once.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsSheetChild3;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsSheetChild3_ViewBinding implements Unbinder {
    private SpecsSheetChild3 target;

    /**
     * Each required lookup fails if the id is missing from source or the view is not an
     * AppCompatTextView; the quoted field name goes into that failure message.
     */
    public SpecsSheetChild3_ViewBinding(SpecsSheetChild3 target, View source) {
        this.target = target;

        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryName, "field 'tvCategoryName'", AppCompatTextView.class);
        target.tvCategoryValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueLeft, "field 'tvCategoryValueLeft'", AppCompatTextView.class);
        target.tvCategoryValueCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueCenter, "field 'tvCategoryValueCenter'", AppCompatTextView.class);
        target.tvCategoryValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_sheet_tvCategoryValueRight, "field 'tvCategoryValueRight'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so a second unbind throws "Bindings
        // already cleared."
        SpecsSheetChild3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategoryName = null;
        target.tvCategoryValueLeft = null;
        target.tvCategoryValueCenter = null;
        target.tvCategoryValueRight = null;
    }
}
