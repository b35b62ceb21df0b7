/*
 * Hand-written ButterKnife binding for BestCompetitorViewHolder: the constructor copies five views
 * from the item layout into the holder's fields, and unbind clears them again.
 */
package com.jalrarel.phonecompare.screens.product.overview.adapter.competitors;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class BestCompetitorViewHolder_ViewBinding implements Unbinder {
  private BestCompetitorViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type; a missing view
   * or a wrong type throws, with the quoted field name in the message.
   */
  public BestCompetitorViewHolder_ViewBinding(BestCompetitorViewHolder target, View source) {
    this.target = target;

    target.SpecScore = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_progress_spec_score, "field 'SpecScore'", CircularProgressBar.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_ivThumnail, "field 'ivThumbnail'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvSpecsScoreValue = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvSpecScoreValue, "field 'tvSpecsScoreValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BestCompetitorViewHolder target = this.target;
    // target is set to null before the fields, so a second unbind call throws
    // IllegalStateException here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the views.
    target.SpecScore = null;
    target.ivThumbnail = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvSpecsScoreValue = null;
  }
}
