/*
 * Shows a product's images full screen in a swipeable pager with a page indicator, and fills one
 * banner container with an ad picked by session flags. onCreate reads the country from the
 * session, builds the pager from the intent's "product", "no_of_images" and "id" extras, then
 * calls loadAds and loadInterstitial. The banner comes from one of three sources: server-fetched
 * publisher ads, a Facebook banner that falls back to a Google banner, or a Google banner that
 * falls back to a Facebook banner. Publisher ads are drawn as native or image banners and send at
 * most one impression per activity instance. A tap on a publisher ad either opens a custom tab or
 * starts a named activity. Ad objects are kept in fields so onDestroy can release them.
 */
package com.jalrarel.phonecompare.Activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.commit451.inkpageindicator.InkPageIndicator;
import com.jalrarel.phonecompare.Adapter.ImageFullScreen_ViewPagerAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.AdDataControl;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ImageFullScreen extends AppCompatActivity
{
    /**
     * Every banner path writes into this container, so it must be looked up before loadAds runs.
     */
    LinearLayout banner_container_1;
    Toolbar toolbar;
    ViewPager image_fullscreen_viewpager;
    ImageView photoview_fullscreen;
    /**
     * These three fields hold whichever ad objects were created, including fallbacks that
     * overwrite them, so onDestroy can destroy them.
     */
    private AdView adView1;
    private com.google.android.gms.ads.AdView googleAdTop;
    private InterstitialAd interstitialAd;
    SessionManager manager;
    String CountryId, CountryName;

    /**
     * Tag passed to Constants.logger when starting a publisher ad's target activity fails.
     */
    String LOG_TKT = "ZZZZZZZZZZ";

    /**
     * Both counters start equal; setPublisherAdsValue sends an impression only while they match
     * and then increments the current one, which stops any further impressions.
     */
    int screenNumberPrevious;
    int screenNumberCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_fullscreen);

        // Example: if the random value is 42, both fields are 42; the first impression makes the
        // current value 43, and later ads in the same response no longer match.
        screenNumberPrevious = CommonMethods.generateRandomNumber();
        screenNumberCurrent = screenNumberPrevious;

        manager = SessionManager.getInstance(this);
        // Needs manager set on the line above, and must run before loadAds, which reads CountryId.
        getCountry();

        Intent intent = getIntent();
        String product = intent.getStringExtra("product");
        // The count arrives as a string and is parsed with Integer.valueOf below, so a missing or
        // non-numeric extra throws during onCreate.
        String no_of_images = intent.getStringExtra("no_of_images");

        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_image_fullscreen);

        //ViewPager
        image_fullscreen_viewpager = (ViewPager) findViewById(R.id.image_fullscreen_viewpager);

        //Toolbar Settings
        toolbar.setTitle(product);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter gets the page count and the "id" extra to build one page per image.
        ImageFullScreen_ViewPagerAdapter adapter = new ImageFullScreen_ViewPagerAdapter(ImageFullScreen.this, Integer.valueOf(no_of_images),intent.getStringExtra("id"));
        image_fullscreen_viewpager.setAdapter(adapter);

        InkPageIndicator indicator_fullscreen = (InkPageIndicator) findViewById(R.id.indicator_fullscreen);
        // The indicator is bound after the adapter is set so it can read the page count.
        indicator_fullscreen.setViewPager(image_fullscreen_viewpager);

        banner_container_1 = (LinearLayout) findViewById(R.id.banner_container_1);
        loadAds();
        loadInterstitial();
    }

    /**
     * Copies the session's "countryid" and "country" values into fields; CountryId may stay null,
     * and loadAds then sends 0.
     */
    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();

        this.CountryId = country.get("countryid");
        this.CountryName = country.get("country");
    }

    @Override
    protected void onDestroy() {
        // Only the ad objects that the chosen path actually created are non-null, so each one is
        // checked before it is destroyed.
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (adView1 != null)
            adView1.destroy();
        if (googleAdTop != null)
            googleAdTop.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity; the superclass result is still returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs it again.
        AppGoogleAnalytics.SendScreenName("Image Full Screen");
    }

    /**
     * Creates a Facebook banner for the given placement and size, stores it in adView1 and clears
     * the container. The banner is added to l only once it has loaded. If it fails, a Google
     * banner is created and added to banner_container_1 instead. An exception while creating the
     * banner is printed and leaves the container empty.
     */
    private void loadAds(LinearLayout l, AdView ad, String placementId, AdSize size)
    {
        try
        {
            AdView ad1 = new AdView(ImageFullScreen.this, placementId, size);
            adView1 = ad1;
            banner_container_1.removeAllViews();
            ad1.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // Fall back to a Google banner when the Facebook banner fails
                    com.google.android.gms.ads.AdView googleErrorAdTop = new com.google.android.gms.ads.AdView(ImageFullScreen.this);
                    // Kept in the field so onDestroy can release the fallback banner.
                    googleAdTop = googleErrorAdTop;
                    googleErrorAdTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    googleErrorAdTop.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
                    googleErrorAdTop.loadAd(CommonMethods.GoogleAdSettings(false).build());
                    banner_container_1.addView(googleErrorAdTop);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The only caller passes banner_container_1 as l.
                    l.addView(ad1);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            ad1.loadAd();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Picks one ad source in priority order: the publisher flag, then the Facebook flag, then the
     * Google flag. Because the checks are chained with else, the first flag that is true decides,
     * even when it yields nothing. Example: the publisher flag is true but the placement record is
     * missing or its visibility is not 1; then no banner loads, and Facebook and Google are not
     * tried.
     */
    private void loadAds()
    {
        if(manager.getPublisherAdStatus()) {
            AdDataControl adObj = SessionManager.getPublisherPlacementList(ImageFullScreen.this, "pub_phone_fullscreen_001");
            if (adObj != null)
            {
                if (adObj.getIsVisible() == 1) {
                    // A null country id from the session is sent to the server as 0.
                    if (CountryId == null)
                        LoadPublisherAds(0);
                    else
                        LoadPublisherAds(Integer.parseInt(CountryId));
                }
            }
        } else if(manager.getAdStatus()) {
            loadAds(banner_container_1, adView1, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        } else if(manager.getGoogleAdStatus()) {
            banner_container_1.removeAllViews();
            // The Google banner is added to the container only in onAdLoaded, so a failed request
            // never shows an empty Google view.
            googleAdTop = new com.google.android.gms.ads.AdView(ImageFullScreen.this);
            googleAdTop.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            googleAdTop.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            googleAdTop.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to a Facebook banner when the Google banner fails
                    AdView adViewErrorFacebook = new AdView(ImageFullScreen.this, "YOUR_FB_FALLBACK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                    adView1 = adViewErrorFacebook;
                    // Applies the test-ads setting before the fallback Facebook banner loads.
                    CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
                    adViewErrorFacebook.loadAd();
                    banner_container_1.addView(adViewErrorFacebook);
                }

                @Override
                public void onAdLoaded() {
                    banner_container_1.addView(googleAdTop);
                }
            });
            googleAdTop.loadAd(CommonMethods.GoogleAdSettings(false).build());

        }
    }

    /**
     * Fetches the publisher ads for this country and placement asynchronously and passes each
     * non-null ad to setPublisherAdsValue. Each rendering clears the container first, so the last
     * ad in the list ends up shown. A network failure does nothing and leaves the container as it
     * was. A null body throws inside the try block and is only printed.
     */
    public void LoadPublisherAds(int countryId)
    {
        String placement_id = "pub_phone_fullscreen_001";
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ArrayList<PublisherAd>> publisher_ads_call = service.fetch_publisher_ads(countryId,1,placement_id);

        publisher_ads_call.enqueue(new retrofit2.Callback<ArrayList<PublisherAd>>() {

            @Override
            public void onResponse(Call<ArrayList<PublisherAd>> call, Response<ArrayList<PublisherAd>> response)
            {
                try
                {
                    for (PublisherAd publisherAd : response.body()) {
                        if (publisherAd != null)
                        {
                                //Load publisher ads from response
                                setPublisherAdsValue(publisherAd);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PublisherAd>> call, Throwable t) {
            }
        });
    }

    /**
     * Works in two steps. It first sends an impression if the container is on screen and the
     * counters still match. It then draws the ad according to its unit type: "native" in any
     * letter case uses the native layout, and any other non-empty type uses the image banner
     * layout. An empty or null type draws nothing.
     */
    private void setPublisherAdsValue(PublisherAd publisherAd)
    {
        try
        {
            if(CommonMethods.onScreen(ImageFullScreen.this, banner_container_1)) {
                try
                {
                    if (screenNumberPrevious == screenNumberCurrent)
                    {
                        String ActionImpressionPlacement = "Placement Name = " + publisherAd.getAdPlacementName() + " , Placement ID = " + publisherAd.getAdPlacementId();
                        String LabelImpressionPlacement = "Ad-Unit Type = " + publisherAd.getAdUnitType() + " , Ad-Unit ID = " + publisherAd.getAdUnitId() + " , Ad Title = " + publisherAd.getAdTitle() + " , Ad Height = " + publisherAd.getAd_height() + " , Ad ID = " + publisherAd.getAdId();

                        CommonMethods.sendPublisherAdsImpressions(LabelImpressionPlacement, ActionImpressionPlacement);
                        screenNumberCurrent++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(!TextUtils.isEmpty(publisherAd.getAdUnitType()))
            {
                if(publisherAd.getAdUnitType().equalsIgnoreCase("native"))
                {
                    LayoutInflater inflater = LayoutInflater.from(ImageFullScreen.this);
                    // The layout is inflated without attaching it, then added after the container
                    // is cleared, so only this ad remains in it.
                    RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_native, banner_container_1, false);
                    banner_container_1.removeAllViews();
                    banner_container_1.addView(adView);
                    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.publisher_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.publisher_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.publisher_ad_body);
                    TextView view = (TextView) adView.findViewById(R.id.publisher_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.publisher_ad_call_to_action);
                    ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.publisher_loadAds);
                    LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.PublisherAds);
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.publisher_ad_choices_container);

                    // A null title leaves the progress bar showing and the ad content hidden.
                    if(publisherAd.getAdTitle() == null)
                    {
                        loadAds.setVisibility(View.VISIBLE);
                        Ads.setVisibility(View.GONE);
                    }
                    else
                    {
                        loadAds.setVisibility(View.GONE);
                        Ads.setVisibility(View.VISIBLE);
                    }

                    try
                    {
                        nativeAdTitle.setText(""+publisherAd.getAdTitle());
                        nativeAdBody.setText(""+publisherAd.getAdDescription());

                        // With no call-to-action text the button is hidden, but its click listener
                        // below is still set.
                        if(!TextUtils.isEmpty(publisherAd.getAd_call_to_action()))
                            nativeAdCallToAction.setText(""+publisherAd.getAd_call_to_action());
                        else
                            nativeAdCallToAction.setVisibility(View.GONE);

                        // The ad-choices icon URL is loaded into the icon view only when it is
                        // present.
                        if(!TextUtils.isEmpty(publisherAd.getAdChoicesIcon()))
                            Picasso.with(ImageFullScreen.this).load(publisherAd.getAdChoicesIcon()).into(nativeAdIcon);

                        // The button and the ad-choices area both go through registerCallToAction,
                        // so clicks on either are logged and routed the same way.
                        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerCallToAction(v, publisherAd);
                            }
                        });

                        adChoicesContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerCallToAction(v, publisherAd);
                            }
                        });
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                } else {
                    LayoutInflater inflater = LayoutInflater.from(ImageFullScreen.this);
                    RelativeLayout adView = (RelativeLayout)inflater.inflate(R.layout.publisher_ads_banner, banner_container_1, false);
                    banner_container_1.removeAllViews();
                    banner_container_1.addView(adView);
                    ImageView iv = (ImageView)adView.findViewById(R.id.pub_banner);
                    // The image fills the width, and its height is the ad's height in pixels; for
                    // example, 150 gives a full-width image 150 px tall.
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, publisherAd.getAd_height());
                    iv.setLayoutParams(parms);

                    if(!TextUtils.isEmpty(publisherAd.getBannerAdsImageUrl()))
                    {
                        // The white background is set only after the image loads successfully; a
                        // failed load changes nothing.
                        Picasso.with(ImageFullScreen.this).load(publisherAd.getBannerAdsImageUrl()).into(iv, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                adView.setBackgroundColor(Color.WHITE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                    else
                        adView.setVisibility(View.GONE);

                    // The click listener is attached even when the view was hidden for lacking an
                    // image URL.
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v,publisherAd);
                        }
                    });
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Logs the click, then opens openUrl in a custom tab when it is non-empty. Otherwise it starts
     * the activity in com.jalrarel.phonecompare.Activity named by getActivityName(), with each extra
     * added as a key/value pair.
     */
    private void registerCallToAction(View v, PublisherAd mPublisher) {
        // Builds the same action and label text as the impression in setPublisherAdsValue, so
        // clicks and impressions for one ad share their labels.
        String ActionImpressionPlacement = "Placement Name = " + mPublisher.getAdPlacementName() + " , Placement ID = " + mPublisher.getAdPlacementId();
        String LabelImpressionPlacement = "Ad-Unit Type = " + mPublisher.getAdUnitType() + " , Ad-Unit ID = " + mPublisher.getAdUnitId() + " , Ad Title = " + mPublisher.getAdTitle() + " , Ad Height = " + mPublisher.getAd_height() + " , Ad ID = " + mPublisher.getAdId();
        CommonMethods.sendPublisherAdsClick(LabelImpressionPlacement, ActionImpressionPlacement);

        // A non-empty open URL takes priority; the activity route is used only when it is empty or
        // null.
        if(!TextUtils.isEmpty(mPublisher.getOpenUrl()))
        {
            open_link_in_chrome_custom_tab(v.getContext(), mPublisher.getOpenUrl());    //Open link in a Chrome custom tab
        }
        else
        {
            Intent toScreen = new Intent();
            toScreen.setClassName(this, "com.jalrarel.phonecompare.Activity." + mPublisher.getActivityName());

            try
            {
                // If the extras list is null, or the class named by the activity name does not
                // exist, the exception is logged under LOG_TKT and nothing is started.
                for (int i = 0; i<mPublisher.getActivityExtras().size();i++)
                {
                    toScreen.putExtra(mPublisher.getActivityExtras().get(i).getExtrasKeyName(), mPublisher.getActivityExtras().get(i).getExtrasKeyValue());
                }
                startActivity(toScreen);
            }
            catch (Exception e)
            {
                Constants.logger("e", LOG_TKT, "Exception = " + e.getMessage());
            }
        }
    }

    /**
     * Opens the link in a custom tab with the theme toolbar color, the page title, a URL bar that
     * hides on scroll, and slide animations. It also adds a "Share" menu item whose PendingIntent
     * sends the link as plain text through ACTION_SEND. With request code 0 and
     * FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its extra is replaced with the
     * latest link.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link)
    {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);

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
     * Creates and loads a Facebook interstitial, then attaches a listener that shows a toast for
     * each event. The ad is shown as soon as it finishes loading, so it appears over the images
     * without any user action.
     */
    public void loadInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Load a new interstitial.
        interstitialAd.loadAd();

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Toast.makeText(ImageFullScreen.this, "Interstitial Ad displayed!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Toast.makeText(ImageFullScreen.this, "Interstitial Ad dismissed!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Toast.makeText(ImageFullScreen.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Toast.makeText(ImageFullScreen.this, "Ad Loaded!", Toast.LENGTH_LONG).show();
                // Show the ad when it's done loading.
                showInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Toast.makeText(ImageFullScreen.this, "Interstitial Ad clicked!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Toast.makeText(ImageFullScreen.this, "Impression logged!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Depends on interstitialAd having been set by loadInterstitial; it is called only from that
     * ad's onAdLoaded callback.
     */
    public void showInterstitial() {
        interstitialAd.show();
    }
}
