/*
 * Shows a paged list of items for one trending category, chosen by an integer id from the
 * launching intent, and loads each page from a Retrofit service along with the current country id.
 * The field page_no drives the flow: it starts at 1, goes up by one after each non-empty page, and
 * becomes 0 on an empty page, which stops scroll-triggered loads. A pull-to-refresh or a
 * country-change notification resets it through fetchFreshData. The first page also fills the
 * toolbar title, the description and the header image. After each non-empty page, a Facebook or
 * Google native ad is requested and handed to the adapter at its last position.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListenerV2;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.ItemClickSupport;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.rey.material.widget.ProgressView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingCategoriesValues extends AppCompatActivity implements Observer {
    private final String LOG_TAG = "TrendingCategoriesValues";
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    com.jalrarel.phonecompare.Adapter.TrendingCategoriesValues adapter;
    List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues> list = new ArrayList<>();
    EndlessRecyclerViewScrollListenerV2 scrollListenerV2;
    private ProgressBar progressBar;
    private ProgressView progressView;
    /**
     * page_no is the next page to request, and 0 means the last page came back empty. category_id
     * stays 0 when the intent extra is missing or not a number, and every fetch is guarded on it
     * being non-zero.
     */
    private int page_no = 1, category_id;
    private TextView tvCategoryDescription;
    private ImageView ivCategory;
    /**
     * Holds the most recent request so that a refresh can cancel it before the list is cleared.
     */
    private Call<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>> currentCall;

    /*For Making Google/Facebook Ads Start*/
    private static int lastAtPosition = 1;
    private NativeAdsManager mAds = null;
    AdLoader.Builder builder;
    LayoutInflater inflater;
    /*For Making Google/Facebook Ads End*/
    SessionManager manager;
    HashMap<String, String> userDetails;
    /**
     * CountryId holds a number as text, because it is parsed with Integer.parseInt on every
     * request.
     */
    String CountryId, CountryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_categories_values);

        // Registers with the shared country observer; onDestroy removes it again so the singleton
        // stops calling update on a finished activity.
        CountryChangeObserver.getInstance().addObserver(this);

        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        // getCountry reads from manager, so it must run after manager is assigned.
        getCountry();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressView = (ProgressView) findViewById(R.id.progressView);  /*for next page progress bar(pagination)*/
        tvCategoryDescription = (TextView) findViewById(R.id.tvCategoryDescription);
        ivCategory = (ImageView) findViewById(R.id.ivCategory);

        try {
            // A missing extra hands null to parseInt, and a non-numeric one throws
            // NumberFormatException; both are caught, and category_id keeps its default of 0.
            category_id = Integer.parseInt(getIntent().getStringExtra("category_id"));
        } catch (Exception e) {
            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
        }

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        list.clear();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        adapter = new com.jalrarel.phonecompare.Adapter.TrendingCategoriesValues(this, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The name and id are read from the TextViews of the tapped row rather than from list, so
        // the row layout must contain tvProductName and tvProductID.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                AppGoogleAnalytics.SendEvent("Trending Categories Screen", "Phone Description", ((TextView) v.findViewById(R.id.tvProductName)).getText().toString());
                Intent intent = new Intent(TrendingCategoriesValues.this, PhoneDescription3.class);
                intent.putExtra("product", ((TextView) v.findViewById(R.id.tvProductName)).getText().toString());
                intent.putExtra("product_id", ((TextView) v.findViewById(R.id.tvProductID)).getText().toString());
                startActivity(intent);
            }
        });

        scrollListenerV2 = new EndlessRecyclerViewScrollListenerV2(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // page_no of 0 means an empty page has already been seen, so further scrolling
                // requests nothing.
                if (category_id != 0 && page_no != 0)
                    fetch_trending_categories_values(category_id, CountryId);
            }
        };
        recyclerView.addOnScrollListener(scrollListenerV2);

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFreshData();
            }
        });

        if (category_id != 0)   /*if category_id received then make api call to fetch data*/
            fetch_trending_categories_values(category_id, CountryId);
    }

    /**
     * The pending call is cancelled before the list is cleared so that a late response cannot
     * append an old page to the fresh list. resetState lets the scroll listener count from the
     * start again. The refresh spinner is dropped at once, and the progress bar shows the new load
     * instead.
     */
    private void fetchFreshData() {
        page_no = 1;
        if (currentCall != null)
            currentCall.cancel();
        list.clear();
        adapter.notifyDataSetChanged();
        scrollListenerV2.resetState();
        if (category_id != 0)
            fetch_trending_categories_values(category_id, CountryId);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void fetch_trending_categories_values(int category_id, String countryId) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        // countryId must be numeric, or parseInt throws here; getCountry falls back to "1" when
        // nothing is stored.
        Call<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>> values_call = service.trending_categories_values(category_id, page_no, Integer.parseInt(countryId));
        currentCall = values_call;
        // The first page uses the full-screen progressBar, and later pages use the smaller
        // progressView.
        if (page_no == 1)
            progressBar.setVisibility(View.VISIBLE);    /*if first time data load and next page fetch*/
        else
            progressView.setVisibility(View.VISIBLE);
        values_call.enqueue(new Callback<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>>() {
            @Override
            public void onResponse(Call<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>> call, Response<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>> response) {
                try {
                    // A null body, for example on an error response, raises NullPointerException
                    // here; the catch below hides both spinners and leaves page_no unchanged.
                    if (response.body().size() > 0) {
                        if (page_no == 1) {
                            toolbar.setTitle(response.body().get(0).getCategory_name());
                            tvCategoryDescription.setText(response.body().get(0).getCategory_description());
                            // The header image URL is built from category_id, and every cache is
                            // skipped so the image is fetched from the network each time.
                            Picasso.with(TrendingCategoriesValues.this).load("https://api.catalog.example/app/trending_categories_images/" + category_id + "/1.png")
                                    .error(R.drawable.no_thumbnail)
                                    .skipMemoryCache()     /*avoid loading image from cache*/
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                    .into(ivCategory);
                        }
                        list.addAll(response.body());
                        adapter.notifyDataSetChanged();

                        // For example, after page 1 arrives page_no becomes 2, and the next scroll
                        // load requests page 2.
                        page_no = page_no + 1;
                        Constants.logger("i", LOG_TAG, "next page_no will be = " + page_no);

                        /*For Making Google/Facebook Ads Start*/
                        if (manager.getAdStatus())  /*Load Facebook/Google ads according to getAdStatus*/
                            LoadProductionNativeAds();
                        else if (manager.getGoogleAdStatus())
                            LoadGoogleNativeAds();
                    /*For Making Google/Facebook Ads End*/

                    } else {
                        Constants.logger("i", LOG_TAG, "Empty List");
                        progressBar.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        Constants.logger("i", LOG_TAG, "current page_no = " + page_no);
                        // An empty first page closes the activity because there is nothing to
                        // show; an empty later page only sets page_no to 0 to mark the end.
                        if (page_no == 1)
                            finish();
                        page_no = 0;
                        return;
                    }
                } catch (NullPointerException n) {
                    Constants.logger("e", LOG_TAG, "NullPointerException = " + n.getMessage());
                    progressBar.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    return;
                }
                progressBar.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<com.jalrarel.phonecompare.Pojo.TrendingCategoriesValues>> call, Throwable t) {
                Constants.logger("e", LOG_TAG, "onFailure = " + t.getMessage());
                // A cancelled call comes from fetchFreshData, which has already started a new
                // request, so the spinners are left for that request.
                if (call.isCanceled())
                    return;
                progressBar.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getCountry() {
        HashMap<String, String> country = manager.getCountry();
        // Defaults of "1" and "India" are used when the session has no stored country.
        CountryId = country.get("countryid") == null ? "1" : country.get("countryid");
        CountryName = country.get("country") == null ? "India" : country.get("country");
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CountryChangeObserver) {
            // The new id comes from the observer singleton, not from arg, and the list is reloaded
            // from page 1.
            CountryId = String.valueOf(CountryChangeObserver.getInstance().getCountryId());
            fetchFreshData();
        }
    }

    @Override
    protected void onDestroy() {
        CountryChangeObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /*For Making Google/Facebook Ads Start*/
    public void LoadProductionNativeAds() {
        // Each successful page requests one new ad, which the listener below places when it loads.
        final NativeAd mFbNativeAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // ADS Status Listener
        mFbNativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // On failure, null is passed at the same slot. The position is computed when the
                // callback runs, so it is the last row at that moment, which may come after pages
                // added later.
                adapter.addNativeAd(null, adapter.getItemCount() - 1);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adapter.addNativeAd(mFbNativeAd, adapter.getItemCount() - 1);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The test-ads setting is applied before loadAd.
        CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
        mFbNativeAd.loadAd();
    }

    public void LoadGoogleNativeAds() {
        // The builder and inflater fields are replaced on each call, so they refer only to the
        // latest request.
        builder = new AdLoader.Builder(this, "YOUR_ADMOB_AD_UNIT_ID");
        inflater = LayoutInflater.from(this);

        // Whichever format loads, app-install or content, is inflated from its own small layout,
        // filled by CommonMethods, and added at the current last position.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater
                        .inflate(R.layout.ad_app_install_small, null);
                CommonMethods.populateAppInstallAdView(ad, adView);
                adapter.addGoogleNativeAd(adView, adapter.getItemCount() - 1);
            }
        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                // Show the content ad.
                NativeContentAdView adView = (NativeContentAdView) inflater
                        .inflate(R.layout.ad_content_small, null);
                CommonMethods.populateContentAdView(ad, adView);
                adapter.addGoogleNativeAd(adView, adapter.getItemCount() - 1);
            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load also reaches the adapter, as null at the last position.
                adapter.addGoogleNativeAd(null, adapter.getItemCount() - 1);
            }
        }).build();
        adLoader.loadAd(CommonMethods.GoogleAdSettings(false).build());
    }

}
/*For Making Google/Facebook Ads End*/
