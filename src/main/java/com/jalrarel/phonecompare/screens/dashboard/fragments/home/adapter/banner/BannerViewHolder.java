/*
 * Binds one home-screen banner's data into a list row: it loads the banner image through Picasso
 * with memory and network caching both turned off, fills the title and subtitle, and sets up a row
 * click. The constructor runs ButterKnife.bind before bind() is called, because bind writes to the
 * three injected views. A click either opens the banner's URL or starts an activity named by the
 * banner with its extras. In both cases it then records a click event carrying the banner title.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.banner;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.KeyFeature;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class BannerViewHolder extends KeyFeature.ItemViewHolder<HomeResponse.BannersListData> {
  @BindView(R.id.home_ivBanner) AppCompatImageView ivBanner;
  @BindView(R.id.home_tvBannerTitle) AppCompatTextView tvBannerTitle;
  @BindView(R.id.home_tvBannerSubTitle) AppCompatTextView tvBannerSubTitle;

  /**
   * Picasso instance handed in by whoever creates the holder; bind calls it without a null check,
   * so it must be non-null.
   */
  private Picasso picasso;
  private View itemView;
  private HomeResponse.BannersListData banner;

  public BannerViewHolder(final View itemView, final Picasso picasso) {
    super(itemView);
    this.itemView = itemView;
    this.picasso = picasso;
    ButterKnife.bind(this, itemView);
  }

  @Override
  public final void bind(final HomeResponse.BannersListData banner) {
    this.banner = banner;

    String imageUrl=banner.getImageUrl();
    String bannerId=banner.getBannerId();
    // A null or empty image URL falls back to a path built from the banner id, for example id "7"
    // gives ".../7/1.jpg".
    if (TextUtils.isEmpty(imageUrl)) {
      // No explicit image: fall back to the default banner image for this id
      picasso.load("https://api.phones.example/app/banners_home_screen_images/" + bannerId + "/1.jpg")
              .memoryPolicy(MemoryPolicy.NO_CACHE)
              .networkPolicy(NetworkPolicy.NO_CACHE)
              .into(ivBanner);
    } else {
      picasso.load(imageUrl)
              .memoryPolicy(MemoryPolicy.NO_CACHE)
              .networkPolicy(NetworkPolicy.NO_CACHE)
              .into(ivBanner);
    }

    String title = banner.getBannerTitle();
    // Empty titles are set to "" rather than left alone, so a recycled row never keeps a previous
    // banner's text.
    if (TextUtils.isEmpty(title)) {
      tvBannerTitle.setText("");
    } else {
      tvBannerTitle.setText(title);
    }

    String subTitle = banner.getBannerDescription();
    if (TextUtils.isEmpty(subTitle)) {
      tvBannerSubTitle.setText("");
    } else {
      tvBannerSubTitle.setText(subTitle);
    }

    // The lambda captures this call's banner, so a click always acts on the banner last bound to
    // this row.
    itemView.setOnClickListener(view -> openBanner(banner, view));
  }

  private void openBanner(HomeResponse.BannersListData banner, View view) {
    // Only a null open URL selects the in-app activity path; an empty but non-null URL still goes
    // to IntentUtils.openUrl.
    if (banner.getOpenUrl() == null) {
      Intent intent = new Intent();
      // The target class comes from the response by name and is resolved in this context's own
      // package.
      intent.setClassName(itemView.getContext(), banner.getActivityName());
      for (HomeResponse.ActivityExtra extra : banner.getActivityExtras()) {
        // Each extra is copied as a key/value pair; a later extra with a duplicate key overwrites
        // an earlier one.
        intent.putExtra(extra.getExtrasKeyName(), extra.getExtrasKeyValue());
      }
      itemView.getContext().startActivity(intent);
    } else {
      IntentUtils.openUrl(itemView.getContext(), banner.getOpenUrl());
    }

    // The event is logged after either path has started, using the title as it is, even if it is
    // empty.
    EventTracker.trackEvent(
            "click", "banner", banner.getBannerTitle());
  }
}
