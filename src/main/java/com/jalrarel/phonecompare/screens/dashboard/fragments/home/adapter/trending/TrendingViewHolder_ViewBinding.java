/*
 * Fills the five view fields of a TrendingViewHolder from one item view and nulls them on unbind,
 * so a holder can drop its views when released.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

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

    // Each lookup throws an exception naming the field if the id is absent from the item layout or
    // the view has another type, so a layout change shows up when the holder is built rather than
    // at bind time.
    target.SpecScore = Utils.findRequiredViewAsType(source, R.id.home_trending_progress_spec_score, "field 'SpecScore'", CircularProgressBar.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.home_trending_ivThumnail, "field 'ivThumbnail'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.home_trending_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.tvSpecScoreValue = Utils.findRequiredViewAsType(source, R.id.home_trending_tvSpecScoreValue, "field 'tvSpecScoreValue'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.home_trending_tvPrice, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrendingViewHolder target = this.target;
    // Guards against unbinding twice; target is nulled before the fields, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SpecScore = null;
    target.ivThumbnail = null;
    target.tvProductName = null;
    target.tvSpecScoreValue = null;
    target.tvPrice = null;
  }
}
