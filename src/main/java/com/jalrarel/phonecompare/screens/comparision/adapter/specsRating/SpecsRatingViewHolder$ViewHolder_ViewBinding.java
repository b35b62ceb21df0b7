/*
 * Connects the nine rating views of a SpecsRatingViewHolder.ViewHolder to the matching children of
 * a source view, and later releases them. The constructor looks up each view by id and casts it to
 * the declared type. Utils.findRequiredViewAsType fails at once if a view is missing or has
 * another type. unbind nulls the same fields and may be called only once per binding.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsRating;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsRatingViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private SpecsRatingViewHolder.ViewHolder target;

  public SpecsRatingViewHolder$ViewHolder_ViewBinding(SpecsRatingViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is absent from source or
    // the view has the wrong type.
    target.tvRatingLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvRating_left, "field 'tvRatingLeft'", AppCompatTextView.class);
    target.tvBasedOnLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvBasedOn_left, "field 'tvBasedOnLeft'", AppCompatTextView.class);
    target.llRatingLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llRating_left, "field 'llRatingLeft'", LinearLayoutCompat.class);
    target.tvRatingCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvRating_center, "field 'tvRatingCenter'", AppCompatTextView.class);
    target.tvBasedOnCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvBasedOn_center, "field 'tvBasedOnCenter'", AppCompatTextView.class);
    target.llRatingCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llRating_center, "field 'llRatingCenter'", LinearLayoutCompat.class);
    target.tvRatingRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvRating_right, "field 'tvRatingRight'", AppCompatTextView.class);
    target.tvBasedOnRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvBasedOn_right, "field 'tvBasedOnRight'", AppCompatTextView.class);
    target.llRatingRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llRating_right, "field 'llRatingRight'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SpecsRatingViewHolder.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer keeps the holder reachable, even
    // while its fields are being nulled.
    this.target = null;

    target.tvRatingLeft = null;
    target.tvBasedOnLeft = null;
    target.llRatingLeft = null;
    target.tvRatingCenter = null;
    target.tvBasedOnCenter = null;
    target.llRatingCenter = null;
    target.tvRatingRight = null;
    target.tvBasedOnRight = null;
    target.llRatingRight = null;
  }
}
