/*
 * Shows one followed account as a row. It loads the profile image through Picasso with a round
 * crop and fills in the name and username. bind stores the response that onViewClicked reads
 * later, so a tap opens UserProfileActivity for the row that was last bound.
 */
package com.jalrarel.phonecompare.screens.following.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.Picasso;

public class ProfileViewHolder<T> extends FollowingAdapter.BaseViewHolder<AdItem> {

    @BindView(R.id.search_ivProfileImg)
    AppCompatImageView profileivProfileImg;
    @BindView(R.id.search_tvProfileName)
    AppCompatTextView profiletvProfileName;
    @BindView(R.id.search_tvProfileUserName)
    AppCompatTextView profiletvProfileUsername;
    @BindView(R.id.parent)
    LinearLayout parent;

    private View view;
    private Picasso picasso;
    private int loggedInUserId;

    /**
     * Null until bind runs; onViewClicked reads its profile id.
     */
    private FollowingResponse response;

    public ProfileViewHolder(View view, Picasso picasso, int loggedInUserId) {
        super(view);
        this.view = view;
        this.picasso = picasso;
        this.loggedInUserId = loggedInUserId;
        // Fills the annotated views and hooks the parent layout's click handler to onViewClicked.
        ButterKnife.bind(this, view);
    }

    /**
     * Empty fields clear their view, so a reused row never keeps the image or text it showed last.
     */
    @Override
    public final void bind(FollowingResponse response) {
        this.response = response;
        String profile_image = response.getProfile_image_url();
        if (!TextUtils.isEmpty(profile_image)) {
            // With no Picasso instance, the image view is left untouched; a failed load shows the
            // no-profile drawable.
            if (picasso != null)
                picasso.load(profile_image).error(R.drawable.icr_no_profile).transform(new CircleTransform()).into(profileivProfileImg);
        } else {
            // Cancelling first stops a load started for the row's earlier data from landing on top
            // of the placeholder.
            if (picasso != null)
                picasso.cancelRequest(profileivProfileImg);
            profileivProfileImg.setImageResource(R.drawable.icr_no_profile);
        }
        String name = response.getUsername();
        if (!TextUtils.isEmpty(name)) {
            profiletvProfileUsername.setText(name);
        } else {
            profiletvProfileUsername.setText("");
        }

        String profileName = response.getFirst_name();
        if (!TextUtils.isEmpty(profileName)) {
            profiletvProfileName.setText(profileName);
        } else {
            profiletvProfileName.setText("");
        }
    }


    @OnClick(R.id.parent)
    public void onViewClicked() {
        Intent intent = new Intent(view.getContext(), UserProfileActivity.class);
        // The extra's key is the target string resource, resolved from the row's context.
        intent.putExtra(view.getContext().getString(R.string.target), response.getProfile_id());
        view.getContext().startActivity(intent);

    }
}
