/*
 * Binds a FeedProfileResponse to the username text and a picture loaded with Picasso, falling back
 * to a placeholder drawable. The click listener is set once in the constructor and reads the
 * profile field when the tap happens. As the row is recycled, a tap therefore reports whichever
 * profile bind stored last.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.feeds.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.network.response.FeedProfileResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * One reviewer of the Reviews tab's strip (layout_feed_profile_item): picture and username; a tap
 * goes to the listener.
 */
public class ProfileItemViewHolder extends RecyclerView.ViewHolder {

    /** What a tapped reviewer does. */
    public interface OnProfileClickListener {
        void onProfileClicked(View view, FeedProfileResponse profile);
    }

    private final ImageView ivProfile;
    private final TextView tvUsername;
    /**
     * Stays null until the first bind, and is replaced on each rebind of a recycled row.
     */
    private FeedProfileResponse profile;

    public ProfileItemViewHolder(View itemView, final OnProfileClickListener listener) {
        super(itemView);
        ivProfile = itemView.findViewById(R.id.ivProfile);
        tvUsername = itemView.findViewById(R.id.tvUsername);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onProfileClicked(view, profile);
            }
        });
    }

    public void bind(FeedProfileResponse profile) {
        this.profile = profile;
        tvUsername.setText(profile.getUsername());
        // Cancelling first stops an earlier image request for this recycled row from later
        // replacing the placeholder.
        if (TextUtils.isEmpty(profile.getProfile_image_url())) {
            Picasso.with(itemView.getContext()).cancelRequest(ivProfile);
            ivProfile.setImageResource(R.drawable.icr_no_profile);
        } else {
            // Picasso replaces any earlier request aimed at the same ImageView, and it shows the
            // placeholder if the download fails.
            Picasso.with(itemView.getContext()).load(profile.getProfile_image_url())
                    .error(R.drawable.icr_no_profile).transform(new CircleTransform()).into(ivProfile);
        }
    }
}
