/*
 * Compares up to MAX_PRODUCTS phones side by side, holding their ids and names in two parallel
 * lists. fetch_comparison asks the service for all ids at once, and show turns the answer into
 * rows. Those rows are a tile row, launch price, best price and one row per spec property, plus
 * the compact tile strip at the top. Every row's ViewPager is kept in pagers and shares the static
 * PropertyValuePagerAdapter.pos, so swiping any row moves all of them. Adding a phone, through the
 * search and onActivityResult, or removing one, through the "RemovePage" broadcast, edits the
 * lists and refetches. Each refetch clears and rebuilds every row.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.PropertyValuePagerAdapter;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Fragments.ComparisionBestPriceFragment;
import com.jalrarel.phonecompare.Fragments.ComparisionPriceFragment;
import com.jalrarel.phonecompare.Fragments.PageFragment;
import com.jalrarel.phonecompare.Fragments.ProductImageCompactFragment;
import com.jalrarel.phonecompare.Fragments.ProductImageFragment;
import com.jalrarel.phonecompare.Pojo.PropertyValue;
import com.jalrarel.phonecompare.Pojo.SubHeaderModel;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.BestPrice;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.HolderData;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.LaunchPrice;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.RootObject;
import com.jalrarel.phonecompare.ResponseParserModel.ComparisionParser.Spec;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Compares up to three phones (extras "ProductIdsList" and "ProductNameList", comma-joined, in
 * column order). Each row is a pager with one page per phone, two pages to a screen: the phone
 * tiles (with an empty tile to add a phone while fewer than three are compared), launch price,
 * best price, then one row per spec. The rows scroll together; a compact strip of the tiles shows
 * once the big tiles are scrolled away. A tile's remove button sends "RemovePage" with its index.
 */
public class ComparisionExtensionActivity extends AppCompatActivity {

    private static final String LOG_TAG = "ComparisionExtension";
    private static final int MAX_PRODUCTS = 3;
    /** Request code of the product search; its pick comes back with result code 1414. */
    private static final int ADD_COMPARE_PRODUCT = 1414;
    /**
     * Filled with a product id to give that phone's tile image.
     */
    private static final String IMAGE_URL = "https://api.catalog.example/catalog/images/%s/1.jpg";
    /**
     * Filled with an affiliate id to give the logo shown in the best-price cell.
     */
    private static final String AFFILIATE_LOGO_URL = "https://api.compare.example/images/affiliate_logo/%d/1.png";

    /**
     * productIds and productNames are parallel: index i in both is column i. Every add and remove
     * touches both lists.
     */
    ArrayList<String> productIds;
    ArrayList<String> productNames;
    Toolbar toolbar;
    ViewPager vpCompact;
    ScrollView svRows;
    LinearLayout llRows;
    ProgressBar progress;
    TextView tvError;
    /** One per row (and the compact strip): the row's pager adapter. */
    final List<SubHeaderModel> rows = new ArrayList<>();
    /**
     * Every pager built for the current answer, the compact strip included. Used for syncing and
     * for tearing the rows down.
     */
    final List<ViewPager> pagers = new ArrayList<>();
    /**
     * The big tile row. The scroll listener compares its bottom edge with the scroll position, and
     * it is null while no rows exist.
     */
    View imageRow;
    /**
     * Half the screen width in pixels, for example 540 on a 1080-pixel screen, so two phones fit
     * side by side.
     */
    int pageWidth;

    /** Activity_ProductSearch sends "finish_activity" when it opens a new comparison in place of this one. */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /** A phone tile's remove button: the phone at "index" leaves the comparison. */
    private final BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing index gives -1, and any out-of-range index is ignored, so a stale
            // broadcast cannot remove the wrong column.
            int index = intent.getIntExtra("index", -1);
            if (index >= 0 && index < productIds.size()) {
                productIds.remove(index);
                productNames.remove(index);
                fetch_comparison();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparision_extension);
        productIds = split(getIntent().getStringExtra("ProductIdsList"));
        productNames = split(getIntent().getStringExtra("ProductNameList"));

