/*
 * Renders one latest-phone row with its name, price, thumbnail and a circular spec-score bar, and
 * opens the product screen on tap. The price comes from the first product detail of the lowest
 * affiliate price when one exists. Each field is reset on empty input, so a recycled row does not
 * keep the previous phone's values. A tap passes the product id and name to ProductActivity and
 * logs a click event.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.latestPhones;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.KeyFeature;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.squareup.picasso.Picasso;

public class LatestPhoneViewHolder<T> extends KeyFeature.ItemViewHolder<HomeResponse.LatestPhonesListData> {
  @BindView(R.id.home_latest_phone_progress_spec_score) CircularProgressBar pbSpecScore;
  @BindView(R.id.home_trending_tvSpecScoreValue) AppCompatTextView tvSpecScoreValue;
  @BindView(R.id.home_latest_phone_ivThumnail) AppCompatImageView ivThumnail;
  @BindView(R.id.home_latest_phone_tvProductName) AppCompatTextView tvProductName;
  @BindView(R.id.home_latest_phone_ivShare) AppCompatImageView ivShare;
  @BindView(R.id.home_latest_phone_tvPrice) AppCompatTextView tvPrice;

  private Picasso picasso;
  private View itemView;
  private HomeResponse.LatestPhonesListData phone;

  public LatestPhoneViewHolder(final View itemView,final Picasso picasso) {
    super(itemView);
    this.itemView = itemView;
    this.picasso=picasso;
    ButterKnife.bind(this,itemView);
  }

  @Override
  public final void bind(final HomeResponse.LatestPhonesListData phone) {
    this.phone = phone;

    String title = phone.getProductName();
    if (TextUtils.isEmpty(title)) {
      // A missing name falls back to the app_name string.
      tvProductName.setText(R.string.app_name);;
    } else {
      tvProductName.setText(title);
    }

    String price;

    // The price is the first product detail's new price. A null price object, null list or empty
    // list all use data_empty.
    if(phone.getLowestAffiliatePrice()!=null&&phone.getLowestAffiliatePrice().getProductDetails()!=null
            &&!phone.getLowestAffiliatePrice().getProductDetails().isEmpty()){
      price= phone.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmount();
    }else {
      price=itemView.getContext().getResources().getString(R.string.data_empty);
    }

    // A null or empty new-price amount from the first detail shows blank text.
    if (TextUtils.isEmpty(price)) {
      tvPrice.setText("");
    } else {
      tvPrice.setText(price);
    }

    String thumbnailUrl = phone.getProductImageUrl();
    if (!TextUtils.isEmpty(thumbnailUrl)) {
      if (picasso != null) {
        // If the load fails, the ic_profile image is shown in place of the thumbnail.
        picasso.load(thumbnailUrl).error(R.mipmap.ic_profile).into(ivThumnail);
      }
    } else {
      if (picasso != null) {
        // Cancelling the pending load stops an earlier request for this recycled row from filling
        // the view after it has been cleared.
        picasso.cancelRequest(ivThumnail);
      }
      ivThumnail.setImageDrawable(null);
    }

    String specScore = phone.getScore();
    if (TextUtils.isEmpty(specScore)) {
      // An empty score shows 0 on both the bar and the label.
      pbSpecScore.setProgress(0);
      tvSpecScoreValue.setText("0");
    } else {
      // The label shows only the integer part: "87.5" splits into "87" and "5", so the text reads
      // 87 while the bar gets 87.5.
      String scoreSplit[] = specScore.split("\\.", 2);
      tvSpecScoreValue.setText(scoreSplit[0]);
      pbSpecScore.setProgress(Float.valueOf(specScore));
    }

    // The listener captures this call's phone, so a tap opens the phone last bound to the row.
    itemView.setOnClickListener(view -> openProduct(phone, view));

  }

  private void openProduct(HomeResponse.LatestPhonesListData phone, View view) {
    Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
    intent.putExtra("product_id", phone.getProductId());
    intent.putExtra("product_name", phone.getProductName());
    itemView.getContext().startActivity(intent);
    EventTracker.trackEvent(
            "click", "phone", phone.getProductName());
  }
}
