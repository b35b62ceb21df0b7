/*
 * Shows a horizontal-style list of review-feed profiles, each row binding a FeedProfile's username
 * and profile image. The session user details are read once in the constructor and reused by every
 * row's image tap. That tap opens TimelineActivity for the tapped profile, with the source id
 * taken from the session only when engagement is enabled. A tap on the name just shows the name in
 * a toast.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.Pojo.FeedProfile;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class ReviewFeedsProfileAdapter extends RecyclerView.Adapter<ReviewFeedsProfileAdapter.ViewHolder> {
    private Context context;
    private List<FeedProfile> mProfileList;
    /**
     * Session access kept so each image tap can re-check enableEngagement() at click time rather
     * than at bind time.
     */
    SessionManager manager;
    /**
     * Read once in the constructor and not refreshed by this adapter; its "user_id" entry becomes
     * the source_id extra.
     */
    HashMap<String, String> userDetails;

    public ReviewFeedsProfileAdapter(Context context, List<FeedProfile> mProfileList) {
        this.context = context;
        this.mProfileList = mProfileList;
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();
    }

    @Override
    public ReviewFeedsProfileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, as RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_review_feed_profiles, parent, false);
        return new ReviewFeedsProfileAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The list item is looked up by the bound position on each call, so the list must not be
        // changed without notifying the adapter.
        holder.tvName.setText(mProfileList.get(position).getUsername());
        Picasso.with(context).load(mProfileList.get(position).getProfile_image_url()).into(holder.ivProfile);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the name back from the TextView, so the toast shows whatever text the row
                // currently displays.
                Toast.makeText(context, holder.tvName.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        holder.ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "0" (case-insensitive) counts as enabled; the check runs on
                // every tap, so a changed setting applies without rebinding.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    Intent toProfile = new Intent(context, TimelineActivity.class);
                    // Both branches open the same screen with the same target and menu flag; they
                    // differ only in source_id, the session user's id here versus the literal "0"
                    // below.
                    toProfile.putExtra("source_id", userDetails.get("user_id"));
                    // Uses the position captured when the row was bound, not the holder's current
                    // adapter position.
                    toProfile.putExtra("target_id", mProfileList.get(position).getProfile_id());
                    toProfile.putExtra("change_menu_options", "true");
                    context.startActivity(toProfile);
                } else {
                    Intent toProfile = new Intent(context, TimelineActivity.class);
                    toProfile.putExtra("source_id", "0");
                    toProfile.putExtra("target_id", mProfileList.get(position).getProfile_id());
                    toProfile.putExtra("change_menu_options", "true");
                    context.startActivity(toProfile);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProfileList.size();
    }

    /**
     * Inner class; its two views are looked up once per inflated row and reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public CircleImageView ivProfile;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivProfile = (CircleImageView) view.findViewById(R.id.ivProfile);
        }
    }
}
