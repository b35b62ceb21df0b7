/*
 * Backs a list on a phone-description screen that mixes spec-category rows, one price row and ad
 * rows in one shared list, mData. getItemViewType sorts each entry into one of four row types.
 * getView inflates or recycles a type-specific holder and then binds that entry's data, including
 * publisher ads drawn inside spec rows. The add* methods insert or change entries in the same list
 * that the caller passed in and then call notifyDataSetChanged. recordImpression reports a
 * publisher ad's impression once per entry. The price row always reads the last list element, so
 * that element must stay the PricesData and ads must not be inserted after it.
 */
package com.jalrarel.phonecompare.Adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.ConvertedLaunchPrice;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.PricesData;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.Property;
import com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser.Spec;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDescriptionAdapter extends BaseAdapter {

    /**
     * Row-type codes 0 to 3. ListView uses them to index its recycling pools, so each must stay
     * below TYPE_MAX_COUNT.
     */
    private static final int TYPE_ITEM_SPECS = 0;
    private static final int TYPE_ITEM_PRICE = 1;
    private static final int TYPE_FACEBOOK_ADS = 2;
    private static final int TYPE_GOOGLE_ADS = 3;
    private LayoutInflater mInflater;
    private List<Object> mData;
    private Context mContext;
    /**
     * The settings map is fetched once here, so later reads of "icon_pack_product" and
     * "currency_id" in getView see the values that held when the adapter was built.
     */
    private SessionManager manager;
    private HashMap<String, String> oSettings;
    private ObservableListView lvPhoneSpecs;
    NativeAd mFbNativeAd;
    private static final int TYPE_MAX_COUNT = 4;
    /**
     * Log tag used when starting a publisher ad's target activity fails in registerCallToAction.
     */
    private static final String LOG_TKT="ProductDescriptionAdapter";

    public ProductDescriptionAdapter(Context context, List<Object> mPhoneData, ObservableListView lvPhoneSpecs) {

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        manager = SessionManager.getInstance(context);
        oSettings = manager.getSettingsValue();
        this.mContext = context;
        // The caller's list is kept by reference, so addNativeAd and addGoogleNativeAd insert
        // straight into it and the caller sees the new entries.
        mData = mPhoneData;
        this.lvPhoneSpecs = lvPhoneSpecs;
    }

    @Override
    public int getItemViewType(int position) {
        // A Spec whose adtype is "NativeAd" (any case) gives the Facebook type, and "Google" gives
        // the Google type. Any other Spec, including adtype null or "Publisher", is a spec row,
        // and any non-Spec entry is the price row. For example, a Spec with adtype "publisher"
        // returns TYPE_ITEM_SPECS, and its ad is drawn inside that spec row.
        return (mData.get(position) instanceof Spec) ? (((((Spec) mData.get(position)).getAdtype() != null) && ((Spec) mData.get(position)).getAdtype().equalsIgnoreCase("NativeAd")) ? TYPE_FACEBOOK_ADS : ((((Spec) mData.get(position)).getAdtype() != null) && (((Spec) mData.get(position)).getAdtype().equalsIgnoreCase("Google"))) ? TYPE_GOOGLE_ADS : TYPE_ITEM_SPECS) : TYPE_ITEM_PRICE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which is four here.
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id shifts whenever an ad is inserted before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhoneSpecsViewHolder mSpecsHolder = null;
        PhonePriceViewHolder mPriceHolder = null;
        PhoneFacebookAdsViewHolder mFacebookHolder = null;
        PhoneGoogleAdsViewHolder mGoogleHolder = null;

        int type = getItemViewType(position);

        // Fresh rows are inflated without a parent, then the holder is stored as the tag so later
        // recycling can skip the findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM_SPECS:
                    mSpecsHolder = new PhoneSpecsViewHolder();
                    convertView = mInflater.inflate(R.layout.layout_product_descp_specs, null);
                    mSpecsHolder.tvSpecHeaderTitle = (TextView) convertView
                            .findViewById(R.id.tvSpecHeaderTitle);
                    mSpecsHolder.ivSpecHeaderImage = (ImageView) convertView
                            .findViewById(R.id.ivSpecHeaderImage);
                    mSpecsHolder.llSpecHeaderChild = (LinearLayout) convertView
                            .findViewById(R.id.llSpecHeaderChild);
                    mSpecsHolder.prod_desc_ad_container = (RelativeLayout) convertView.findViewById(R.id.prod_desc_ad_container);
                    mSpecsHolder.llGoogleAds = (LinearLayout) convertView.findViewById(R.id.llGoogleAds);
                    convertView.setTag(mSpecsHolder);
                    break;
                case TYPE_ITEM_PRICE:
                    mPriceHolder = new PhonePriceViewHolder();
                    convertView = mInflater.inflate(
                            R.layout.layout_product_descp_launch_details, null);

                    mPriceHolder.ivSpecPriceImage = (ImageView) convertView
                            .findViewById(R.id.ivSpecPriceImage);
                    mPriceHolder.tvSpecPriceTitle = (TextView) convertView
                            .findViewById(R.id.tvSpecPriceTitle);
                    mPriceHolder.tvLaunchPriceTitle = (TextView) convertView
                            .findViewById(R.id.tvLaunchPriceTitle);
                    mPriceHolder.tvLaunchPriceValue = (TextView) convertView
                            .findViewById(R.id.tvLaunchPriceValue);
                    mPriceHolder.tvBestPriceTitle = (TextView) convertView
                            .findViewById(R.id.tvBestPriceTitle);
                    mPriceHolder.tvBestPriceValue = (TextView) convertView
                            .findViewById(R.id.tvBestPriceValue);
                    mPriceHolder.tvBestPriceOffersCount = (TextView) convertView
                            .findViewById(R.id.tvBestPriceOffersCount);
                    mPriceHolder.spCurrency = (Spinner) convertView.findViewById(R.id.spCurrency);
                    convertView.setTag(mPriceHolder);
                    break;
                case TYPE_FACEBOOK_ADS:
                    mFacebookHolder = new PhoneFacebookAdsViewHolder();
                    convertView = mInflater.inflate(R.layout.layout_empty, null);
                    mFacebookHolder.llAdsView = (LinearLayout) convertView
                            .findViewById(R.id.llAdsView);
                    convertView.setTag(mFacebookHolder);
                    break;
                case TYPE_GOOGLE_ADS:
                    mGoogleHolder = new PhoneGoogleAdsViewHolder();
                    convertView = mInflater.inflate(
                            R.layout.layout_empty, null);

                    mGoogleHolder.llAdsView = (LinearLayout) convertView
                            .findViewById(R.id.llAdsView);
                    convertView.setTag(mGoogleHolder);
                    break;
            }
        } else {
            // ListView hands back only a convertView of the same view type, so the tag's class
            // decides which single holder is non-null and the others stay null.
            mSpecsHolder = (convertView.getTag() instanceof PhoneSpecsViewHolder) ? (PhoneSpecsViewHolder) convertView.getTag() : null;
            mPriceHolder = (convertView.getTag() instanceof PhonePriceViewHolder) ? (PhonePriceViewHolder) convertView.getTag() : null;
            mFacebookHolder = (convertView.getTag() instanceof PhoneFacebookAdsViewHolder) ? (PhoneFacebookAdsViewHolder) convertView.getTag() : null;
            mGoogleHolder = (convertView.getTag() instanceof PhoneGoogleAdsViewHolder) ? (PhoneGoogleAdsViewHolder) convertView.getTag() : null;
        }

        // Each branch checks both the holder and the type, so a holder of the wrong kind never
        // binds data it was not built for.
        if (mFacebookHolder != null && type == TYPE_FACEBOOK_ADS) {
            try {
                Spec mSpecs = (Spec) mData.get(position);
                // A recycled ad row may still hold the ad of another position, so it is cleared
                // before the new ad is added.
                mFacebookHolder.llAdsView.removeAllViews();
                if (mSpecs.getAdtype() != null) {
                    if (mSpecs.getAdtype().equalsIgnoreCase("NativeAd")) {
                        // The ad view comes from the Spec's stored NativeAd. If that ad is null, a
                        // Google express ad is built in its place.
                        mFacebookHolder.llAdsView.addView(loadFacebookAds(mSpecsHolder, position, mSpecs));
                    }
                }
            } catch (Exception e) {
                // Any failure while building the ad is only printed, and the row stays empty.
                e.printStackTrace();
            }
        } else if (mGoogleHolder != null && type == TYPE_GOOGLE_ADS) {
            try {
                Spec mSpecs = (Spec) mData.get(position);
                mGoogleHolder.llAdsView.removeAllViews();
                if (mSpecs.getAdtype() != null) {
                    if (mSpecs.getAdtype().equalsIgnoreCase("Google")) {
                        // The same stored Google view is returned every time this row is bound. If
                        // it is still attached to another container, it is detached from there
                        // first so it can be shown in this row.
                        View googleAdView = loadGoogleAds(mSpecs);
                        if (googleAdView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) googleAdView.getParent()).removeView(googleAdView);
                        }
                        mGoogleHolder.llAdsView.addView(googleAdView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mSpecsHolder != null) // SPECS
        {
            // Publisher ads are not separate rows: addPublisherAds marks an existing spec entry,
            // and the ad fills this row's ad container above the specs.
            final Spec mSpecs = (Spec) mData.get(position);
            if (mSpecs.getAdtype() != null && mSpecs.getAdtype().equalsIgnoreCase("Publisher")) {
                mSpecsHolder.prod_desc_ad_container.setVisibility(View.VISIBLE);
                mSpecsHolder.prod_desc_ad_container.removeAllViews();
                setPublisherAdsValue(mSpecsHolder, mSpecs);
            } else {
                // Hiding the container matters on recycled rows that showed a publisher ad for an
                // earlier position.
                mSpecsHolder.prod_desc_ad_container.setVisibility(View.GONE);
            }

            mSpecsHolder.tvSpecHeaderTitle.setText(mSpecs.getCategory());

            // The icon path comes from the category name, with spaces turned into underscores and
            // the text lower-cased, plus the icon-pack number. For example, "Main Camera" becomes
            // "main_camera". Integer.parseInt throws if "icon_pack_product" is missing or not an
            // integer.
            String iconUrl = "https://api.iconhost.example/icons/description_icons_v2/" + mSpecs.getCategory().replace(" ", "_").toLowerCase() + "/" + Integer.parseInt(oSettings.get("icon_pack_product")) + "/1.png";
            // When the manager reports this URL cached under "description_icons", the stored flag
            // for that key is passed on. Otherwise false is passed.
            if (manager.getPicasso_isCached("description_icons", iconUrl)) {
                CommonMethods.renderImageUrl(mContext, manager.getPicasso_isCachedValue("description_icons"), iconUrl, mSpecsHolder.ivSpecHeaderImage, manager, "description_icons");
            } else {
                CommonMethods.renderImageUrl(mContext, false, iconUrl, mSpecsHolder.ivSpecHeaderImage, manager, "description_icons");
            }
            // Old property rows are removed first, because addSpecInfoView only appends and a
            // recycled row would otherwise pile up children.
            mSpecsHolder.llSpecHeaderChild.removeAllViews();
            addSpecInfoView(mSpecs, mSpecsHolder.llSpecHeaderChild);
        } else if (mPriceHolder != null) // PRICES
        {
            // The price row ignores position and always casts the list's last element to
            // PricesData. A ClassCastException follows if anything else ends up last.
            final PricesData mPricesData = (PricesData) mData.get(mData.size() - 1);
            mPriceHolder.tvSpecPriceTitle.setText(mPricesData.getCategoryName());
            String iconUrl = "https://api.iconhost.example/icons/description_icons_v2/" + mPricesData.getCategoryName().replace(" ", "_").toLowerCase() + "/" + Integer.parseInt(oSettings.get("icon_pack_product")) + "/1.png";
            if (manager.getPicasso_isCached("description_icons", iconUrl)) {
                CommonMethods.renderImageUrl(mContext, manager.getPicasso_isCachedValue("description_icons"), iconUrl, mPriceHolder.ivSpecPriceImage, manager, "description_icons");
            } else {
                CommonMethods.renderImageUrl(mContext, false, iconUrl, mPriceHolder.ivSpecPriceImage, manager, "description_icons");
            }
            // The note is appended in parentheses and styled as the dimmer second part by
            // doColorSpanForSecondString.
            doColorSpanForSecondString("Launch Price ", "( " + mPricesData.getLaunchPriceNote() + " )", mPriceHolder.tvLaunchPriceTitle);
            doColorSpanForSecondString("Best Price ", "( may vary )", mPriceHolder.tvBestPriceTitle);
            if (!TextUtils.isEmpty(mPricesData.getLaunchPriceFormatted())) {
                mPriceHolder.tvLaunchPriceValue.setText(mPricesData.getLaunchPriceFormatted());
            } else {
                // With no formatted launch price the currency spinner is hidden, since there is no
                // price to convert.
                mPriceHolder.tvLaunchPriceValue.setText("N/A");
                mPriceHolder.spCurrency.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(mPricesData.getLowestPrice())) {
                mPriceHolder.tvBestPriceValue.setText(mPricesData.getLowestPrice());
            } else {
                mPriceHolder.tvBestPriceValue.setText("N/A");
                mPriceHolder.tvBestPriceOffersCount.setVisibility(View.INVISIBLE);
            }
            // The offers label always reads "BUY", whatever the best price is.
            mPriceHolder.tvBestPriceOffersCount.setText("BUY");
            // A new currency adapter is built on every bind from this price entry's converted
            // prices.
            CurrencyConverterAdapter adapter = new CurrencyConverterAdapter(mContext, mPricesData.getConvertedLaunchPrices());
            mPriceHolder.spCurrency.setAdapter(adapter);
            // The spinner starts at the entry whose currency id matches the "currency_id" setting,
            // or at 0 if the setting is absent or nothing matches. For example, ids [1, 5, 9] with
            // setting "5" select index 1.
            int i = 0;
            int selectedCurrency = 0;
            if (oSettings.get("currency_id") != null) {
                for (ConvertedLaunchPrice obj : mPricesData.getConvertedLaunchPrices()) {
                    if (obj.getCurrencyId() == Integer.parseInt(oSettings.get("currency_id"))) {
                        selectedCurrency = i;
                        break;
                    }
                    i++;
                }
            }
            mPriceHolder.spCurrency.setSelection(selectedCurrency);
            // Tapping the best price or BUY switches the host pager to page 2, but only when the
            // adapter's context is PhoneDescription3.
            if (mContext instanceof PhoneDescription3) {
                mPriceHolder.tvBestPriceOffersCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeToPosition((PhoneDescription3) mContext, 2);
                    }
                });
                mPriceHolder.tvBestPriceValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        swipeToPosition((PhoneDescription3) mContext, 2);
                    }
                });
            }

            // mPriceHolder is reassigned above, so an unchanging copy is needed for the anonymous
            // listener to capture it.
            final PhonePriceViewHolder finalMPriceHolder = mPriceHolder;
            mPriceHolder.spCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // The raw double is shown as text, so 199.0 appears as "199.0". A value of 0.0
                    // counts as missing: it shows "N/A" and hides the spinner.
                    finalMPriceHolder.tvLaunchPriceValue.setText("" + mPricesData.getConvertedLaunchPrices().get(position).getLaunchPrice());
                    if (mPricesData.getConvertedLaunchPrices().get(position).getLaunchPrice() == 0.0) {
                        finalMPriceHolder.tvLaunchPriceValue.setText("N/A");
                        finalMPriceHolder.spCurrency.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });
        }

        return convertView;
    }

    /**
     * Looks up the pager by id in the given activity and jumps to the page index. It throws if
     * that activity has no such view.
     */
    private void swipeToPosition(PhoneDescription3 activity, int position) {
        ViewPager host = (ViewPager) activity.findViewById(R.id.viewpager_phonedescription);
        host.setCurrentItem(position);
    }

    /**
     * Inflates one title/value row per property of the Spec. The parent is passed with
     * attachToRoot false so the child gets LinearLayout params, then it is added by hand.
     */
    private void addSpecInfoView(Spec mSpecs, LinearLayout llSpecHeaderChild) {
        for (Property mProperty : mSpecs.getProperties()) {
            View view = mInflater.inflate(
                    R.layout.layout_product_descp_spec_child, llSpecHeaderChild,
                    false);
            TextView tvCategoryTitle = (TextView) view
                    .findViewById(R.id.tvCategoryTitle);
            TextView tvCategoryValue = (TextView) view
                    .findViewById(R.id.tvCategoryValue);
            tvCategoryTitle.setText(mProperty.getPropertyName());
            tvCategoryValue.setText(mProperty.getPropertyValue());
            llSpecHeaderChild.addView(view);
        }
    }

    /**
     * Caches the views of one spec row. The ad container and Google-ad area are shared with the
     * ad-drawing helpers.
     */
    public static class PhoneSpecsViewHolder {
        public TextView tvSpecHeaderTitle;
        public ImageView ivSpecHeaderImage;
        public LinearLayout llSpecHeaderChild;
        public LinearLayout llGoogleAds;
        RelativeLayout prod_desc_ad_container;
    }

    /**
     * Caches the views of the single price row, including the currency spinner that getView
     * rebinds each time.
     */
    public static class PhonePriceViewHolder {
        public ImageView ivSpecPriceImage;
        public TextView tvSpecPriceTitle;
        public TextView tvLaunchPriceTitle;
        public TextView tvLaunchPriceValue;
        public TextView tvBestPriceTitle;
        public TextView tvBestPriceValue;
        public TextView tvBestPriceOffersCount;
        public Spinner spCurrency;
    }

    /**
     * A Facebook ad row holds only the container that each bind clears and refills.
     */
    public static class PhoneFacebookAdsViewHolder {
        LinearLayout llAdsView;
    }

    /**
     * A Google ad row holds only the container that each bind clears and refills.
     */
    public static class PhoneGoogleAdsViewHolder {
        LinearLayout llAdsView;
    }

    /**
     * The holder and position arguments only pass through. The result is either a view built from
     * the stored NativeAd or a new Google express ad view when the Spec has no ad.
     */
    private View loadFacebookAds(PhoneSpecsViewHolder mSpecsHolder, int position, Spec mSpecs) {
        if (mSpecs.getAd() == null) {
            return setErrorGoogleAds();
        } else {
            return setNativeAdsValue(position, mSpecs.getAd());
        }
    }

    /**
     * Builds a new ad view on every call, so each bind inflates the layout again and adds a new
     * AdChoicesView. A null ad title is taken to mean the ad's content is not ready, so the
     * progress bar is shown instead of the content.
     */
    private RelativeLayout setNativeAdsValue(int position, NativeAd mFbNativeAd) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.layout_ads_trending_catagories, null);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

        Log.d("TAG", "setNativeAdsValue: " + position + " " + mFbNativeAd.getAdTitle());

        if (mFbNativeAd.getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }

        nativeAdTitle.setText(mFbNativeAd.getAdTitle());
        nativeAdBody.setText("" + mFbNativeAd.getAdBody());
        nativeAdCallToAction.setText("" + mFbNativeAd.getAdCallToAction());
        NativeAd.Image adIcon = mFbNativeAd.getAdIcon();
        // The icon download is handed to the Facebook SDK helper, which fills the ImageView
        // itself.
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        AdChoicesView adChoicesView = new AdChoicesView(mContext, mFbNativeAd, true);
        adChoicesContainer.addView(adChoicesView);


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Clicks are registered on the whole ad view but limited to the title and call-to-action
        // button.
        mFbNativeAd.registerViewForInteraction(adView, clickableViews);
        return adView;
    }

    /**
     * Builds and starts loading a Google native express ad as wide as the screen in dp and 80 dp
     * tall. A new view and request are made on every call.
     */
    public NativeExpressAdView setErrorGoogleAds() {
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // densityDpi / 160 converts pixels to dp. For example, 1080 px at 480 dpi gives density 3
        // and a width of 360 dp.
        float density = displayMetrics.densityDpi / 160f;
        int widthPixels = displayMetrics.widthPixels;
        widthPixels = (int) (widthPixels / density);
        AdSize adSize = new AdSize(widthPixels, 80);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = CommonMethods.GoogleAdSettings(false).build();
        adView.loadAd(request);
        return adView;
    }

    /**
     * Returns the same stored Google ad view for every bind of this Spec, which is why getView
     * detaches it from any old parent. When none is stored, a fallback express ad is built.
     */
    private View loadGoogleAds(Spec mSpecs) {
        if (mSpecs.getGoogleAd() == null) {
            return setErrorGoogleAds();
        } else {
            return mSpecs.getGoogleAd();
        }
    }

    /**
     * Variant that puts a Facebook native ad directly into a spec row's ad container. It hides
     * that row's Google area and appends the position to the title, so "Title" at position 3 reads
     * "Title3". Unlike the other variant, it registers the whole ad view for clicks.
     */
    private void setNativeAdsValue(PhoneSpecsViewHolder mSpecsHolder, Spec mSpecs, int position) {
        NativeAd mFbNativeAd = mSpecs.getAd();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.layout_ads_trending_catagories, mSpecsHolder.prod_desc_ad_container, false);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
        LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

        if (mFbNativeAd.getAdTitle() == null) {
            loadAds.setVisibility(View.VISIBLE);
            Ads.setVisibility(View.GONE);
        } else {
            loadAds.setVisibility(View.GONE);
            Ads.setVisibility(View.VISIBLE);
        }
        nativeAdTitle.setText(mFbNativeAd.getAdTitle() + position);
        nativeAdBody.setText("" + mFbNativeAd.getAdBody());
        nativeAdCallToAction.setText("" + mFbNativeAd.getAdCallToAction());
        NativeAd.Image adIcon = mFbNativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
        AdChoicesView adChoicesView = new AdChoicesView(mContext, mFbNativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        mSpecsHolder.llGoogleAds.setVisibility(View.GONE);
        mSpecsHolder.prod_desc_ad_container.setVisibility(View.VISIBLE);
        mSpecsHolder.prod_desc_ad_container.addView(adView);
        mFbNativeAd.registerViewForInteraction(adView);
    }

    /**
     * Variant that loads a screen-wide express ad into the Google area of a spec row. It does so
     * only if that area has no child yet, so repeated calls do not stack ads. Once the ad loads,
     * the listener shows the Google area and hides the Facebook container.
     */
    public void setErrorGoogleAds(final RelativeLayout llFacebook, final LinearLayout llGoogleAds) {
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.densityDpi / 160f;
        int widthPixels = displayMetrics.widthPixels;
        widthPixels = (int) (widthPixels / density);
        AdSize adSize = new AdSize(widthPixels, 80);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = CommonMethods.GoogleAdSettings(false).build();
        // When loading starts, the Facebook container is emptied and the Google area stays hidden
        // until onAdLoaded makes it visible.
        if (llGoogleAds.getChildCount() == 0) {
            llFacebook.removeAllViewsInLayout();
            llFacebook.removeAllViews();
            llGoogleAds.setVisibility(View.GONE);
            adView.loadAd(request);
            llGoogleAds.addView(adView);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                llGoogleAds.setVisibility(View.VISIBLE);
                llFacebook.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A non-empty unit type of "native" (any case) gives the native layout, and any other
     * non-empty type gives the banner layout. With an empty or null type nothing is added, and the
     * container getView just made visible stays empty. It requires getPublisherAd() to be
     * non-null, which addPublisherAds ensures.
     */
    private void setPublisherAdsValue(PhoneSpecsViewHolder holder, final Spec mSpecs) {

        if (!TextUtils.isEmpty(mSpecs.getPublisherAd().getAdUnitType())) {

            if (mSpecs.getPublisherAd().getAdUnitType().equalsIgnoreCase("native")) {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                // The container is cleared before the new layout is added, so a recycled spec row
                // shows only the current entry's ad.
                final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_native, holder.prod_desc_ad_container, false);
                holder.prod_desc_ad_container.removeAllViews();
                holder.prod_desc_ad_container.addView(adView);
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.publisher_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.publisher_ad_title);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.publisher_ad_body);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.publisher_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.publisher_ad_call_to_action);
                ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.publisher_loadAds);
                LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.PublisherAds);
                LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.publisher_ad_choices_container);

                // As with the Facebook layout, a null title shows the progress bar and hides the
                // ad body.
                if (mSpecs.getPublisherAd().getAdTitle() == null) {
                    loadAds.setVisibility(View.VISIBLE);
                    Ads.setVisibility(View.GONE);
                } else {
                    loadAds.setVisibility(View.GONE);
                    Ads.setVisibility(View.VISIBLE);
                }

                try {
                    nativeAdTitle.setText("" + mSpecs.getPublisherAd().getAdTitle());
                    nativeAdBody.setText("" + mSpecs.getPublisherAd().getAdDescription());
                    // The call-to-action button is hidden when there is no text for it. The
                    // inflated view is new each time, so this never carries over to another row.
                    if (!TextUtils.isEmpty(mSpecs.getPublisherAd().getAd_call_to_action())) {
                        nativeAdCallToAction.setText("" + mSpecs.getPublisherAd().getAd_call_to_action());
                    } else {
                        nativeAdCallToAction.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(mSpecs.getPublisherAd().getAdChoicesIcon())) {
                        // The ad-choices icon URL is loaded into the icon view, not into the
                        // ad-choices container.
                        Picasso.with(mContext).load(mSpecs.getPublisherAd().getAdChoicesIcon()).into(nativeAdIcon);
                    }
                    // Both the button and the ad-choices area go through registerCallToAction, so
                    // either click is reported before navigation.
                    nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, mSpecs);
                        }
                    });
                    adChoicesContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, mSpecs);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                LayoutInflater inflater = LayoutInflater.from(mContext);
                final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_banner, holder.prod_desc_ad_container, false);
                holder.prod_desc_ad_container.removeAllViews();
                holder.prod_desc_ad_container.addView(adView);
                ImageView iv = (ImageView) adView.findViewById(R.id.pub_banner);

                // The banner image gets the full width and the ad's own height. LayoutParams take
                // pixels, so getAd_height() is used as a pixel count.
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mSpecs.getPublisherAd().getAd_height());
                iv.setLayoutParams(parms);

                if (!TextUtils.isEmpty(mSpecs.getPublisherAd().getBannerAdsImageUrl())) {
                    Picasso.with(mContext)
                            .load(mSpecs.getPublisherAd().getBannerAdsImageUrl())
                            .into(iv, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The white background is applied only after the banner image
                                    // loads. A failed load leaves the layout's own background.
                                    adView.setBackgroundColor(Color.WHITE);
                                }

                                @Override
                                public void onError() {
                                }
                            });
                } else {
                    // With no image URL the whole banner is hidden, though its click listener is
                    // still attached.
                    adView.setVisibility(View.GONE);
                }

                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registerCallToAction(v, mSpecs);
                    }
                });
            }
        }
    }

    /*
     * Reports the publisher ad click, then opens its URL or the activity it names.
     * */
    private void registerCallToAction(View v, Spec mPublisher) {

        // The action string holds the placement name and id, and the label holds the unit type,
        // unit id, title, height and ad id. recordImpression builds the same format for
        // impressions.
        String ActionImpressionPlacement = "Placement Name = " + mPublisher.getPublisherAd().getAdPlacementName() + " , " + "Placement ID = " + mPublisher.getPublisherAd().getAdPlacementId();
        String LabelImpressionPlacement = "Ad-Unit Type = " + mPublisher.getPublisherAd().getAdUnitType() + " , " + "Ad-Unit ID = " + mPublisher.getPublisherAd().getAdUnitId() + " , " + "Ad Title = " + mPublisher.getPublisherAd().getAdTitle() + " , " + "Ad Height = " + mPublisher.getPublisherAd().getAd_height() + " , " + "Ad ID = " + mPublisher.getPublisherAd().getAdId();

        CommonMethods.sendPublisherAdsClick(LabelImpressionPlacement, ActionImpressionPlacement);

        // A non-empty open URL wins. Otherwise an activity is started by class name with each
        // extra copied as a string key and value, and any failure, such as an unknown class or
        // null extras, is only logged.
        if (!TextUtils.isEmpty(mPublisher.getPublisherAd().getOpenUrl())) {
            open_link_in_chrome_custom_tab(v.getContext(), mPublisher.getPublisherAd().getOpenUrl());
        } else {
            Intent toScreen = new Intent();
            // The activity name is resolved inside the app's Activity package, for example
            // "PhoneDescription3" becomes "com.jalrarel.phonecompare.Activity.PhoneDescription3".
            toScreen.setClassName(mContext, ("com.jalrarel.phonecompare.Activity." + (mPublisher.getPublisherAd().getActivityName())));
            try {
                for (int i = 0; i < mPublisher.getPublisherAd().getActivityExtras().size(); i++) {
                    toScreen.putExtra(mPublisher.getPublisherAd().getActivityExtras().get(i).getExtrasKeyName(), mPublisher.getPublisherAd().getActivityExtras().get(i).getExtrasKeyValue());
                }
                mContext.startActivity(toScreen);
            } catch (Exception e) {
                Constants.logger("e", LOG_TKT, "Exception = " + e.getMessage());
            }
        }
    }

    /**
     * Opens the link in a Custom Tab with the theme toolbar colour, page title, a hiding URL bar
     * and slide animations. It also adds a "Share" menu item whose PendingIntent sends the link as
     * plain text.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {

        Intent intent_custom_tab = new Intent(android.content.Intent.ACTION_SEND);
        intent_custom_tab.setType("text/plain");
        intent_custom_tab.putExtra(Intent.EXTRA_TEXT, link);

        // Request code 0: the same PendingIntent identity is used for every link opened this
        // way, and its extras are updated to the current link each time.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, intent_custom_tab, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder settings apply only to this launch, since a new CustomTabsIntent is built on
        // every call.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();
        customTabsIntent.launchUrl(context, Uri.parse(link));
    }

    /**
     * Keeps the first string plain and styles the second one grey, 0.9 times the size and italic.
     * For example, "Best Price " (11 characters) plus "( may vary )" (12 characters) gets its
     * spans over indexes 11 to 23. A null second string becomes "", so the spans are empty.
     */
    private void doColorSpanForSecondString(String firstString,
                                            String lastString, TextView txtSpan) {

        if (lastString == null) {
            lastString = "";
        }
        String totalString = firstString + lastString;
        Spannable spanText = new SpannableString(totalString);
        spanText.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.light_grey)), String.valueOf(firstString).length(),
                totalString.length(), 0);

        spanText.setSpan(new RelativeSizeSpan((float) 0.9),
                String.valueOf(firstString).length(), totalString.length(), 0);
        spanText.setSpan(new StyleSpan(Typeface.ITALIC),
                String.valueOf(firstString).length(), totalString.length(), 0);
        txtSpan.setText(spanText);

    }

    /**
     * Inserts a new Facebook ad entry at index and shifts later rows down one. The index must be
     * between 0 and the list size, and an index equal to the size would make the ad the last
     * entry, which the price row reads. Synchronizing on the adapter serialises concurrent adds,
     * but notifyDataSetChanged must still run on the UI thread.
     */
    public synchronized void addNativeAd(NativeAd ad, int index) {
        Spec mAdSpec = new Spec();
        mAdSpec.setAds(true);
        mAdSpec.setAdtype("NativeAd");
        mAdSpec.setAd(ad);
        mAdSpec.setRendered(false);
        mData.add(index, mAdSpec);
        notifyDataSetChanged();
    }

    /**
     * Does not insert a row: it marks an existing plain spec entry as a publisher ad. A null ad,
     * or an index pointing at a price or ad row, is ignored. An index out of range throws from
     * getItemViewType.
     */
    public synchronized void addPublisherAds(PublisherAd mPublisherAd, int index) {
        if (mPublisherAd != null) {
            int type = getItemViewType(index);
            switch (type) {
                case TYPE_ITEM_SPECS:
                    Spec mAdSpec = (Spec) mData.get(index);
                    mAdSpec.setAds(true);
                    mAdSpec.setAdtype("Publisher");
                    mAdSpec.setPublisherAd(mPublisherAd);
                    // The entry is changed in place, so this set writes back the same object and
                    // leaves the list's order and size unchanged.
                    mData.set(index, mAdSpec);
                    mAdSpec.setRendered(false);
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Like addNativeAd, but the new entry is a Google type whose stored view loadGoogleAds returns
     * on every bind.
     */
    public synchronized void addGoogleNativeAd(int index, NativeAdView mGoogleAds) {
        Spec mAdSpec = new Spec();
        mAdSpec.setAds(true);
        mAdSpec.setAdtype("Google");
        mAdSpec.setGoogleAd(mGoogleAds);
        mAdSpec.setRendered(false);
        mData.add(index, mAdSpec);
        notifyDataSetChanged();
    }

    /**
     * Reports an impression only for a Publisher entry whose lock flag is still clear, then sets
     * that flag, so scrolling back to the row does not report it again. Positions past the end and
     * non-Spec entries are ignored, and any exception is only printed.
     */
    public void recordImpression(int position) {
        try {
            if ((mData.size() > position) && (mData.get(position) instanceof Spec)) {
                Spec mAdSpec = (Spec) mData.get(position);
                if ((mAdSpec.getAdtype() != null) && (mAdSpec.getAdtype().equalsIgnoreCase("Publisher")) && (!mAdSpec.isPublisherImpressionLocked())) {
                    mAdSpec.setPublisherImpressionLocked(true);
                    String ActionImpressionPlacement = "Placement Name = " + mAdSpec.getPublisherAd().getAdPlacementName() + " , " + "Placement ID = " + mAdSpec.getPublisherAd().getAdPlacementId();
                    String LabelImpressionPlacement = "Ad-Unit Type = " + mAdSpec.getPublisherAd().getAdUnitType() + " , " + "Ad-Unit ID = " + mAdSpec.getPublisherAd().getAdUnitId() + " , " + "Ad Title = " + mAdSpec.getPublisherAd().getAdTitle() + " , " + "Ad Height = " + mAdSpec.getPublisherAd().getAd_height() + " , " + "Ad ID = " + mAdSpec.getPublisherAd().getAdId();
                    CommonMethods.sendPublisherAdsImpressions(LabelImpressionPlacement, ActionImpressionPlacement);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