        toolbar = (Toolbar) findViewById(R.id.toolbar_comparision);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vpCompact = (ViewPager) findViewById(R.id.vpCompact);
        svRows = (ScrollView) findViewById(R.id.svRows);
        llRows = (LinearLayout) findViewById(R.id.llRows);
        progress = (ProgressBar) findViewById(R.id.progress);
        tvError = (TextView) findViewById(R.id.tvError);
        // two phones to a screen
        pageWidth = getResources().getDisplayMetrics().widthPixels / 2;
        // The shared position is reset so a new screen starts at the first phone, even if an
        // earlier screen left it elsewhere.
        PropertyValuePagerAdapter.pos = 0;

        svRows.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (imageRow != null) {
                    // The compact strip shows only once the tile row has scrolled out of view. For
                    // example, with tiles ending at 480 px and the view scrolled to 500, the strip
                    // appears.
                    vpCompact.setVisibility(svRows.getScrollY() > imageRow.getBottom() ? View.VISIBLE : View.GONE);
                }
            }
        });

        // Both receivers are registered for the whole life of the screen and unregistered in
        // onDestroy.
        registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        registerReceiver(removeReceiver, new IntentFilter("RemovePage"));
        fetch_comparison();
    }

    /**
     * Null or empty input gives an empty list; "12,34" gives ["12", "34"].
     */
    private static ArrayList<String> split(String list) {
        ArrayList<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            values.addAll(Arrays.asList(list.split(",")));
        }
        return values;
    }

    public void fetch_comparison() {
        // The title is rebuilt on each fetch, for example "A vs B", so it follows adds and
        // removes.
        toolbar.setTitle(TextUtils.join(" vs ", productNames));
        progress.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        // Country 1 is used when the stored country id is missing or not a number;
        // Integer.parseInt throws NumberFormatException for null too.
        int countryId = 1;
        try {
            countryId = Integer.parseInt(SessionManager.getInstance(this).getCountry().get("countryid"));
        } catch (NumberFormatException e) {
            Constants.logger("e", LOG_TAG, "NumberFormatException = " + e.getMessage());
        }
        Call<List<RootObject>> call = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true)
                .ShowComparision(countryId, TextUtils.join(",", productIds));
        call.enqueue(new Callback<List<RootObject>>() {
            @Override
            public void onResponse(Call<List<RootObject>> call, Response<List<RootObject>> response) {
                progress.setVisibility(View.GONE);
                // Skips building rows for a screen that is already closing.
                if (isFinishing()) {
                    return;
                }
                if (response.body() == null || response.body().isEmpty()) {
                    // The old rows are cleared so an empty answer does not leave an earlier
                    // comparison on screen.
                    clearRows();
                    tvError.setVisibility(View.VISIBLE);
                    return;
                }
                show(response.body());
            }

            @Override
            public void onFailure(Call<List<RootObject>> call, Throwable t) {
                progress.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Builds the rows: tiles, launch price, best price and the specs (in the order the phones list them). */
    private void show(List<RootObject> products) {
        // Every rebuild starts from no rows, so pagers, rows and llRows describe only this answer.
        clearRows();
        List<HolderData> tiles = new ArrayList<>();
        List<HolderData> launch = new ArrayList<>();
        List<HolderData> best = new ArrayList<>();
        // A LinkedHashMap keeps the properties in the order they are first seen across the phones.
        Map<String, List<HolderData>> specs = new LinkedHashMap<>();
        for (int i = 0; i < products.size(); i++) {
            RootObject product = products.get(i);
            tiles.add(new HolderData(product.getProductId(), product.getProduct_name(), String.format(IMAGE_URL, product.getProductId())));
            LaunchPrice launchPrice = product.getLaunchPrice();
            // A missing launch price, or one of 0, shows "N/A". Otherwise it shows currency and
            // amount, for example "INR 29999", and carries the converted prices.
            launch.add(launchPrice == null || launchPrice.getLaunchPrice() == 0
                    ? new HolderData(product.getProductId(), "N/A", null)
                    : new HolderData(product.getProductId(), launchPrice.getLaunchPriceCurrency() + " " + launchPrice.getLaunchPrice(),
                    null, launchPrice.getConvertedLaunchPrices()));
            BestPrice bestPrice = product.getBestPrice();
            // A missing best price shows "N/A". An affiliate id of 0 gives no logo URL.
            HolderData bestCell = bestPrice == null
                    ? new HolderData(product.getProductId(), "N/A", null)
                    : new HolderData(product.getProductId(), bestPrice.getLowestPrice(),
                    bestPrice.getAffiliateId() == 0 ? null : String.format(AFFILIATE_LOGO_URL, bestPrice.getAffiliateId()));
            bestCell.setProductName(product.getProduct_name());
            best.add(bestCell);
            // A phone without specs still has its tile and price cells; its spec cells are padded
            // with "-" by the loop after the phone loop.
            if (product.getSpecs() == null) {
                continue;
            }
            for (Spec spec : product.getSpecs()) {
                List<HolderData> row = specs.get(spec.getPropertyName());
                if (row == null) {
                    row = new ArrayList<>();
                    specs.put(spec.getPropertyName(), row);
                }
                // a phone that lacks a property earlier in the list gets "-" there
                while (row.size() < i) {
                    // Example: with phones A, B and C, a property first listed by C (i = 2) gets
                    // "-" for A and B, then C's value, so index i stays phone i.
                    row.add(new HolderData(products.get(row.size()).getProductId(), "-", null));
                }
                row.add(new HolderData(product.getProductId(), spec.getPropertyValue(), null));
            }
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // The compact strip uses the same tile data as the big tile row but its own pager, which
        // is also synced.
        vpCompact.setAdapter(adapter(new ProductImageCompactFragment(), tiles, products.size()));
        twoToAScreen(vpCompact);
        imageRow = addRow(inflater, "", adapter(new ProductImageFragment(), tiles, products.size()), 160);
        addRow(inflater, "Launch Price", adapter(new ComparisionPriceFragment(), launch, products.size()), 56);
        addRow(inflater, "Best Price", adapter(new ComparisionBestPriceFragment(), best, products.size()), 64);
        for (Map.Entry<String, List<HolderData>> row : specs.entrySet()) {
            // Pads the end of a row for later phones that lack the property, so every row has one
            // cell per phone.
            while (row.getValue().size() < products.size()) {
                row.getValue().add(new HolderData(products.get(row.getValue().size()).getProductId(), "-", null));
            }
            addRow(inflater, row.getKey(), adapter(new PageFragment(), row.getValue(), products.size()), 56);
        }
    }

    /**
     * A row's adapter: one page of the given kind per phone, then, while fewer than MAX_PRODUCTS
     * phones are compared, the empty slot (a tile without image to add a phone, blank elsewhere).
     */
    private PropertyValuePagerAdapter adapter(Fragment kind, List<HolderData> cells, int products) {
        PropertyValuePagerAdapter adapter = new PropertyValuePagerAdapter(this, getSupportFragmentManager(),
                new ArrayList<PropertyValue>(), new ArrayList<String>(), pageWidth);
        for (HolderData cell : cells) {
            // Picks the add overload by row kind. Launch cells with converted prices pass them
            // along, best-price cells pass the phone name, and all other cells pass value, image
            // and id only.
            if (kind instanceof ComparisionPriceFragment && cell.getCurrency() != null) {
                adapter.add(kind, cell.getValue(), null, cell.getValue(), cell.getImageUrl(), cell.getId(), cell.getCurrency());
            } else if (kind instanceof ComparisionBestPriceFragment) {
                adapter.add(kind, cell.getValue(), null, cell.getValue(), cell.getImageUrl(), cell.getId(), cell.getProductName());
            } else {
                adapter.add(kind, cell.getValue(), null, cell.getValue(), cell.getImageUrl(), cell.getId());
            }
        }
        // Example: two phones give three pages per row. The third page is "Add a phone" in tile
        // rows and blank in every other row, which keeps all pagers the same length.
        if (products < MAX_PRODUCTS) {
            boolean tile = kind instanceof ProductImageFragment || kind instanceof ProductImageCompactFragment;
            adapter.add(tile ? kind : new PageFragment(), "", null, tile ? "Add a phone" : "", null, "");
        }
        SubHeaderModel row = new SubHeaderModel();
        row.mAdapter = adapter;
        rows.add(row);
        return adapter;
    }

    /** A titled row holding a pager of the given height (dp) whose pages are pageWidth wide. */
    private View addRow(LayoutInflater inflater, String title, PropertyValuePagerAdapter adapter, int heightDp) {
        View row = inflater.inflate(R.layout.layout_comparision_row, llRows, false);
        TextView tvProperty = (TextView) row.findViewById(R.id.tvProperty);
        tvProperty.setText(title);
        // The tile row is added with an empty title, so its header is hidden.
        tvProperty.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ViewPager pager = (ViewPager) row.findViewById(R.id.vpValues);
        // each pager needs its own id: its pages are added to the activity's fragment manager by it
        pager.setId(View.generateViewId());
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Converts dp to pixels, for example 56 dp at density 2.0 gives 112 px.
        params.height = (int) (heightDp * getResources().getDisplayMetrics().density);
        pager.setLayoutParams(params);
        pager.setAdapter(adapter);
        twoToAScreen(pager);
        llRows.addView(row);
        return row;
    }

    /** Shows the next phone's page beside the current one, and keeps the pager in step with the others. */
    private void twoToAScreen(ViewPager pager) {
        pager.setClipToPadding(false);
        // With clipToPadding off, the right padding of screen width minus pageWidth lets the next
        // page draw beside the current one. On a 1080-pixel screen that padding is 540.
        pager.setPadding(0, 0, getResources().getDisplayMetrics().widthPixels - pageWidth, 0);
        // Starts the new pager at the shared position when it exists. For example, pos 2 with only
        // two pages falls back to 0.
        pager.setCurrentItem(PropertyValuePagerAdapter.pos < pager.getAdapter().getCount() ? PropertyValuePagerAdapter.pos : 0);
        pager.addOnPageChangeListener(syncRows);
        pagers.add(pager);
    }

    private void clearRows() {
        for (ViewPager pager : pagers) {
            // removes the row's pages from the fragment manager
            pager.removeOnPageChangeListener(syncRows);
            pager.setAdapter(null);
        }
        // Emptying the lists here means later swipes touch only the rebuilt pagers.
        pagers.clear();
        rows.clear();
        llRows.removeAllViews();
        imageRow = null;
    }

    /** Keeps every row on the same phone as the row the user swiped. */
    private final ViewPager.SimpleOnPageChangeListener syncRows = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Setting another pager's item fires its own onPageSelected with the same position.
            // Because of the inequality check, that second pass changes nothing and the sync does
            // not loop.
            PropertyValuePagerAdapter.pos = position;
            for (ViewPager pager : pagers) {
                if (pager.getCurrentItem() != position) {
                    pager.setCurrentItem(position);
                }
            }
        }
    };

    /** Opens the product search to add a phone to this comparison. */
    public void ChooseComparisionProduct() {
        Intent toSearch = new Intent(this, Activity_ProductSearch.class);
        toSearch.putExtra("came_from", "AddProductForCompare");
        // The search is told how many phones are already compared and which ones.
        toSearch.putExtra("Size", String.valueOf(productIds.size()));
        toSearch.putExtra("ProductIdsList", TextUtils.join(",", productIds));
        toSearch.putExtra("ProductNameList", TextUtils.join(",", productNames));
        startActivityForResult(toSearch, ADD_COMPARE_PRODUCT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1414. The returned extras hold the
        // picked phone, which is appended as the last column before refetching.
        if (requestCode == ADD_COMPARE_PRODUCT && resultCode == ADD_COMPARE_PRODUCT && data != null) {
            productIds.add(data.getStringExtra("ProductIdsList"));
            productNames.add(data.getStringExtra("ProductNameList"));
            fetch_comparison();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGoogleAnalytics.SendScreenName("Phone Comparison");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the registrations in onCreate.
        unregisterReceiver(finishReceiver);
        unregisterReceiver(removeReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
