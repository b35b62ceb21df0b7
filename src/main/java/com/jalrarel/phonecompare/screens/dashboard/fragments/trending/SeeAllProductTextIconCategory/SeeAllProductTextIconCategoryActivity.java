/*
 * Shows a three-column grid of text-and-icon categories handed over by the launching intent, and
 * opens a category's detail screen when one is tapped. onCreate first binds the layout's views,
 * then binds the included toolbar from the toolbar view that bind produced, sets the action bar
 * title from the "toolbar_title" extra, and unwraps the "products" extra into the list behind
 * SeeAllProductTextIconCategoryAdapter. The adapter calls back into onCategoryClick, which starts
 * ProductCategoryDetailActivity with the tapped category's url and title.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.SeeAllProductTextIconCategory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail.ProductCategoryDetailActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.parceler.Parcels;

public class SeeAllProductTextIconCategoryActivity extends BaseActivity implements SeeAllProductTextIconCategoryAdapter.OnCategoryClickListener {

    /**
     * Filled from the "products" extra. It stays null when the extra is absent or unwraps to null;
     * then no adapter is set and the grid stays empty.
     */
    private ArrayList<HomeTrendingResponse.TextIconCategoryDetails> products;
    private IncludedToolbarLayout includedToolbar;
    private AppComponent appComponent;

    @BindView(R.id.product_category_detail_toolbar)
    View toolbar;

    @BindView(R.id.product_category_detail_rvList)
    RecyclerView rvList;

    @BindView(R.id.product_category_detail_progress)
    ProgressBar progress;

    private SeeAllProductTextIconCategoryAdapter adapter;

    public SeeAllProductTextIconCategoryActivity() {
        products = null;
    }

    @Override
    public final void trackScreen(Tracker tracker) {
        // The screen name is the class's simple name, so every screen view reported here carries
        // SeeAllProductTextIconCategoryActivity.
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category_detail);
        unbinder = ButterKnife.bind(this);

        appComponent = ((MainApplication) getApplicationContext()).getSession();

        includedToolbar = new IncludedToolbarLayout();
        // This must come after the first bind, because it searches inside the toolbar view that
        // bind just assigned. IncludedToolbarLayout.toolbar stays null until it runs, and
        // setSupportActionBar below needs it.
        ButterKnife.bind(includedToolbar, toolbar);

        setSupportActionBar(includedToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Used when the launcher sends no "toolbar_title". VerticalDashboardTrendingAdapter sends
        // the section title under that key.
        String title = "Products";
        if (this.getIntent().getStringExtra("toolbar_title") != null)
            title = this.getIntent().getStringExtra("toolbar_title");
        getSupportActionBar().setTitle(title);

        if (getIntent() != null) {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                if (data.containsKey("products")) {
                    // The extra must hold a Parceler-wrapped ArrayList of TextIconCategoryDetails,
                    // as VerticalDashboardTrendingAdapter.openSeeAllTextIconCategory stores under
                    // this key.
                    products = Parcels.unwrap(getIntent().getParcelableExtra("products"));
                    if (products != null) {
                        adapter = new SeeAllProductTextIconCategoryAdapter(this, products, this);
                        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                        rvList.setLayoutManager(layoutManager);
                        rvList.setAdapter(adapter);
                    }
                }
            }
        } else
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCategoryClick(HomeTrendingResponse.TextIconCategoryDetails model) {
        Intent i = new Intent(this, ProductCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", model.getUrl());
        // The category title goes under the same "toolbar_title" key that this activity reads for
        // its own title.
        bundle.putString("toolbar_title", model.getTitle());
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * Holds the Toolbar of the included layout. It is bound on its own, with the toolbar view as
     * the root, not the whole content view.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar)
        Toolbar toolbar;

    }
}
