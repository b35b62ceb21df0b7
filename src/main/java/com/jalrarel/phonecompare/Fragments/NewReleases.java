/*
 * Shows newly released phones in a sticky-header grid, one header per month group, loaded page by
 * page from a Retrofit service, plus a single ad slot above or beside it. The first page is
 * requested when the fragment becomes visible: right away if its view exists, or from
 * onViewCreated if the view arrives later. Further pages are requested as the user scrolls to the
 * end. Pull-to-refresh resets the paging state and starts again from page 1. The page counter, the
 * loading flag and the two lists are shared by the scroll listener, the refresh listener and the
 * Retrofit callback, and the lists are handed to the adapter by reference. Once the first page
 * returns data, the ad slot is filled by publisher ads, Facebook native ads or AdMob, in that
 * order of preference, and Facebook and AdMob may each hand a failed load to the other once.
 */
package com.jalrarel.phonecompare.Fragments;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.Adapter.GridViewAdapter_NewReleases;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.NewReleaseStickyHeader;
import com.jalrarel.phonecompare.Pojo.NewReleasesPojo;
import com.jalrarel.phonecompare.Pojo.ProductPojo;
import com.jalrarel.phonecompare.Pojo.PublisherAd;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.AdDataControl;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.rey.material.widget.ProgressView;
import com.squareup.picasso.Picasso;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment content for a paged list; every view lookup happens in onCreateView, so
 * fetch_new_releases and the ad loaders need that method to have run first.
 */
public class NewReleases extends Fragment {

    ProgressView progressbar_new_releases;
    StickyGridHeadersGridView gridview_new_releases;
    SwipeRefreshLayout swiperefreshlayout_new_releases;
    /**
     * Next page number to request. It starts at 1, grows by one after each non-empty page, and is
     * set to 0 when a page comes back empty, which stops the scroll listener from asking again
     * until a refresh sets it back to 1.
     */
    Integer page_to_be_loaded = 1;
    /**
     * The last page request. A new fetch cancels it, so a page still pending for the grid as it was
     * before a refresh is not added to the refreshed grid.
     */
    Call<List<NewReleasesPojo>> call_new_releases;
    GridViewAdapter_NewReleases adapter;
    /**
     * One entry per month group received, holding the month and its product count, so the counts
     * split the flat product list into header sections. Both lists are passed to the adapter and
     * then changed in place, always followed by notifyDataSetChanged.
     */
    ArrayList<NewReleaseStickyHeader> header;
    ArrayList<ProductPojo> list_new_releases;
    /**
     * True while a page requested by the scroll listener is pending, so repeated onScroll calls at
     * the bottom start only one request.
     */
    boolean is_loading = false;
    /**
     * Set only by a real touch scroll, so onScroll calls made while the grid lays itself out never
     * trigger a page load.
     */
    boolean scrolling_started = false;

    String CountryId;
    String CountryName;
    SessionManager manager;
    public static final String PREFERENCES = "phonecompareprefs";
    SharedPreferences sharedpreferences;
    /**
     * Screen counters: both start at the same random seed, and a publisher impression is sent only
     * while they are equal; sending one bumps the current value, so one impression is counted per
     * seed until a refresh reseeds both.
     */
    int screenNumberPrevious;
    int screenNumberCurrent;
    private String LOG_TKT = "NewReleases Fragment";
    /**
     * Becomes true once page 1 returns at least one item; until then each time the fragment
     * becomes visible a fetch is started again.
     */
    private boolean isFragmentLoaded = false;
    /**
     * Limits the Facebook/AdMob hand-over to one switch per loadAds call, so two failing networks
     * cannot call each other forever.
     */
    private boolean adFallbackTried = false;

    private AdView adView;
    private NativeAd nativeAd;
    LinearLayout nativeAdContainer;
    AdLoader.Builder builder;
    LayoutInflater inflater;

    View view;

