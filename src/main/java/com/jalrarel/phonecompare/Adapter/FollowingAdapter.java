/*
 * Shows the users a profile follows, one reused row per entry, inflated from the layout passed in.
 * That layout needs a tvProfileName TextView and an ivProfileImage CircleImageView. The name is
 * filled at once, and Picasso fetches the picture in the background.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.FollowingResponse;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The profiles a user follows: one cell per user with picture and full name, in the given cell layout.
 */
public class FollowingAdapter extends ArrayAdapter<FollowingResponse> {

    /**
     * The row layout is stored here because getView inflates it directly instead of relying on
     * ArrayAdapter's own row building.
     */
    private final int layoutResourceId;

    public FollowingAdapter(Context context, int layoutResourceId, List<FollowingResponse> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // convertView is a row scrolled off screen. Reusing it avoids a new inflation, and passing
        // false leaves attaching the row to the list.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        FollowingResponse user = getItem(position);
        ((TextView) row.findViewById(R.id.tvProfileName)).setText(user.firstName + " " + user.lastName);
        // An empty string would make Picasso throw, so it becomes null and the row loads nothing.
        // A URL that fails to load shows the ic_profile icon.
        Picasso.with(getContext())
                .load(TextUtils.isEmpty(user.profileImageUrl) ? null : user.profileImageUrl)
                .error(R.mipmap.ic_profile)
                .into((CircleImageView) row.findViewById(R.id.ivProfileImage));
        return row;
    }
}
