/*
 * Feeds a ListView with a list of events mixed with native ad entries, using one row layout for
 * events and another for ads. getItemViewType picks the layout from each entry's isAds flag,
 * getView inflates and binds that layout, and setAdsValue fills an ad row from the entry's
 * NativeAd. addNativeAd inserts ad entries into the same backing list and refreshes the list, so
 * each insert moves every later event down by one position.
 */
package com.jalrarel.phonecompare.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.EventDetailActivity;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.EntityEvent;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EventExtensionAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to this list appear after the next
     * notifyDataSetChanged.
     */
    ArrayList<EntityEvent> dataSet;
    Context mContext;
    private static final int layout_OfEvent = 0;
    private static final int layout_OfAdview = 1;

    @Override
    public int getItemViewType(int position) {
        EntityEvent mObj = dataSet.get(position);
        return mObj.isAds() ? layout_OfAdview : layout_OfEvent;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns. The ListView hands a
        // convertView only to rows of the same type, which is what keeps the cast holder below
        // matched to its layout.
        return 2;
    }

    public EventExtensionAdapter(ArrayList<EntityEvent> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever addNativeAd inserts an entry ahead of them.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();

            final int type = getItemViewType(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // inflate layout according to ad and content view
            if (type == layout_OfEvent) {
                convertView = inflater.inflate(R.layout.layout_event_extension, parent, false);
                holder.tvEventTitle = (TextView) convertView.findViewById(R.id.tvEventTitle);
                holder.tvEventCreatedDate = (TextView) convertView.findViewById(R.id.tvEventCreatedDate);
                holder.tvEventSource = (TextView) convertView.findViewById(R.id.tvEventSource);
                holder.tvEventTags = (TextView) convertView.findViewById(R.id.tvEventTags);
                holder.ivEventImage = (ImageView) convertView.findViewById(R.id.ivEventImage);
            } else if (type == layout_OfAdview) {
                convertView = inflater.inflate(R.layout.activity_native_ad, parent, false);
                holder.nativeAdContainer = (RelativeLayout) convertView.findViewById(R.id.native_ad_container);
            }
            // The tag is stored for both layouts. An event row's holder has a null
            // nativeAdContainer, and an ad row's holder has null event views.
            convertView.setTag(holder);
        } else {
            //Get viewholder we already created
            holder = (ViewHolder) convertView.getTag();
        }
        // Recomputed for recycled rows too. It still matches the holder because recycling respects
        // view types.
        final int what_type = getItemViewType(position);
        if (what_type == layout_OfEvent) {
            holder.tvEventTitle.setText(dataSet.get(position).getTitle());
            holder.tvEventSource.setText(dataSet.get(position).getSource());
            holder.tvEventCreatedDate.setText(dataSet.get(position).getCreated_at());
            holder.tvEventTags.setText(dataSet.get(position).getTags());

            // The images string is loaded as a single URL; if loading fails, the no_thumbnail
            // drawable is shown.
            if (dataSet.get(position).getImages() != null && !dataSet.get(position).getImages().isEmpty()) {
                Picasso.with(mContext)
                        .load(dataSet.get(position).getImages())
                        .error(R.drawable.no_thumbnail)
                        .into(holder.ivEventImage);
            } else {
                // Cancelling the pending request and clearing the image stops a recycled row from
                // keeping, or later receiving, the previous event's picture.
                Picasso.with(mContext).cancelRequest(holder.ivEventImage);
                holder.ivEventImage.setImageDrawable(null);
            }

            // Reset on every bind so the listener reads the entry at this row's current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toEventDetails = new Intent(mContext, EventDetailActivity.class);
                    toEventDetails.putExtra("event_id", dataSet.get(position).getEvent_id());
                    // Tags are passed with every '#' removed, so "#camera #5g" becomes "camera
                    // 5g". Null or empty tags become "".
                    toEventDetails.putExtra("tags", TextUtils.isEmpty(dataSet.get(position).getTags()) ?
                            "" : dataSet.get(position).getTags().replace("#", ""));
                    mContext.startActivity(toEventDetails);
                    AppGoogleAnalytics.SendEvent("Events", "Event Detail View", dataSet.get(position).getTitle());
                }
            });

        } else if (what_type == layout_OfAdview) {
            setAdsValue(dataSet.get(position), holder);
        }
        return convertView;
    }

    private void setAdsValue(EntityEvent obj, ViewHolder holder) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Add the Native Ad to the native ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.layout_native_ads, holder.nativeAdContainer, false);
        // Clearing first leaves exactly one ad view in a recycled container. Without this, each
        // rebind would stack another copy.
        holder.nativeAdContainer.removeAllViews();
        holder.nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);

        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

        // A null title marks an ad without loaded content: the progress bar shows and the ad
        // content is hidden.
        if (obj.getAd().getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }

        // Set the Text.
        try {
            // Concatenating with "" turns each value into a String, so a null value is shown as
            // the text "null".
            nativeAdTitle.setText(obj.getAd().getAdTitle() + "");
            nativeAdBody.setText(obj.getAd().getAdBody() + "");
            nativeAdCallToAction.setText(obj.getAd().getAdCallToAction() + "");

            NativeAd.Image adIcon = obj.getAd().getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Add adChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(mContext, obj.getAd(), true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // The whole container is registered as the ad view, but only the title and the
            // call-to-action button are listed as clickable.
            obj.getAd().registerViewForInteraction(holder.nativeAdContainer, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts an ad entry at position and refreshes the list; a null ad is ignored. Position must
     * lie in 0..size, or add throws IndexOutOfBoundsException. For example, with 10 entries and
     * position 3, the ad becomes entry 3 and former entries 3 to 9 move to 4 to 10. synchronized
     * only orders concurrent addNativeAd calls; getView reads the list without that lock.
     */
    public synchronized void addNativeAd(NativeAd ad, int position) {
        if (ad != null) {
            EntityEvent e1 = new EntityEvent(true, "NativeAd", ad);
            dataSet.add(position, e1);
            notifyDataSetChanged();
        }
    }


    class ViewHolder {
        RelativeLayout nativeAdContainer;
        TextView tvEventTitle, tvEventCreatedDate, tvEventSource, tvEventTags;
        ImageView ivEventImage;
    }

}
