/*
 * Backs a list of user search results in which each row shows a first name and a round profile
 * image, and a tap opens TimelineActivity for that user. addAllItems replaces the whole list and
 * triggers a redraw, and getView recycles rows through a ViewHolder stored in the view's tag. The
 * session's user details are read once, in the constructor. The engagement flag is read at tap
 * time, and it decides whether the viewer's own user_id or "0" is sent as the source id.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.TimelineActivity;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.SearchUserResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CircleImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SearchUserAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so getCount returns 0 until addAllItems supplies data.
     */
    private List<SearchUserResponse> listItems = new ArrayList<>(0);
    private Context context;
    private SessionManager manager;
    /**
     * This is a snapshot taken when the adapter is built, so a later change to the stored user_id
     * is not seen by rows created from this instance.
     */
    private HashMap<String, String> userDetails;


    public SearchUserAdapter(Context c) {
        this.context = c;
        layoutInflater = LayoutInflater.from(c);
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();

    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across calls to addAllItems.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder itemViewHolder;

        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder in the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.layout_search_user, null);
            itemViewHolder = new ViewHolder(view);
            view.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ViewHolder) view.getTag();
        }
        // The cast holds because listItems only ever receives SearchUserResponse objects.
        final SearchUserResponse user = (SearchUserResponse) getItem(i);
        // Empty names and URLs clear the row's text and reset its image to the placeholder.
        itemViewHolder.setProfileName(user.getFirstName());
        itemViewHolder.setProfileImage(user.getProfileImageUrl());

        // The subscription is made on every bind, recycled rows included, so a tap acts on the
        // user captured in the most recent bind of this view.
        RxView.clicks(view).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Any flag value other than "0" (compared ignoring case) sends the viewer's own
                // user_id; "0" sends the literal "0". Both paths pass the tapped user's id as
                // target_id and "true" as a string.
                if (!manager.enableEngagement().equalsIgnoreCase("0")) {
                    Intent toProfile = new Intent(context, TimelineActivity.class);
                    toProfile.putExtra("source_id", userDetails.get("user_id"));
                    toProfile.putExtra("target_id", user.getProfileId());
                    toProfile.putExtra("change_menu_options", "true");
                    context.startActivity(toProfile);
                } else {

                    Intent toProfile = new Intent(context, TimelineActivity.class);
                    toProfile.putExtra("source_id","0");
                    toProfile.putExtra("target_id", user.getProfileId());
                    toProfile.putExtra("change_menu_options", "true");
                    context.startActivity(toProfile);
                }
            }
        });

        return view;
    }

    /**
     * Replaces the contents rather than appending; a null argument just empties the list. For
     * example, loading 3 users and then passing null leaves getCount at 0.
     */
    public void addAllItems(Collection<SearchUserResponse> users) {
        listItems.clear();
        if (users != null) {
            listItems.addAll(users);
        }
        // Without this call the ListView would keep its old row count and views.
        notifyDataSetChanged();
    }

    /**
     * This is an inner, non-static class so that it can reach the adapter's context for Picasso.
     */
    class ViewHolder {
        TextView tvProfileName;
        CircleImageView ivProfileImage;

        public ViewHolder(View itemView) {
            tvProfileName = (TextView) itemView.findViewById(R.id.tvProfileName);
            ivProfileImage = (CircleImageView) itemView.findViewById(R.id.ivProfileImage);
        }

        public void setProfileName(String title) {
            if (!TextUtils.isEmpty(title)) {
                tvProfileName.setText(title);
            } else {
                tvProfileName.setText("");
            }
        }


        public void setProfileImage(String url) {
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(context)
                        .load(url)
                        .placeholder(R.drawable.icr_no_profile)   // optional
                        .error(R.drawable.icr_no_profile)      // optional
                        .into(ivProfileImage);
            } else {
                // Cancels any pending load aimed at this recycled ImageView, so that an earlier
                // user's image cannot arrive after the placeholder has been set.
                Picasso.with(context).cancelRequest(ivProfileImage);
                ivProfileImage.setImageResource(R.drawable.icr_no_profile);
            }
        }
    }
}
