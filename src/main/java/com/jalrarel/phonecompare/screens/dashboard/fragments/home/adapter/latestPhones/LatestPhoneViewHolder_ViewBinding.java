/*
 * Connects LatestPhoneViewHolder's six injected view fields to the row layout and releases them,
 * in the ButterKnife binding pattern. The constructor resolves each view by id and expected type
 * and throws if any is absent or of another type. unbind nulls all six fields and may run only
 * once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.latestPhones;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.R;

public class LatestPhoneViewHolder_ViewBinding implements Unbinder {
  private LatestPhoneViewHolder target;

  public LatestPhoneViewHolder_ViewBinding(LatestPhoneViewHolder target, View source) {
    this.target = target;

    target.pbSpecScore = Utils.findRequiredViewAsType(source, R.id.home_latest_phone_progress_spec_score, "field 'pbSpecScore'", CircularProgressBar.class);
    // This id has a home_trending prefix while the others use home_latest_phone, so the row layout
    // must define that exact id for binding to succeed.
    target.tvSpecScoreValue = Utils.findRequiredViewAsType(source, R.id.home_trending_tvSpecScoreValue, "field 'tvSpecScoreValue'", AppCompatTextView.class);
    target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.home_latest_phone_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.home_latest_phone_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.home_latest_phone_ivShare, "field 'ivShare'", AppCompatImageView.class);
    // Lookups run in field order, so the first missing id decides which field name appears in the
    // error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.home_latest_phone_tvPrice, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LatestPhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated call throw instead of running
    // twice.
    this.target = null;

    target.pbSpecScore = null;
    target.tvSpecScoreValue = null;
    target.ivThumnail = null;
    target.tvProductName = null;
    target.ivShare = null;
    target.tvPrice = null;
  }
}
