/*
 * Shows one follower row with a round profile picture, a username and a first name, and opens that
 * user's profile screen when the row is tapped. bindProfile stores the follower it draws so the
 * click handler can read its profile id.
 */
package com.jalrarel.phonecompare.screens.follower.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

public class ProfileViewHolder<T> extends FollowerAdapter.ItemViewHolder<AdItem> {
    @BindView(R.id.search_ivProfileImg)
    AppCompatImageView profileivProfileImg;
    @BindView(R.id.search_tvProfileName)
    AppCompatTextView profiletvProfileName;
    @BindView(R.id.search_tvProfileUserName)
    AppCompatTextView profiletvProfileUsername;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * May be null; rows then always show the placeholder image.
     */
    private Picasso picasso;
    private FollowerResponse profile;
    private View itemView;
    private int loggedInUserId;

    public ProfileViewHolder(View itemView, Picasso picasso, int loggedInUserId) {
        super(itemView);
        this.itemView = itemView;
        this.picasso = picasso;
        this.loggedInUserId = loggedInUserId;
        // Binds the row's views from itemView so bindProfile and the click handler can use them.
        ButterKnife.bind(this, itemView);

    }
    /**
     * Keeps the profile for the click handler. An empty field clears its view, so a recycled row
     * shows nothing left over from the follower it showed before.
     */
    @Override
    public void bindProfile(FollowerResponse profile) {
        this.profile = profile;
        String imgUrl =profile.getProfile_image_url();
        // A load needs both a non-empty URL and a Picasso instance. A failed load falls back to
        // the placeholder, and a successful one is cropped to a circle.
        if (!TextUtils.isEmpty(imgUrl) && picasso != null)
            picasso.load(imgUrl)
                    .error(R.drawable.icr_no_profile)
                    .transform(new CircleTransform())
                    .into(profileivProfileImg);
        else {
            // Cancelling keeps a load started for this row's previous follower from replacing the
            // placeholder later.
            if (picasso != null)
                picasso.cancelRequest(profileivProfileImg);
            profileivProfileImg.setImageResource(R.drawable.icr_no_profile);
        }
        String name = profile.getUsername();
        if (!TextUtils.isEmpty(name))
            profiletvProfileUsername.setText(name);
        else
            profiletvProfileUsername.setText("");

        name = profile.getFirst_name();
        if (!TextUtils.isEmpty(name))
            profiletvProfileName.setText(name);
        else
            profiletvProfileName.setText("");
    }


    /**
     * Opens UserProfileActivity with this follower's profile id under the key held in
     * R.string.target. profile is set only by bindProfile, so that must have run for this row
     * first.
     */
    @OnClick(R.id.parent)
    public void onViewClicked() {
        Context context = this.itemView.getContext();
        Intent intent = new Intent(itemView.getContext(), UserProfileActivity.class);
        intent.putExtra(context.getString(R.string.target), profile.getProfile_id());
        context.startActivity(intent);
    }
}
