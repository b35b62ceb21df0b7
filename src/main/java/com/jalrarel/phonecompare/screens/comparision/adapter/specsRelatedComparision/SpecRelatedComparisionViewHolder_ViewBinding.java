/*
 * Connects the thirteen annotated view fields of a SpecRelatedComparisionViewHolder to children of
 * a source view, and later releases them. The constructor looks each view up by id and casts it to
 * the field's declared type. Utils.findRequiredViewAsType fails at once if an id is absent or the
 * view has the wrong type, so the layout must contain every listed id. unbind nulls the same
 * thirteen fields and must be called at most once. A second call throws because the target
 * reference has already been cleared.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsRelatedComparision;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class SpecRelatedComparisionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder. It is set in the constructor and becomes null in unbind, marking the
   * binding as cleared.
   */
  private SpecRelatedComparisionViewHolder target;

  public SpecRelatedComparisionViewHolder_ViewBinding(SpecRelatedComparisionViewHolder target,
      View source) {
    this.target = target;

    // The lookups are independent, so their order does not matter. Each quoted field name only
    // appears in the error message when that lookup fails.
    target.cpScoreLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_score_left, "field 'cpScoreLeft'", CircularProgressBar.class);
    target.tvScoreLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvScore_left, "field 'tvScoreLeft'", AppCompatTextView.class);
    target.tvScoreRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvScore_right, "field 'tvScoreRight'", AppCompatTextView.class);
    target.ivThumnailLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_ivThumnail_left, "field 'ivThumnailLeft'", AppCompatImageView.class);
    target.tvProductNameLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvProductName_left, "field 'tvProductNameLeft'", AppCompatTextView.class);
    target.tvPriceLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvPrice_left, "field 'tvPriceLeft'", AppCompatTextView.class);
    target.llProductNameLeft = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_llProductName_left, "field 'llProductNameLeft'", LinearLayout.class);
    target.cpScoreRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_score_right, "field 'cpScoreRight'", CircularProgressBar.class);
    // This view is bound like the others even though the holder's bind writes nothing into it.
    target.tvSpecScoreRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvSpecScore_right, "field 'tvSpecScoreRight'", AppCompatTextView.class);
    target.ivThumnailRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_ivThumnail_right, "field 'ivThumnailRight'", AppCompatImageView.class);
    target.tvProductNameRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvProductName_right, "field 'tvProductNameRight'", AppCompatTextView.class);
    target.tvPriceRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_tvPrice_right, "field 'tvPriceRight'", AppCompatTextView.class);
    target.llProductNameRight = Utils.findRequiredViewAsType(source, R.id.comaprision_specs_related_comaprision_llProductName_right, "field 'llProductNameRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpecRelatedComparisionViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise null fields on a holder that may
    // already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so the binding holds no reference to the holder
    // afterward.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other as well.
    target.cpScoreLeft = null;
    target.tvScoreLeft = null;
    target.tvScoreRight = null;
    target.ivThumnailLeft = null;
    target.tvProductNameLeft = null;
    target.tvPriceLeft = null;
    target.llProductNameLeft = null;
    target.cpScoreRight = null;
    target.tvSpecScoreRight = null;
    target.ivThumnailRight = null;
    target.tvProductNameRight = null;
    target.tvPriceRight = null;
    target.llProductNameRight = null;
  }
}
