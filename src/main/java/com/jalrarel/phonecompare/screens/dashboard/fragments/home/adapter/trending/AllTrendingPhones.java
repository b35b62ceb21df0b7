/*
 * Full-screen list of the trending phones handed over in the launching intent, shown three per
 * row, with ad cells built through the adapter's view holder factory. onCreate inflates the layout
 * and binds views in two steps: first the activity fields, then the toolbar inside the included
 * layout. It then sets that toolbar as the action bar, and only after that unwraps the "products"
 * extra and feeds a copy of it to the adapter. If the extra is absent or unwraps to null, no
 * adapter is set and the list stays empty. Up navigation behaves like the back button.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.parceler.Parcels;

public class AllTrendingPhones extends BaseActivity {
    private TrendingAdapter adapter;
    private ArrayList<HomeResponse.TrendingProductsListData> trendingPhones = null;
    AppComponent appComponent;
    @BindView(R.id.product_category_detail_rvList)
    RecyclerView rvList;
    @BindView(R.id.product_category_detail_progress)
    ProgressBar progress;
    @BindView(R.id.product_category_detail_toolbar)
    View toolbar;
    private IncludedToolbarLayout toolbarLayout;

    //Google Analytics
    @Override
    public final void trackScreen(Tracker tracker) {
        // Screen views are reported under the class's simple name, "AllTrendingPhones".
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_detail);
        unbinder = ButterKnife.bind(this);
        appComponent = ((MainApplication) getApplicationContext()).getSession();
        toolbarLayout = new IncludedToolbarLayout();
        // Must follow ButterKnife.bind(this), because toolbar is only set once the activity fields
        // are bound, and the Toolbar found inside it is needed by setSupportActionBar below.
        ButterKnife.bind(toolbarLayout, toolbar);
        setSupportActionBar(toolbarLayout.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title comes from the "toolbar_title" extra and falls back to "Products" when that
        // extra is missing.
        getSupportActionBar().setTitle(getIntent().getStringExtra("toolbar_title") != null ? getIntent().getStringExtra("toolbar_title") : "Products");
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("products")) {
                    // Parcels.unwrap turns the parcelable extra back into the product list; a null
                    // result skips all list setup, leaving the RecyclerView with no adapter.
                    trendingPhones = Parcels.unwrap(getIntent().getParcelableExtra("products"));
                    if (trendingPhones != null) {
                        if (adapter == null) {
                            // The factory tells the adapter how to build each cell type. Trending
                            // cells inflate layout_home_trending_all and share the session's
                            // Picasso, while Facebook, Google and publisher ad cells each inflate
                            // their own layout and wrap the view in the matching ad holder.
                            adapter = new TrendingAdapter<AdItem>(new TrendingAdapter.ViewHolderFactory<AdItem>() {

                                @Override
                                public TrendingAdapter.ViewHolderFactory.ViewHolderPair<AdItem> onCreateTrendingViewHolder(ViewGroup parent) {
                                    View view = getLayoutInflater().inflate(R.layout.layout_home_trending_all, parent, false);
                                    return new TrendingAdapter.ViewHolderFactory.ViewHolderPair<>(view, new TrendingViewHolder<>(view, appComponent.getPicasso()));
                                }

                                @Override
                                public FacebookAdViewHolder<AdItem> onCreateFacebookAdViewHolder(ViewGroup parent) {
                                    View viewFbAds = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                                    return new FacebookAdViewHolder<>(viewFbAds, new FacebookAdViewHolder2<>(viewFbAds));
                                }

                                @Override
                                public GoogleAdViewHolder<AdItem> onCreateGoogleAdViewHolder(ViewGroup parent) {
                                    View viewGoogleAds = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                                    return new GoogleAdViewHolder<>(viewGoogleAds, new GoogleAdViewHolder2<>(viewGoogleAds));
                                }

                                @Override
                                public PublisherAdViewHolder<AdItem> onCreatePublisherAdViewHolder(ViewGroup parent) {
                                    View viewPublisherAds = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                                    return new PublisherAdViewHolder<>(viewPublisherAds, new PublisherAdsViewHolder<>(viewPublisherAds));
                                }
                            }, this, -1);
                        }
                        // Grid with three columns per row.
                        GridLayoutManager layoutManager = new GridLayoutManager(AllTrendingPhones.this, 3);
                        rvList.setLayoutManager(layoutManager);
                        rvList.setAdapter(adapter);
                        // A new ArrayList is passed so the adapter's list is a separate object
                        // from trendingPhones, while the product objects themselves are shared.
                        adapter.setItems(new ArrayList<>(trendingPhones));
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses back handling, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Holds the Toolbar of the included toolbar layout so it can be bound against that sub-view
     * instead of the activity root.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }
}
