/*
 * Connects the phone card holder's six view fields to views found by id in the item layout, and
 * sets them back to null on unbind so the holder no longer refers to those views.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class ProductCategoryViewHolder_ViewBinding implements Unbinder {
  private ProductCategoryViewHolder target;

  public ProductCategoryViewHolder_ViewBinding(ProductCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view is not of the named
    // class. A layout that drops one of these ids therefore fails when the holder is created, not
    // later in bind.
    target.pbSpecScore = Utils.findRequiredViewAsType(source, R.id.trending_progress_spec_score, "field 'pbSpecScore'", CircularProgressBar.class);
    target.tvSpecScoreValue = Utils.findRequiredViewAsType(source, R.id.trending_tvSpecScoreValue, "field 'tvSpecScoreValue'", AppCompatTextView.class);
    target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.trending_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.trending_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.trending_ivShare, "field 'ivShare'", AppCompatImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.trending_tvPrice, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ProductCategoryViewHolder target = this.target;
    // target is cleared before the fields, so a second call to unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbSpecScore = null;
    target.tvSpecScoreValue = null;
    target.ivThumnail = null;
    target.tvProductName = null;
    target.ivShare = null;
    target.tvPrice = null;
  }
}
