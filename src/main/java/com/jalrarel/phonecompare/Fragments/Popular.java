/*
 * Shows trending categories in a grid and places a native ad above it. A Retrofit request fills
 * the list behind the adapter, and tapping a cell opens TrendingCategoriesValues with that cell's
 * category id. Data loads when the tab first becomes visible, either from setUserVisibleHint or,
 * if the view did not exist yet, from onViewCreated; isFragmentLoaded then stops further
 * visibility-driven loads. Pull-to-refresh resets the paging flags and fetches again, and reaching
 * the grid end after a touch scroll fetches while page_to_be_loaded is not zero. Each non-empty
 * response re-arms one ad attempt, Facebook first when the session allows it and otherwise AdMob,
 * and a failure in one network hands over once to the other.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.Toast;

import com.jalrarel.phonecompare.Activity.TrendingCategoriesValues;
import com.jalrarel.phonecompare.Adapter.TrendingCategories;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.TrendingCategory;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.rey.material.widget.ProgressView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Popular extends Fragment {

    /**
     * Tag passed to Constants.logger for every log line of this fragment.
     */
    private String LOG_TAG = "Popular";
    /**
     * The same list object is cleared and refilled, so the adapter built on it sees the new rows
     * after notifyDataSetChanged.
     */
    ArrayList<TrendingCategory> list = new ArrayList<>();
    TrendingCategories adapter;
    GridViewWithHeaderAndFooter gridview_popular;
    ProgressView progressbar_popular;
    View view;
    /**
     * Keeps onScroll from enqueueing a second request while one is pending.
     */
    boolean is_loading = false;
    /**
     * Set only by a touch scroll, so reaching the end through layout alone, for example a short
     * list that fits on screen, starts no load.
     */
    boolean scrolling_started = false;
    SwipeRefreshLayout swiperefreshlayout_popular;
    /**
     * True once setUserVisibleHint has fetched by itself; onViewCreated fetches the deferred case
     * only while this is false.
     */
    private boolean isViewShown = false;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";
    /**
     * Paging state: 1 before the first non-empty response, raised by one for each non-empty
     * response, and set to 0 after an empty one, which stops scroll loads until pull-to-refresh
     * sets it back to 1.
     */
    Integer page_to_be_loaded = 1;
    /**
     * True once the first page returned data. It makes onViewCreated reload into a recreated view
     * and stops setUserVisibleHint from reloading on each tab switch; a failed first-page request
     * resets it to false.
     */
    private boolean isFragmentLoaded = false;
    private SessionManager manager;

    /**
     * Holds the Facebook ad being loaded so setAdsValue can read its title, body, icon and call to
     * action after onAdLoaded.
     */
    private NativeAd nativeAd;
    RelativeLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * builder and inflater are fields because the AdMob load callbacks use inflater later to
     * inflate into nativeAdContainer.
     */
    AdLoader.Builder builder;
    LayoutInflater inflater;
    /**
     * Kept per instance. setUserVisibleHint sets "b" after fetching directly and
     * "c" when the tab became visible before its view existed. onViewCreated fetches only for "c",
     * so such a tab still loads once.
     */
    private String value = "a";
    /**
     * Allows one hand-over between ad networks per load and is reset on every non-empty response.
     */
    private boolean adFallbackTried = false;


    /**
     * Creates the fragment with the given index stored in its arguments under "index".
     */
    public static Popular newInstance(int index)
    {
        Popular fragment = new Popular();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }


    /**
     * Builds the grid and wires its click, refresh and scroll listeners; no data is requested
     * here, that happens in onViewCreated or setUserVisibleHint.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.popular, container, false);
        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        manager = SessionManager.getInstance(getActivity());
        gridview_popular = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview_popular);
        // The list field outlives the view while a new adapter is built each time, so old rows are
        // dropped before the adapter is attached.
        list.clear();
        adapter = new TrendingCategories(getActivity(), list);
        gridview_popular.setAdapter(adapter);
        swiperefreshlayout_popular = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_popular);
        progressbar_popular = (ProgressView) view.findViewById(R.id.progressbar_popular);
        nativeAdContainer = (RelativeLayout) view.findViewById(R.id.topChart_container);

        gridview_popular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The analytics label is the category name shown in the tapped cell.
                AppGoogleAnalytics.SendEvent("Trending Categories Screen","Trending categories click",((TextView)view.findViewById(R.id.tvCategoryName)).getText().toString());
                Intent intent = new Intent(getActivity(), TrendingCategoriesValues.class);
                // The id is read back from the cell's tvCategoryID TextView rather than from list,
                // so it depends on the adapter writing it there.
                intent.putExtra("category_id", ((TextView) view.findViewById(R.id.tvCategoryID)).getText().toString());
                startActivity(intent);
            }
        });


        swiperefreshlayout_popular.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets every paging guard so a refresh works even after an empty page has set
                // page_to_be_loaded to 0.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                list.clear();
                adapter.notifyDataSetChanged();
                fetch_popular();
                // The swipe spinner is hidden at once; progressbar_popular, which fetch_popular
                // makes visible, shows the pending request instead.
                swiperefreshlayout_popular.setRefreshing(false);
            }
        });

        gridview_popular.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                boolean enable = false;
                // Example: with 12 items and cells 6 to 11 visible, 6 + 6 >= 12 holds, so a load
                // starts if no request is pending, the last page was not empty and the user has
                // touch-scrolled.
                if (firstVisibleItem + visibleItemCount >= totalItemCount
                        && !is_loading
                        && page_to_be_loaded != 0 && scrolling_started) {
                    // Set before the request, and cleared again by a non-empty response, an error
                    // response or a failure.
                    is_loading = true;
                    // A further load needs a new touch scroll, not just more onScroll calls.
                    scrolling_started = false;
                    fetch_popular();
                }

                // Pull-to-refresh only when the grid is scrolled to its very top
                int topRowVerticalPosition =
                        (gridview_popular == null || gridview_popular.getChildCount() == 0) ?
                                0 : gridview_popular.getChildAt(0).getTop();
                // Example: a first row with top -20 is partly scrolled off, so refresh is
                // disabled; item 0 with top 0 enables it, and an empty grid counts as being at the
                // top.
                enable = firstVisibleItem == 0 && topRowVerticalPosition >= 0;
                swiperefreshlayout_popular.setEnabled(enable);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetches when visibility arrived before the view (value "c" with isViewShown false), or
        // when data had loaded once and the recreated view starts with an emptied list.
        if ((!isViewShown && value.equalsIgnoreCase("c")) || isFragmentLoaded) {
            fetch_popular();
        }
    }
    /**
     * Requests the whole category list; the call carries no page argument, and a non-empty result
     * replaces the list contents.
     */
    public void fetch_popular() {
        MrPhoneServices chart_services = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<List<TrendingCategory>> popular = chart_services.trending_categories_v1();
        // Shown before enqueue and hidden again on each outcome: empty, non-empty, exception or
        // failure.
        progressbar_popular.setVisibility(View.VISIBLE);
        popular.enqueue(new Callback<List<TrendingCategory>>() {
            @Override
            public void onResponse(Call<List<TrendingCategory>> call, Response<List<TrendingCategory>> response) {
                Constants.logger("i", LOG_TAG, "onResponse");


                Constants.logger("i", LOG_TAG, "response = " + response.message());

                try {

                    // Only a non-empty first page marks the fragment as loaded; later pages leave
                    // the flag as it is.
                    if (page_to_be_loaded == 1) {
                        if (response.body().size() > 0)
                            isFragmentLoaded = true;
                    }
                    if (response.body().size() > 0) {
                        Constants.logger("i", LOG_TAG, "size of received list is " + response.body().size());
                        list.clear();
                        list.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        // Example: the first non-empty response moves page_to_be_loaded from 1 to
                        // 2, so a later empty response no longer shows the "no data" toast.
                        page_to_be_loaded += 1;
                        is_loading = false;
                        Constants.logger("i", LOG_TAG, "page_to_be_loaded = " + page_to_be_loaded);

                        adFallbackTried = false;
                        // Facebook is tried when the session's ad status is on; AdMob only when
                        // that is off and the Google status is on; with both off the ad container
                        // is left as it is.
                        if (manager.getAdStatus()) {
                            showNativeAd(view);
                        } else if (manager.getGoogleAdStatus()) {
                            LoadGoogleAds();
                        }
                    } else {
                        Constants.logger("i", LOG_TAG, "Empty List");
                        progressbar_popular.setVisibility(View.GONE);
                        Constants.logger("i", LOG_TAG, "page_to_be_loaded = " + page_to_be_loaded);
                        // The toast appears only when the very first request comes back empty.
                        // Setting 0 then blocks scroll loads, which also covers is_loading not
                        // being cleared on this path.
                        if (page_to_be_loaded == 1)
                            Toast.makeText(getActivity(), "no data", Toast.LENGTH_SHORT).show();
                        page_to_be_loaded = 0;
                        return;
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    progressbar_popular.setVisibility(View.GONE);
                    is_loading = false;

                    // A failed first page leaves isFragmentLoaded false, so the next time the tab
                    // becomes visible it retries.
                    if(page_to_be_loaded == 1)
                        isFragmentLoaded = false;

                    return;
                }

                // Reached only after a non-empty response; the other branches return earlier.
                progressbar_popular.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<TrendingCategory>> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                is_loading = false;

                if(page_to_be_loaded == 1)
                    isFragmentLoaded = false;

                progressbar_popular.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Scrolls the grid back to the first cell; the catch covers a call made before onCreateView
     * has set gridview_popular.
     */
    public void refresh() {
        try {
            gridview_popular.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Fetches at once only when the view exists and no first page has loaded; being hidden or
        // already loaded does nothing.
        if (isVisibleToUser && !isFragmentLoaded && getView() != null) {
            fetch_popular();
            isViewShown=true;
            value= "b";
        }else if (isVisibleToUser && !isFragmentLoaded && getView() == null) {
            // View not created yet; onViewCreated will load the data
            isViewShown=false;
            value= "c";
        }

    }

    /**
     * Starts a Facebook native ad load; on success setAdsValue draws it, and on error the one
     * allowed hand-over goes to AdMob.
     */
    private void showNativeAd(final View view) {
        try {

            nativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID");
            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // A Facebook failure falls back to AdMob, and an AdMob failure in
                    // LoadGoogleAds calls back here. A failure hands over to the other network
                    // once per page load.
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
            // Ad settings are applied before loadAd starts the request.
            CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);

            nativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the container's content with a newly inflated ad layout filled from nativeAd; any
     * exception while building it is only printed.
     */
    private void setAdsValue(RelativeLayout nativeAdContainer) {
        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.layout_ads_trending_catagories, nativeAdContainer, false);
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);

            // Create native UI using the ad metadata.
            ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
            TextView sponseredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            ProgressBar loadAds = (ProgressBar) adView.findViewById(R.id.loadAds);
            LinearLayout Ads = (LinearLayout) adView.findViewById(R.id.Ads);
            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

            // Setting the Text.

            if (nativeAd.getAdTitle() == null) {
                loadAds.setVisibility(View.VISIBLE);
                Ads.setVisibility(View.GONE);
            } else {
                loadAds.setVisibility(View.GONE);
                Ads.setVisibility(View.VISIBLE);
            }

            nativeAdTitle.setText(nativeAd.getAdTitle() + "");
            nativeAdBody.setText(nativeAd.getAdBody() + "");
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction() + "");

            // Downloading and setting the ad icon.
            NativeAd.Image adIcon = nativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Add the AdChoices icon
            AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Register the Title and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Only the title and the call-to-action button respond to clicks, while the whole
            // container is registered with the ad for interaction tracking.
            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One AdLoader accepts either an app-install or a content native ad; whichever arrives is
     * inflated into its own small layout and replaces the container's content.
     */
    private void LoadGoogleAds() {
        try {
            builder = new AdLoader.Builder(getActivity(), "YOUR_ADMOB_AD_UNIT_ID");
            inflater = LayoutInflater.from(getActivity());
            AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_app_install_small, nativeAdContainer, false);
                    CommonMethods.populateAppInstallAdView(ad, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd ad) {
                    NativeContentAdView adView = (NativeContentAdView) inflater.inflate(R.layout.ad_content_small, nativeAdContainer, false);
                    CommonMethods.populateContentAdView(ad, adView);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Falls back to Facebook once per load, so the two networks cannot keep
                    // calling each other when both fail.
                    if (!adFallbackTried) {
                        adFallbackTried = true;
                        showNativeAd(view);
                    }
                }
            }).build();
            // Loading is asynchronous; results arrive through the listeners registered on the
            // builder above.
            adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
