/*
 * Shows one profile search result as a row. bind fills the image, username and first name, and a
 * click on the row opens UserProfileActivity for that profile. Picasso loads the image cropped to
 * a circle, falling back to icr_no_profile on error; with no URL or no Picasso, the placeholder is
 * set directly. The profile passed to bind is kept so the click handler can read its id.
 */
package com.jalrarel.phonecompare.screens.search.profile.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.SearchProfileResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

public class SearchProfileViewHolder<T>
  extends SearchProfileAdapter.BaseViewHolder<AdItem> {

  @BindView(R.id.search_ivProfileImg) AppCompatImageView profileivProfileImg;
  @BindView(R.id.search_tvProfileName) AppCompatTextView profiletvProfileName;
  @BindView(R.id.search_tvProfileUserName) AppCompatTextView profiletvProfileUsername;
  @BindView(R.id.parent) LinearLayout parent;
  private Picasso picasso;
  private int userId;
  private SearchProfileResponse profile;
  private View rootView;

  public SearchProfileViewHolder(View itemView, Picasso picasso, int profileId) {
    super(itemView);
    this.rootView = itemView;
    this.picasso = picasso;
    // The third argument is stored in userId as given; the fragment passes the session's user
    // id here.
    this.userId = profileId;
    ButterKnife.bind(this, itemView);
  }

  /**
   * Each field is set from the new value, or cleared when the new profile lacks one, so a
   * recycled row shows nothing from the previous profile.
   */
  @Override
  public void bind(SearchProfileResponse profile) {
    this.profile = profile;
    String profilePicUrl = profile.getProfileImageUrl();
    if (!TextUtils.isEmpty(profilePicUrl) && picasso != null) {
      picasso.load(profilePicUrl)
        .error(R.drawable.icr_no_profile)
        .transform(new CircleTransform())
        .into(profileivProfileImg);
    } else {
      if (picasso != null) {
        // Cancelling stops a pending load for a previous profile from later overwriting the
        // placeholder on this recycled view.
        picasso.cancelRequest(profileivProfileImg);
      }
      profileivProfileImg.setImageResource(R.drawable.icr_no_profile);
    }
    String profileUsername = profile.getUsername();
    if (!TextUtils.isEmpty(profileUsername)) {
      profiletvProfileUsername.setText(profileUsername);
    } else {
      profiletvProfileUsername.setText("");
    }
    String profileName = profile.getFirstName();
    if (!TextUtils.isEmpty(profileName)) {
      profiletvProfileName.setText(profileName);
    } else {
      profiletvProfileName.setText("");
    }
  }

  @OnClick(R.id.parent)
  public void onViewClicked() {
    Intent intent = new Intent(rootView.getContext(), UserProfileActivity.class);
    // The extra's key is the string resource R.string.target, so the receiving activity must read
    // it under the same key.
    intent.putExtra(rootView.getContext().getString(R.string.target), profile.getProfileId());
    rootView.getContext().startActivity(intent);
  }
}
