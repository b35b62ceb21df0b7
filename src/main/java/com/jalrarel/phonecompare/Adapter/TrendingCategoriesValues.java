/*
 * Drives a RecyclerView that mixes ranked product rows with ad rows, with the isAds flag of each
 * entry choosing the row type. A product row shows the name, the id, a rank equal to position+1,
 * the lowest price or "NA", and an image found by product id, and only the first position shows
 * the pick badge. An ad row is filled from a Facebook NativeAd or from a Google express view, and
 * each falls back to a freshly built Google express ad when it is missing. addNativeAd and
 * addGoogleNativeAd insert ad entries into the same shared list and refresh every row.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TrendingCategoriesValues extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is held as given and mutated in place by the add methods, so the caller
     * sees any inserted ad entries.
     */
    private List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues> list;
    Context mContext;

    public TrendingCategoriesValues(Context context, List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues> list) {
        this.list = list;
        this.mContext=context;
    }

    @Override
    public int getItemViewType(int position) {
        com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues mObj = list.get(position);
        return mObj.isAds() ? layout_OfAdview : layout_OfProduct;
    }

    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, since stable ids are not set up
        // here.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
            View contactView;
            // Any view type other than layout_OfProduct gets the ad layout.
            if (viewType == layout_OfProduct) {
                contactView = inflater.inflate(R.layout.item_layout_trending_categories_values, parent, false);
                holder = new ViewHolder(context, contactView);
            } else {
                contactView = inflater.inflate(R.layout.activity_native_ad, parent, false);
                holder = new AdsViewHolder(context, contactView);
            }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderName, int position) {

        // The row type is derived again from the position, and it matches the holder created in
        // onCreateViewHolder for that same type.
        switch (getItemViewType(position)) {
            case layout_OfProduct:

                ViewHolder holder = (ViewHolder) holderName;

                holder.tvProductName.setText(list.get(position).getProduct_name());

                holder.tvProductID.setText(list.get(position).getProduct_id());
                // The rank counts ad rows too: a product at index 3 with one ad before it shows 4.
                holder.tvRank.setText(""+(position+1));
                // A price that is null or an empty string is shown as "NA".
                if(list.get(position).getLowest_price()!=null && !list.get(position).getLowest_price().equalsIgnoreCase("")){
                    holder.tvPrice.setText(list.get(position).getLowest_price());
                }
                else {
                    holder.tvPrice.setText("NA");
                }




                Picasso.with(holder.vContext)
                        .load("https://api.compareapp.example/app/images/"+list.get(position).getProduct_id()+"/1-large.jpg")
                        .error(R.drawable.no_thumbnail)
                        .into(holder.ivProduct);
                // Only index 0 gets the pick badge, and the star is hidden on every row; if index
                // 0 is an ad, no product row shows the badge.
                if(position==0){
                    holder.ivStar.setVisibility(View.GONE);
                    holder.ivPick.setVisibility(View.VISIBLE);
                }
                else {
                    holder.ivStar.setVisibility(View.GONE);
                    holder.ivPick.setVisibility(View.GONE);
                }
                break;
            case layout_OfAdview:
                // The ad type string chooses the loader, ignoring case; any other type binds
                // nothing.
                if (list.get(position).getAdtype().equalsIgnoreCase("NativeAd")) {
                    AdsViewHolder AdsHolder = (AdsViewHolder) holderName;
                    loadFacebookAds(position, AdsHolder);

                } else if (list.get(position).getAdtype().equalsIgnoreCase("GoogleAds")){
                    AdsViewHolder AdsHolder = (AdsViewHolder) holderName;
                    loadGoogleAds(position, AdsHolder);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * These values link getItemViewType, onCreateViewHolder and onBindViewHolder, so they must
     * stay distinct.
     */
    private static final int layout_OfProduct = 1;
    private static final int layout_OfAdview = 2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Context vContext;
        public ImageView ivProduct,ivStar,ivPick;
        public TextView tvProductName,tvProductID,tvRank,tvPrice;

        public ViewHolder(Context context, View itemView) {
            super(itemView);

            vContext = context;

            ivProduct = (ImageView) itemView.findViewById(R.id.ivProduct);
            ivStar = (ImageView) itemView.findViewById(R.id.ivStar);
            ivPick = (ImageView) itemView.findViewById(R.id.ivPick);

            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            tvProductID = (TextView) itemView.findViewById(R.id.tvProductID);
            tvRank = (TextView) itemView.findViewById(R.id.tvRank);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);

        }
    }



    /**
     * Holds the two ad containers, and each bind makes exactly one of them visible.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {

        private Context vContext;
        private RelativeLayout nativeAdContainer;
        LinearLayout llGoogleAds;

        public AdsViewHolder(Context context, View itemLayoutView) {
            super(itemLayoutView);
            vContext = context;
            nativeAdContainer = (RelativeLayout) itemLayoutView.findViewById(R.id.native_ad_container);
            llGoogleAds = (LinearLayout) itemLayoutView.findViewById(R.id.llGoogleAds);
        }
    }



    /**
     * A null NativeAd falls back to a new Google express ad. Otherwise the native container is
     * emptied and a freshly inflated ad view is added, so a recycled holder never stacks old ad
     * views.
     */
    private void loadFacebookAds(int position, AdsViewHolder holder) {

        if (list.get(position).getAd() == null) {
            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            holder.llGoogleAds.addView(setErrorGoogleAds());
        } else {

            holder.llGoogleAds.setVisibility(View.GONE);
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.removeAllViews();
            holder.nativeAdContainer.addView(setNativeAdsValue(position, list.get(position).getAd()));
        }

    }

    /**
     * Inflates the ad layout, fills in the title, body and call-to-action, downloads the icon, and
     * adds the AdChoices view. The progress bar stays visible while the title is still null.
     */
    private RelativeLayout setNativeAdsValue(int position, NativeAd ad) {
        RelativeLayout adView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_ads_trending_catagories, null);

        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);

        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // Show the progress bar until the ad has a title
        if (ad.getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }
        nativeAdTitle.setText(ad.getAdTitle());
        // Appending "" makes a null body or call-to-action show as the word "null".
        nativeAdBody.setText(ad.getAdBody() + "");

        nativeAdCallToAction.setText(ad.getAdCallToAction() + "");

        NativeAd.Image adIcon = ad.getAdIcon();

        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        // Add the AdChoicesView
        AdChoicesView adChoicesView = new AdChoicesView(mContext, ad, true);
        adChoicesContainer.addView(adChoicesView);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are registered as clickable, and the whole adView is the
        // view tied to this ad.
        ad.registerViewForInteraction(adView, clickableViews);

        return adView;
    }

    /**
     * Builds a new express ad that is as wide as the screen in dp and 80 dp tall. At 480 dpi the
     * scale is 3, so a width of 1080 px gives 360 dp. mContext must be an Activity because of the
     * cast below.
     */
    private NativeExpressAdView setErrorGoogleAds() {
        NativeExpressAdView adView = new NativeExpressAdView(mContext);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float scaleFactor = displayMetrics.densityDpi / 160f;
        int dpWidth = (int) (displayMetrics.widthPixels / scaleFactor);
        AdSize adSize = new AdSize(dpWidth, 80);
        adView.setAdSize(adSize);

        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Request options come from CommonMethods.GoogleAdSettings(false).
        AdRequest.Builder adSettings = CommonMethods.GoogleAdSettings(false);
        AdRequest adRequest = adSettings.build();
        adView.loadAd(adRequest);

        return adView;
    }

    private void loadGoogleAds(int position, AdsViewHolder holder) {

        if (list.get(position).getExpressAdView() != null) {
            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            View expressAdView = list.get(position).getExpressAdView();
            // A view can have only one parent, so it is detached from the row it was last bound
            // to; otherwise addView would throw IllegalStateException.
            if (expressAdView.getParent() != null) {
                ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
            }
            holder.llGoogleAds.addView(expressAdView);
        } else {

            holder.llGoogleAds.setVisibility(View.VISIBLE);
            holder.nativeAdContainer.setVisibility(View.GONE);
            holder.llGoogleAds.removeAllViews();
            holder.llGoogleAds.addView(setErrorGoogleAds());
        }

    }

    /**
     * Synchronized on the adapter. The ad entry is inserted at the given index and every row is
     * refreshed; an index beyond the list size throws, and that is only printed. In a list of 10,
     * inserting at 4 moves the old index 4 to 5 and raises its rank by one.
     */
    public synchronized void addNativeAd(NativeAd ad, int position) {
        try {
            com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues e = new com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues(true, "NativeAd", ad);
            list.add(position, e);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as addNativeAd, but it stores a Google NativeAdView with the type "GoogleAds".
     */
    public synchronized void addGoogleNativeAd(NativeAdView ad, int position) {
        try {
            com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues e = new com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues(true, "GoogleAds", ad);
            list.add(position, e);
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the image in greyscale (saturation 0) at alpha 128 out of 255, which is roughly half
     * transparent.
     */
    public static void setLocked(ImageView v) {
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        v.setColorFilter(cf);
        v.setImageAlpha(128);
    }

}
