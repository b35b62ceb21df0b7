/*
 * Sets the view fields of a TrendingViewHolder: the constructor looks up each view by id and type
 * in the row's view and assigns it. unbind clears those fields and the binding's link to the
 * holder, so it can be called only once.
 */
package com.jalrarel.phonecompare.screens.search.product.adapter.trending;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class TrendingViewHolder_ViewBinding implements Unbinder {
  private TrendingViewHolder target;

  public TrendingViewHolder_ViewBinding(TrendingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type; the message names the field.
    target.SpecScore = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_progress_spec_score, "field 'SpecScore'", CircularProgressBar.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_ivThumnail, "field 'ivThumbnail'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvSpecScore = Utils.findRequiredViewAsType(source, R.id.product_overview_best_competitor_tvSpecScoreValue, "field 'tvSpecScore'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrendingViewHolder target = this.target;
    // A second call fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the link before nulling the fields means the binding no longer refers to the holder
    // once unbind returns.
    this.target = null;

    target.SpecScore = null;
    target.ivThumbnail = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvSpecScore = null;
  }
}
