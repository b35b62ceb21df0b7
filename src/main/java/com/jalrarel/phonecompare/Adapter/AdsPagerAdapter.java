/*
 * Pager adapter over a list of Banner items for a carousel in which each page takes 95% of the
 * width, so the neighbouring page shows at the edge. Items flagged isAds with type "NativeAd" get
 * a native-ad layout filled by setAdsValue from the item's NativeAd. Other items get an
 * image-and-text banner. Tapping it either starts an activity in this app's Activity package by
 * name, passing the banner's extras, or opens open_url in a custom tab; both cases log an
 * analytics event. addNativeAd inserts into the same list and calls notifyDataSetChanged, and
 * because getItemPosition returns POSITION_NONE every page is then rebuilt.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Pojo.Banner;
import com.jalrarel.phonecompare.Pojo.BannerIntentExtras;
import com.jalrarel.phonecompare.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdsPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list, so both share one list.
     */
    private ArrayList<Banner> mResources = new ArrayList<Banner>();

    public AdsPagerAdapter(Context context, ArrayList<Banner> ads) {
        this.mContext = context;
        this.mResources = ads;
    }

    public float getPageWidth(int position) {
        // A fraction of the pager width: 0.95 lets about 5% of the next page show.
        return 0.95f;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, which is needed because an insertion shifts the positions of later
        // items.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = null;
        if (mResources.get(position).isAds) {
            if(!mResources.get(position).getAdtype().equalsIgnoreCase("")) {
                // Among ad items, only the "NativeAd" type inflates and adds a page here.
                if (mResources.get(position).getAdtype().equalsIgnoreCase("NativeAd")) {


                    view = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_banner_native_ads, container, false);
                    setAdsValue(position, view);
                    container.addView(view);

                }
            }
        } else {
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_ads, container, false);
                ImageView AdsImg = (ImageView) view.findViewById(R.id.AdsImg);
                TextView AdsTitle = (TextView) view.findViewById(R.id.AdsTitle);
                TextView AdsSubTitle = (TextView) view.findViewById(R.id.AdsSubTitle);
                AdsTitle.setText(mResources.get(position).getBanner_title());
                AdsSubTitle.setText(mResources.get(position).getBanner_description());
                // A non-empty image_url is loaded directly; otherwise the image address is built
                // from the banner id. Both paths bypass the memory and network caches, so the
                // image is fetched again each time the page is created.
                if(mResources.get(position).getImage_url()!=null && !mResources.get(position).getImage_url().equalsIgnoreCase(""))
                {
                    Picasso.with(mContext).load(mResources.get(position).getImage_url()).
                            skipMemoryCache().
                            memoryPolicy(MemoryPolicy.NO_CACHE).
                            networkPolicy(NetworkPolicy.NO_CACHE).
                            into(AdsImg);
                }
                else {
                    Picasso.with(mContext).load("https://api.banners.example/app/banners_home_screen_images/" + mResources.get(position).getBanner_id() + "/1.jpg").
                            skipMemoryCache().
                            memoryPolicy(MemoryPolicy.NO_CACHE).
                            networkPolicy(NetworkPolicy.NO_CACHE).
                            into(AdsImg);
                }

                // The captured position is the one at creation time; this stays correct because
                // pages are rebuilt whenever the data changes.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no open_url, activity_name is taken as a simple class name in the
                        // app's Activity package, e.g. "WhatsNew" resolves to
                        // com.jalrarel.phonecompare.Activity.WhatsNew, and each BannerIntentExtras
                        // key and value pair is added as an extra.
                        if (mResources.get(position).getOpen_url() == null) {
                            Intent toActivity = new Intent();
                            toActivity.setClassName(mContext, "com.jalrarel.phonecompare.Activity." + mResources.get(position).getActivity_name());
                            for (BannerIntentExtras obj : mResources.get(position).getBannerIntentExtras()) {
                                toActivity.putExtra(obj.getExtras_key_name(), obj.getExtras_key_value());
                            }
                            mContext.startActivity(toActivity);
                        } else {
                            ChromeOpenLink(mContext, mResources.get(position).getOpen_url());
                        }
                        //google Analytics tracking
                        AppGoogleAnalytics.SendEvent("Banners","Home Screen Banners",mResources.get(position).getBanner_title());

                    }
                });
                container.addView(view);
            }

        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CardView) object);
    }


    /**
     * Opens s in a custom tab with the theme toolbar colour, the page title shown, the URL bar
     * hiding on scroll, and slide animations. A Share menu item fires a plain-text ACTION_SEND
     * carrying the link.
     */
    public void ChromeOpenLink(Context context, String s) {

        Intent OpenChrome = new Intent(Intent.ACTION_SEND);
        OpenChrome.setType("text/plain");
        OpenChrome.putExtra(Intent.EXTRA_TEXT, s);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
        // its extra with the latest link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, OpenChrome, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();
        intent.launchUrl(context, Uri.parse(s));
    }

    private void setAdsValue(int position, View convertView) {
        ImageView nativeAdIcon = (ImageView) convertView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) convertView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) convertView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) convertView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) convertView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) convertView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) convertView.findViewById(R.id.loadAds);
        LinearLayout native_ad_unit = (LinearLayout) convertView.findViewById(R.id.native_ad_unit);

        LinearLayout adChoicesContainer = (LinearLayout) convertView.findViewById(R.id.ad_choices_container);

        // A null ad title is treated as an ad that has not loaded yet: the spinner shows and the
        // ad unit is hidden, but the binding below still runs.
        if (mResources.get(position).getAd().getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            native_ad_unit.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            native_ad_unit.setVisibility(View.VISIBLE);

        }
        // Any exception while binding is printed and swallowed, leaving the page partly filled.
        try {

            nativeAdTitle.setText("" + mResources.get(position).getAd().getAdTitle());
            nativeAdBody.setText("" + mResources.get(position).getAd().getAdBody());
            nativeAdCallToAction.setText("" + mResources.get(position).getAd().getAdCallToAction());
            NativeAd.Image adIcon = mResources.get(position).getAd().getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
            nativeAdMedia.setNativeAd(mResources.get(position).getAd());
            // A new AdChoicesView is added to the container on each bind of this page.
            AdChoicesView adChoicesView = new AdChoicesView(mContext, mResources.get(position).getAd(), true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The whole page is registered with the ad, and only the title and call-to-action
            // button are wired for clicks.
            mResources.get(position).getAd().registerViewForInteraction(convertView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    //Ads
    public synchronized void addNativeAd(NativeAd nativeAd, int i) {
        // Synchronized so that concurrent ad callbacks insert one at a time. The index must be
        // between 0 and size. For example, addNativeAd(ad, 1) on three banners puts the ad at page
        // 1 and shifts the old pages 1 and 2 to 2 and 3.
        Banner mBanner = new Banner(true, "NativeAd", nativeAd);
        mResources.add(i, mBanner);
        notifyDataSetChanged();
    }
}
