/*
 * Fills a read-only comment row with the comment text, the author's first name and a circular
 * avatar, and has no like, reply or click handling. bind substitutes a fixed placeholder for empty
 * text and the not-available string for an empty name.
 */
package com.jalrarel.phonecompare.screens.comment.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.squareup.picasso.Picasso;

public class CommentsViewHolderTemp<T> extends CommentsAdapter.PlainHolder<AdItem> {

  @BindView(R.id.article_comment_ivProfileUrl)
  AppCompatImageView ivProfileUrl;

  @BindView(R.id.article_comment_tvProfileName)
  AppCompatTextView tvProfileName;

  @BindView(R.id.article_comment_tvLocation)
  AppCompatTextView tvLocation;

  @BindView(R.id.article_comment_tvDescription)
  AppCompatTextView tvDescription;


  private CommentsResponse response;
  private Picasso picasso;
  private View rootView;

  public CommentsViewHolderTemp(View itemView, Picasso picasso) {
    super(itemView);
    this.rootView = itemView;
    this.picasso = picasso;
    ButterKnife.bind(this, itemView);
  }

  @Override
  public final void bind(CommentsResponse response) {
    this.response = response;

    String description = response.getComment();
    if (TextUtils.isEmpty(description)) {
      tvDescription.setText("ヽ(^o^)ノ");
    } else {
      tvDescription.setText(description);
    }

    String location = "";
    if (TextUtils.isEmpty(location)) {
      tvLocation.setVisibility(View.GONE);
    } else {
      tvLocation.setText(location);
    }

    // This row shows the first name, while the interactive holder shows the username.
    String name = response.getFirst_name();
    if (TextUtils.isEmpty(name)) {
      tvProfileName.setText(R.string.data_na);
    } else {
      tvProfileName.setText(name);
    }

    String profileUrl = response.getProfile_image_url();

    // With no Picasso instance the avatar is left unloaded. An empty URL shows the round launcher
    // icon, and a failed load falls back to the drawer profile icon.
    if (picasso != null) {
      if (TextUtils.isEmpty(profileUrl)) {
        picasso.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(ivProfileUrl);
      } else {
        picasso.load(profileUrl).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(ivProfileUrl);
      }
    }

  }
}