    /**
     * Stores the given index in the fragment arguments under the "index" key.
     */
    public static NewReleases newInstance(int index) {
        NewReleases fragment = new NewReleases();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_releases, container, false);

        // manager must be assigned before getCountry, which reads the country from it.
        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        manager = SessionManager.getInstance(getActivity());
        getCountry();
        // Counter for the number of screen seen...
        screenNumberPrevious = CommonMethods.generateRandomNumber();
        // Making both counters equal lets the first publisher ad on this screen report an
        // impression.
        screenNumberCurrent = screenNumberPrevious;

        header = new ArrayList<>();
        list_new_releases = new ArrayList<>();

        // Ads Container
        nativeAdContainer = (LinearLayout)view.findViewById(R.id.new_releases_container);
        // Gridview Views and its initializations
        gridview_new_releases = (StickyGridHeadersGridView)view.findViewById(R.id.gridview_new_releases);
        list_new_releases.clear();
        // The adapter gets the same list objects that later fetches append to and refresh clears.
        adapter = new GridViewAdapter_NewReleases(getActivity(), list_new_releases, header);
        gridview_new_releases.setAdapter(adapter);
        swiperefreshlayout_new_releases = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_new_releases);
        progressbar_new_releases = (ProgressView) view.findViewById(R.id.progressbar_new_releases);

        // Product name and id are read from the clicked cell's text views rather than from the
        // list by position. They are sent to three analytics calls and passed to PhoneDescription3
        // as the "product" and "product_id" extras.
        gridview_new_releases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MixPanel.ProductDescription("product_description","new_release_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                Firebase.ProductDescription("product_description", "new_release_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                AppGoogleAnalytics.SendEvent("New Releases Screen", "Phone Description", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());
                Intent intent = new Intent(getActivity(), PhoneDescription3.class);
                intent.putExtra("product", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());
                intent.putExtra("product_id", ((TextView) view.findViewById(R.id.textview_product_id)).getText().toString());
                startActivity(intent);
            }
        });
        // Puts paging back on page 1 and empties both lists before fetching. The fetch cancels any
        // page still pending, so it cannot land in the cleared grid.
        swiperefreshlayout_new_releases.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                list_new_releases.clear();
                header.clear();
                adapter.notifyDataSetChanged();
                fetch_new_releases();
                // The swipe spinner is hidden at once; the fragment's own progress bar, shown by
                // the fetch, indicates the load instead.
                swiperefreshlayout_new_releases.setRefreshing(false);
                // Reseeding both counters lets the next publisher ad count a fresh impression.
                screenNumberPrevious = CommonMethods.generateRandomNumber();
                screenNumberCurrent = screenNumberPrevious;
            }
        });
        gridview_new_releases.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only the touch-scroll state marks that the user has started scrolling; fling and
                // idle states leave the flag alone.
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int pointer, final int last) {
                // first is the first visible position, pointer the visible count and last the
                // total count, so this fires when the last item is on screen. For example, first 8
                // + 4 visible >= 12 items starts a load, unless a load is pending, paging has
                // ended (0) or no touch scroll has happened.
                if (pointer + first >= last && is_loading == false && page_to_be_loaded != 0 && scrolling_started == true) {
                    is_loading = true;
                    fetch_new_releases();
                }
                // The swipe refresh is enabled only when the grid is truly at the top: position 0
                // visible and its top not scrolled above the edge. With first 0 but a child top of
                // -20, refresh stays off, so a downward pull scrolls the grid instead.
                int current_item;
                if (gridview_new_releases == null || gridview_new_releases.getChildCount() == 0) {
                    current_item = 0;
                } else {
                    current_item = gridview_new_releases.getChildAt(0).getTop();
                }
                swiperefreshlayout_new_releases.setEnabled((first == 0) && (current_item >= 0));
            }
        });
        return view;
    }

    /**
     * Reads "countryid" and "country" from the session map; CountryId may be null, which loadAds
     * treats as country 0.
     */
    public void getCountry() {
        HashMap<String, String> countryObj = manager.getCountry();
        CountryId = countryObj.get("countryid");
        CountryName = countryObj.get("country");
    }

    /**
     * Resets the fallback flag, then picks one network. Publisher ads are used when they are
     * enabled and the "pub_latest_001" placement exists and is marked visible. Otherwise a
     * Facebook native ad is used if enabled, otherwise AdMob if enabled. The publisher path has no
     * hand-over to the other networks.
     */
    private void loadAds(View view) {
        adFallbackTried = false;

        // Banner: publisher ads first, then Facebook, then Google AdMob
        if (manager.getPublisherAdStatus()) {
            AdDataControl adObj =
                    SessionManager.getPublisherPlacementList(getActivity(), "pub_latest_001");
            if (adObj != null) {
                if (adObj.getIsVisible() == 1) {
                    // A null country id requests publisher ads for country 0; a non-null one must
                    // parse as a decimal integer.
                    if (CountryId == null) {
                        LoadPublisherAds(0);
                    } else
                        LoadPublisherAds(Integer.parseInt(CountryId));

                } else {
                    // Show Facebook Banner
                    if (manager.getAdStatus()) {
                        showNativeAd();
                    } else {
                        // Show Google Admob Banner
                        if (manager.getGoogleAdStatus()) {
                            LoadGoogleAds();
                        }
                    }
                }
            } else {
                // Show Facebook Banner
                if (manager.getAdStatus()) {
                    showNativeAd();
                } else {
                    // Show Google Admob Banner
                    if (manager.getGoogleAdStatus()) {
                        LoadGoogleAds();
                    }
                }
            }
        } else {
            // Show Facebook Banner
            if (manager.getAdStatus()) {
                showNativeAd();
            } else {
                // Show Google Admob Banner
                if (manager.getGoogleAdStatus()) {
                    LoadGoogleAds();
                }
            }
        }

    }

    /**
     * Set when setUserVisibleHint has already started the fetch with a view present.
     */
    private boolean isViewShown = false;
    /**
     * This field is held per fragment, not shared by every NewReleases instance.
     */
    private String value = "a";
    /**
     * Handles the case where the fragment became visible before its view existed:
     * setUserVisibleHint then set value to "c", and the fetch is deferred to here because it needs
     * the progress bar and grid.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isViewShown && value.equalsIgnoreCase("c")) {
            fetch_new_releases();
        }
    }

    /**
     * Requests the current page_to_be_loaded, cancels the previous request so only the newest one
     * can change the grid, and shows the progress bar. The callback reads page_to_be_loaded again
     * when the response arrives, so it sees the value current at that time.
     */
    public void fetch_new_releases() {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<List<NewReleasesPojo>> new_releases = service.fetch_new_releases(page_to_be_loaded);
        if (call_new_releases != null) {
            call_new_releases.cancel();
        }
        call_new_releases = new_releases;
        progressbar_new_releases.setVisibility(View.VISIBLE);
        new_releases.enqueue(new Callback<List<NewReleasesPojo>>() {
            @Override
            public void onResponse(Call<List<NewReleasesPojo>> call, Response<List<NewReleasesPojo>> response) {
                try {
                    // Only a non-empty first page marks the fragment as loaded and loads the ad
                    // slot; a refresh that returns data loads the ad again.
                    if (page_to_be_loaded == 1 && response.body().size() > 0) {
                        isFragmentLoaded = true;
                        loadAds(view);
                    }
                    if (response.body().size() > 0) {
                        // Each response element is one month group. For example, [January with 3
                        // products, February with 2] adds headers (January, 3) and (February, 2)
                        // and appends 5 products to the flat list.
                        for (NewReleasesPojo obj : response.body()) {
                            header.add(new NewReleaseStickyHeader(obj.getMonth(), obj.getProducts().size()));
                            list_new_releases.addAll(obj.getProducts());
                        }
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded = page_to_be_loaded + 1;
                        is_loading = false;
                    } else {
                        progressbar_new_releases.setVisibility(View.GONE);
                        page_to_be_loaded = 0;
                    }

                    progressbar_new_releases.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    progressbar_new_releases.setVisibility(View.GONE);
                    is_loading = false;
                    if (page_to_be_loaded == 1) {
                        isFragmentLoaded = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NewReleasesPojo>> call, Throwable t) {
                // A canceled call was replaced by a newer fetch, which settles the flags and the
                // bar itself.
                if (call.isCanceled()) {
                    return;
                }
                // A failed first page still fills the ad slot and leaves isFragmentLoaded false
                // for a later retry.
                if (page_to_be_loaded == 1) {
                    isFragmentLoaded = false;
                    loadAds(view);
                }
                is_loading = false;
                progressbar_new_releases.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scrolls the grid back to its first item; if called before onCreateView the grid is null and
     * the exception is only printed.
     */
    public void refresh() {
        try {
            gridview_new_releases.setSelection(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called with visibility changes. It fetches only while no first page has loaded. If the view
     * is missing, value "c" defers the fetch to onViewCreated. Becoming visible again before the
     * first response starts a new fetch, which cancels the earlier one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFragmentLoaded && getView() != null) {
            fetch_new_releases();
            isViewShown = true;
            value = "b";
        } else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            isViewShown = false;
            value = "c";
        }
    }

    /**
     * Creates a new Facebook native ad in the nativeAd field, applies the test-ad setting, then
     * loads it. On success setAdsValue renders it; on error the slot goes to AdMob if no hand-over
     * has happened yet in this loadAds round.
     */
    private void showNativeAd() {

        try {
            nativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID");
            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook load error hands the slot over to AdMob, once per ad load.
                    if (!adFallbackTried) {
                        adFallbackTried = true;
                        LoadGoogleAds();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    setAdsValue(nativeAdContainer);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Set the Test Ads settings
            CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);

            // Request an ad
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds one AdMob loader that accepts both app-install and content native ads. Whichever
     * format arrives is inflated into its own small layout and replaces whatever the container
     * held. The builder and inflater are kept in fields that each call overwrites and the load
     * callbacks read.
     */
    private void LoadGoogleAds() {
        try {
            builder = new AdLoader.Builder(getActivity(), "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
            inflater = LayoutInflater.from(getActivity());

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater
                            .inflate(R.layout.ad_app_install_small, nativeAdContainer, false);
                    CommonMethods.populateAppInstallAdView(ad, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    NativeContentAdView adView = (NativeContentAdView) inflater
                            .inflate(R.layout.ad_content_small, nativeAdContainer, false);
                    CommonMethods.populateContentAdView(ad, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            });

            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An AdMob load failure hands the slot back to Facebook, once per ad load.
                    if (!adFallbackTried) {
                        adFallbackTried = true;
                        showNativeAd();
                    }
                }
            }).build();

            // The request comes from CommonMethods.GoogleAdSettings(false).
            adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Renders the Facebook ad held in nativeAd into a fresh layout that replaces the container
     * content. A null title shows the loading spinner instead of the ad body. The title and
     * call-to-action button are registered as the clickable views on the container.
     */
    private void setAdsValue(LinearLayout nativeAdContainer) {
        try {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.layout_ads_trending_catagories, nativeAdContainer, false);

            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);

            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            final ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
            final LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);


            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

            if (nativeAd.getAdTitle()==null){
                loadAds.setVisibility(View.VISIBLE);
                Ads.setVisibility(View.GONE);
            }
            else {
                loadAds.setVisibility(View.GONE);
                Ads.setVisibility(View.VISIBLE);
            }
            // Set the Text.
            nativeAdTitle.setText(""+nativeAd.getAdTitle());
            nativeAdBody.setText(""+nativeAd.getAdBody());

            // Download and display the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            nativeAdCallToAction.setText(""+nativeAd.getAdCallToAction());

            // Add adChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests publisher ads for placement "pub_latest_001" and the given country. Each non-null
     * ad is rendered in turn, and since each render replaces the container, the last non-null ad
     * in the list is the one left showing. A null body throws inside the try and is printed; a
     * network failure leaves the slot unchanged.
     */
    public void LoadPublisherAds(int countryId){
        String placement_id = "pub_latest_001";
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<ArrayList<PublisherAd>> publisherAdsCall = service.fetch_publisher_ads(countryId,1, placement_id);
        publisherAdsCall.enqueue(new Callback<ArrayList<PublisherAd>>() {
            @Override
            public void onResponse(Call<ArrayList<PublisherAd>> call, Response<ArrayList<PublisherAd>> response) {
                try {
                    for (PublisherAd publisherAd : response.body()) {
                        if (publisherAd != null) {
                            setPublisherAdsValue(publisherAd);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<PublisherAd>> call, Throwable t) {

                // No response from server
            }
        });
    }

    /**
     * Reports an impression only if the container is on screen and the screen counters still
     * match; the increment makes later ads from the same response skip reporting. For example,
     * seed 42/42 sends one impression and becomes 42/43, so the second ad sends none. It then
     * renders by unit type.
     */
    private void setPublisherAdsValue(final PublisherAd publisherAd) {
        try {
            if(CommonMethods.onScreen(getActivity(), nativeAdContainer) ) {
                try {
                    if (screenNumberPrevious == screenNumberCurrent) {
                        String ActionImpressionPlacement = "Placement Name = " + publisherAd.getAdPlacementName() + " , Placement ID = " + publisherAd.getAdPlacementId();
                        String LabelImpressionPlacement = "Ad-Unit Type = " + publisherAd.getAdUnitType() + " , " +
                                "Ad-Unit ID = " + publisherAd.getAdUnitId() + " , " +
                                "Ad Title = " + publisherAd.getAdTitle() + " , " +
                                "Ad Height = " + publisherAd.getAd_height() + " , " +
                                "Ad ID = " + publisherAd.getAdId();
                        CommonMethods.sendPublisherAdsImpressions(LabelImpressionPlacement, ActionImpressionPlacement);
                        screenNumberCurrent = screenNumberCurrent + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty unit type renders nothing. "native", in any letter case, uses the native
            // layout, and every other value uses the banner layout.
            if (!TextUtils.isEmpty(publisherAd.getAdUnitType())){
                if (publisherAd.getAdUnitType().equalsIgnoreCase("native")) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_native, nativeAdContainer, false);

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.publisher_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.publisher_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.publisher_ad_body);
                    TextView sponsoredLabel = (TextView) adView.findViewById(R.id.publisher_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.publisher_ad_call_to_action);

                    final ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.publisher_loadAds);
                    final LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.PublisherAds);


                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.publisher_ad_choices_container);

                    // With no title the spinner stays visible and the ad content stays hidden.
                    if (publisherAd.getAdTitle() == null) {
                        loadAds.setVisibility(View.VISIBLE);
                        Ads.setVisibility(View.GONE);
                    } else {
                        loadAds.setVisibility(View.GONE);
                        Ads.setVisibility(View.VISIBLE);
                    }
                    // Set the Text.
                    try {
                        nativeAdTitle.setText("" + publisherAd.getAdTitle());
                        nativeAdBody.setText("" + publisherAd.getAdDescription());

                        // An empty call-to-action text hides the button instead of showing an
                        // empty one.
                        if (!TextUtils.isEmpty(publisherAd.getAd_call_to_action())) {
                            nativeAdCallToAction.setText("" + publisherAd.getAd_call_to_action());
                        } else {
                            nativeAdCallToAction.setVisibility(View.GONE);
                        }

                        // Download and display the ad icon.
                        if (!TextUtils.isEmpty(publisherAd.getAdChoicesIcon())) {
                            Picasso.with(getActivity()).load(publisherAd.getAdChoicesIcon()).into(nativeAdIcon);
                        }

                        // The button and the AdChoices container both route through
                        // registerCallToAction, so either one logs the click and opens the target.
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
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    final RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.publisher_ads_banner, nativeAdContainer, false);

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);

                    // Create banner UI using the ad metadata.
                    ImageView iv = (ImageView) adView.findViewById(R.id.pub_banner);

                    // The banner spans the container width, and its height is the ad's height
                    // value passed to LayoutParams, which takes pixels.
                    final RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, publisherAd.getAd_height());
                    iv.setLayoutParams(parms);
                    if (!TextUtils.isEmpty(publisherAd.getBannerAdsImageUrl())) {
                        // A successful image load gives the banner a white background; on error it
                        // is left as it was. With no image URL the whole banner is hidden.
                        Picasso.with(getActivity()).load(publisherAd.getBannerAdsImageUrl()).into(iv, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                adView.setBackgroundColor(Color.WHITE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                    // The whole banner area acts as one click target.
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            registerCallToAction(v, publisherAd);
                        }
                    });
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Logs the click with the same label and action text as the impression. It then opens the ad's
     * URL in a Custom Tab if one is set. Otherwise it starts the activity named by the ad inside
     * the app's Activity package, with each extra as a string key/value pair. Any failure there,
     * such as an unknown activity name, is only logged.
     */
    private void registerCallToAction(View v, PublisherAd mPublisher) {

        String ActionImpressionPlacement = "Placement Name = " + mPublisher.getAdPlacementName() + " , Placement ID = " + mPublisher.getAdPlacementId();
        String LabelImpressionPlacement = "Ad-Unit Type = " + mPublisher.getAdUnitType() + " , " +
                "Ad-Unit ID = " + mPublisher.getAdUnitId() + " , " +
                "Ad Title = " + mPublisher.getAdTitle() + " , " +
                "Ad Height = " + mPublisher.getAd_height() + " , " +
                "Ad ID = " + mPublisher.getAdId();
        CommonMethods.sendPublisherAdsClick(LabelImpressionPlacement, ActionImpressionPlacement);

        if (!TextUtils.isEmpty(mPublisher.getOpenUrl())) {
            open_link_in_chrome_custom_tab(v.getContext(), mPublisher.getOpenUrl());
        } else {
            Intent toScreen = new Intent();
            toScreen.setClassName(getActivity(), "com.jalrarel.phonecompare.Activity." + mPublisher.getActivityName());
            try{
                for(int i=0; i<mPublisher.getActivityExtras().size(); i++){
                    toScreen.putExtra(mPublisher.getActivityExtras().get(i).getExtrasKeyName(), mPublisher.getActivityExtras().get(i).getExtrasKeyValue());
                }
                startActivity(toScreen);
            }catch(Exception e){
                Constants.logger("e", LOG_TKT, "Exception = "+e.getMessage());
            }
        }
    }
    /**
     * Opens the link in a Custom Tab with the theme toolbar colour, page title, hiding URL bar and
     * slide animations. A "Share" menu item sends the link as plain text through ACTION_SEND.
     */
    public void open_link_in_chrome_custom_tab(Context context, String link) {

        Intent intent2 = new Intent(Intent.ACTION_SEND);
        intent2.setType("text/plain");
        intent2.putExtra(Intent.EXTRA_TEXT, link);

        // With request code 0 and FLAG_UPDATE_CURRENT, each call updates the same PendingIntent,
        // so the Share item always carries the most recently opened link.
        PendingIntent pending_intent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);

        CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.theme1_dark_blue))
                .setShowTitle(true)
                .enableUrlBarHiding()
                .setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .addMenuItem("Share", pending_intent)
                .build();
        intent.launchUrl(context, Uri.parse(link));
    }

}
