/*
 * Shows one saved favourite's specs in a vertical RecyclerView and lets the user remove it.
 * onCreate binds the views, takes the app session as repository and installs the included toolbar
 * as the action bar. It then builds a SpecsAdapter whose factory inflates one layout per row kind
 * and pairs each with its view holder. The product arrives as a Parcels-wrapped "specsObj" intent
 * extra; when present it feeds the adapter and the action bar title and subtitle, otherwise the
 * bar shows a removed state. The remove menu item deletes the favourite by product id through the
 * repository and closes the screen.
 */
package com.jalrarel.phonecompare.screens.favourite;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.product.specs.adapter.ComparisionGroupHeaderViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SeparatorViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsAdapter;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsCategoryViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsDealsImageViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsDealsViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsHeaderViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsPriceViewHolder;
import com.jalrarel.phonecompare.screens.product.specs.adapter.SpecsPropertyViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;

import org.parceler.Parcels;

public class FavouriteActivity extends BaseActivity {

    @BindView(R.id.fav_rvSpecsList)
    RecyclerView rvSpecsList;

    @BindView(R.id.tag_toolbar)
    View viewToolbar;

    /**
     * Session object taken from MainApplication in onCreate. It supplies Picasso, the currency id,
     * the specs data and the favourite store, and the factory methods read it whenever rows are
     * created.
     */
    AppComponent repository;


    private SpecsAdapter specsAdapter = null;
    /**
     * Product unwrapped from the intent. It is null when the extra is absent, which selects the
     * Removed title and makes the remove item only close the screen.
     */
    private ProductOverviewResponse overview = null;


    /**
     * Holder for the toolbar inside the included toolbar layout; ButterKnife binds its field
     * against the included view rather than the activity root.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;

        public IncludedToolbarLayout(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private IncludedToolbarLayout toolbarLayout;

    @Override
    public final void trackScreen(Tracker t) {
        t.setScreenName(getClass().getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        // Binding must follow setContentView so the annotated views exist; it fills viewToolbar,
        // which the toolbar holder below needs.
        unbinder = ButterKnife.bind(this);

        repository = ((MainApplication) getApplicationContext()).getSession();


        toolbarLayout = new IncludedToolbarLayout(viewToolbar);
        // The support action bar exists only after this call, so every getSupportActionBar call in
        // the rest of onCreate depends on this order.
        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The field starts null, so a new activity instance builds the adapter and configures the
        // list here.
        if (specsAdapter == null) {
            // Each factory method inflates its row layout into parent without attaching it, since
            // RecyclerView attaches item views itself, and wraps the view with the matching
            // holder; holders that show images receive the session's Picasso.
            SpecsAdapter.ViewHolderFactory<AdItem> factory = new SpecsAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public SpecsAdapter.ViewHolderFactory.GroupHeaderHolder<AdItem> createGroupHeaderHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_group_header, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.GroupHeaderHolder<>(view, new ComparisionGroupHeaderViewHolder<>(view));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.DealsHolder<AdItem> createDealsHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_specs_deals_item, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.DealsHolder<>(view, new SpecsDealsViewHolder<>(view,repository.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.DealsImageHolder<AdItem> createDealsImageHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_specs_deal_image_items, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.DealsImageHolder<>(view, new SpecsDealsImageViewHolder<>(view,repository.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PriceHolder<AdItem> createPriceHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_specs_price_item, parent, false);
                    // The price holder receives the currency id converted to text with
                    // String.valueOf.
                    return new SpecsAdapter.ViewHolderFactory.PriceHolder<>(view, new SpecsPriceViewHolder<>(view, String.valueOf(repository.getCurrencyId())));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.HeaderHolder<AdItem> createHeaderHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_quick_specs, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.HeaderHolder<>(view, new SpecsHeaderViewHolder<>(view,repository.getPicasso()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.CategoryHolder<AdItem> createCategoryHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_specs_items, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.CategoryHolder<>(view, new SpecsCategoryViewHolder<>(view));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PropertyHolder<AdItem> createPropertyHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_product_specs_sub_items, parent, false);
                    // The property holder is also given the activity's layout inflater.
                    return new SpecsAdapter.ViewHolderFactory.PropertyHolder<>(view, new SpecsPropertyViewHolder<>(view, getLayoutInflater()));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.SeparatorHolder<AdItem> createSeparatorHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_view_separator, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.SeparatorHolder<>(view, new SeparatorViewHolder<>(view));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.GoogleAdHolder<>(view, new GoogleAdViewHolder2<>(view));
                }

                @Override
                public SpecsAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new SpecsAdapter.ViewHolderFactory.PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }
            };

            // The adapter gets the factory, this activity, the repository's specs data and null as
            // its last argument; the product itself is supplied later through setProduct.
            specsAdapter = new SpecsAdapter<>(factory, this, repository.getSpecsData(),null);

            LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvSpecsList.setLayoutManager(llm);
            rvSpecsList.setItemAnimator(new DefaultItemAnimator());
            // Declares that adapter changes do not alter the RecyclerView's own size, so it can
            // skip laying itself out again on item updates.
            rvSpecsList.setHasFixedSize(true);
            rvSpecsList.setAdapter(specsAdapter);
        }

        // Parcels.unwrap reverses the sender's Parcels.wrap; a missing "specsObj" extra yields
        // null here.
        overview = Parcels.unwrap((getIntent().getParcelableExtra("specsObj")));

        if (overview != null) {
            specsAdapter.setProduct(overview);

            getSupportActionBar().setTitle(overview.getProductName());

            try {

                // The "updated_at" extra is read as epoch milliseconds and formatted with the "MMM
                // dd, yyyy" pattern. Bundle.getLong returns 0 when the key is absent, so a missing
                // timestamp still produces a date rather than an exception.
                getSupportActionBar().setSubtitle("Saved on " + android.text.format.DateFormat.format("MMM dd, yyyy", new Date(getIntent().getExtras().getLong("updated_at"))).toString());
            } catch (Exception e) {
                e.printStackTrace();
                getSupportActionBar().setSubtitle("Local");
            }
        }else{
            // Without a product the adapter never gets setProduct, and the bar shows a fixed
            // removed message.
            getSupportActionBar().setTitle("Removed");
            getSupportActionBar().setSubtitle("No Info Present");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fav, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity. Execution then continues to the remove check, which does not
        // match, and on to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        // Removal needs the product id, so with no product this item only closes the screen.
        if (item.getItemId() == R.id.remove) {


            if(overview !=null){
            repository.removeFavourite(overview.getProductId());
            }
            finish();
        }

        // Both handled items still reach the superclass, and its return value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back and does not start a parent activity.
        onBackPressed();
        return true;
    }
}
