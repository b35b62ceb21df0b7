/*
 * Binds trending tags into a RecyclerView, showing each tag in one of two TextViews: the tag whose
 * id is "12" uses the subscribe view and every other tag uses the plain tag view. A tap on either
 * routes the same way. It either starts an in-app activity built from the tag's activity name and
 * extras, or opens the tag's URL in a Chrome Custom Tab through ChromeOpenLink, and then reports
 * the tap to AppGoogleAnalytics. A SessionManager and its user details are fetched once, in the
 * constructor.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Pojo.BannerIntentExtras;
import com.jalrarel.phonecompare.Pojo.Tags;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeTagsAdapter extends RecyclerView.Adapter<HomeTagsAdapter.ViewHolder> {

    SessionManager manager;
    HashMap<String, String> userDetails;
    private ArrayList<Tags> mTagList=null;
    private Context context;
    public HomeTagsAdapter(Context context, ArrayList<Tags> mTagList) {
        this.context=context;
        this.mTagList=mTagList;
        manager = SessionManager.getInstance(context);
        userDetails = manager.getUserDetails();
    }

    @Override
    public HomeTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent and false, so the row takes RecyclerView layout params while
        // RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_home_tags, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeTagsAdapter.ViewHolder holder, final int position) {
        // isEmpty guards a null id before the case-insensitive compare, so a tag without an id
        // falls to the plain branch.
        if(!TextUtils.isEmpty(mTagList.get(position).getTag_id())&&mTagList.get(position).getTag_id().equalsIgnoreCase("12")) {
            // Both views get their visibility set in each branch because a recycled holder may
            // have shown the other style last time.
            holder.tvTags.setVisibility(View.GONE);
            holder.tvSubscribe.setVisibility(View.VISIBLE);
            holder.tvSubscribe.setText(mTagList.get(position).getTag_title());

            // The listener reads mTagList at the captured position when tapped, not when bound.
            holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null open_url means an in-app screen. The class name is the package prefix
                    // plus activity_name: "Search" becomes
                    // "com.jalrarel.phonecompare.Activity.Search". Any non-null URL, even an empty
                    // one, goes to ChromeOpenLink.
                    if(mTagList.get(position).getOpen_url()==null) {
                        Intent toActivity = new Intent();
                        toActivity.setClassName(context, "com.jalrarel.phonecompare.Activity." + mTagList.get(position).getActivity_name());

                        // Each extra's key and value are copied onto the intent; a repeated key
                        // keeps the later value.
                        for (BannerIntentExtras obj : mTagList.get(position).getActivity_extras()) {
                            toActivity.putExtra(obj.getExtras_key_name(), obj.getExtras_key_value());
                        }


                        context.startActivity(toActivity );

                    }else
                    {
                        ChromeOpenLink(context,mTagList.get(position).getOpen_url());
                    }
                    // Sent after either kind of navigation, with the tag title as the last
                    // argument.
                    AppGoogleAnalytics.SendEvent("Trending Tags", "Home Screen", mTagList.get(position).getTag_title());
                }
            });

        }else {
            holder.tvTags.setVisibility(View.VISIBLE);
            holder.tvSubscribe.setVisibility(View.GONE);
            holder.tvTags.setText(mTagList.get(position).getTag_title());

            holder.tvTags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same routing as the subscribe tag: a null open_url starts the named
                    // activity, and any other value goes to ChromeOpenLink.
                    if(mTagList.get(position).getOpen_url()==null) {
                        Intent toActivity = new Intent();
                        toActivity.setClassName(context, "com.jalrarel.phonecompare.Activity." + mTagList.get(position).getActivity_name());

                        for (BannerIntentExtras obj : mTagList.get(position).getActivity_extras()) {
                            toActivity.putExtra(obj.getExtras_key_name(), obj.getExtras_key_value());
                        }


                        context.startActivity(toActivity );

                    }else
                    {
                        ChromeOpenLink(context,mTagList.get(position).getOpen_url());
                    }
                    AppGoogleAnalytics.SendEvent("Trending Tags", "Home Screen", mTagList.get(position).getTag_title());
                }
            });

        }

    }

    /**
     * Opens link in a Custom Tab with the dark blue theme toolbar, the page title shown, a URL bar
     * that hides on scroll, slide animations in both directions, and a Share menu item.
     */
    public void ChromeOpenLink(Context context, String link)
    {
        Intent OpenChrome = new Intent(Intent.ACTION_SEND);
        OpenChrome.setType("text/plain");
        OpenChrome.putExtra(Intent.EXTRA_TEXT, link);

        // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same PendingIntent and
        // replace its extras, so Share carries the link most recently opened.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, OpenChrome, PendingIntent.FLAG_UPDATE_CURRENT);


        CustomTabsIntent intent2 = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue)  )
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();

        intent2.launchUrl(context,Uri.parse(link));

    }

    @Override
    public int getItemCount() {
        return mTagList.size();
    }

    /**
     * Holds the views for both styles; after binding, only one of them is visible per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTags;
        public TextView tvSubscribe;
        public ViewHolder(View view) {
            super(view);
            tvTags = (TextView) view.findViewById(R.id.tvTags);
            tvSubscribe = (TextView) view.findViewById(R.id.tvSubscribe);

        }


    }
}
