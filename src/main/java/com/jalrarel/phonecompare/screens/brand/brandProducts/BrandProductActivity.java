/*
 * Shows a list of products, with ad rows mixed in, either for one brand or as the result of a
 * price filter, and has a bottom bar for sorting and filtering. onCreate injects the presenter and
 * binds views. It builds the adapter with a factory for its four row kinds. It then either asks
 * the presenter to load a brand's products or reads the price-filter state and a JSON product list
 * from the intent. The filter row launches FilterActivity with that state, and onActivityResult
 * reads the same extras back. Sorting happens locally: products are pulled out of the adapter,
 * sorted, and set back.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.BrandProductViewHolder;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter.ViewHolderFactory;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter.ViewHolderFactory.FacebookAdHolder;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter.ViewHolderFactory.GoogleAdHolder;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter.ViewHolderFactory.PublisherAdHolder;
import com.jalrarel.phonecompare.screens.brand.brandProducts.adapter.ProductListAdapter.ViewHolderFactory.SpecsHolder;
import com.jalrarel.phonecompare.screens.filterScreen.FilterActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements BrandProductView so the attached presenter can hand product lists and the
 * content-visible state back to this screen.
 */
public class BrandProductActivity extends BaseActivity implements BrandProductView {

    @BindView(R.id.brand_product_rvProducts)
    RecyclerView rvProducts;

    @BindView(R.id.brand_product_bottomFrame)
    FrameLayout frame;

    /**
     * These three included layouts are bound as plain Views. onCreate wraps each one in a holder
     * class that binds its own children.
     */
    @BindView(R.id.brand_product_progress)
    View brand_product_progress;
    @BindView(R.id.brand_product_toolbar)
    View brand_product_toolbar;
    @BindView(R.id.layout_filter_bottom)
    View layout_filter_bottom;

    @Inject
    BrandProductPresenter<BrandProductView> presenter;

    private ProductListAdapter adapter;
    private IncludedProgressbarLayout progressLayout;
    private IncludedToolbarLayout toolbarLayout;
    private IncludeBottomView bottomView;
    /**
     * All price values are strings taken from the first option of the first selected filter item,
     * and they are sent back to FilterActivity on the next filter tap. priceSelected holds "true"
     * or "false".
     */
    String priceFilterMin, priceFilterMax, priceMin, priceMax, priceSelected;
    /**
     * Stays null on the brand route until a filter result arrives. onFilterClicked uses null as
     * the sign to pass the brand name instead.
     */
    ArrayList<Entity_FilterCategoryData> selectedFilterItems = null;

    @Override
    public final void trackScreen(Tracker tracker) {
        // The screen is reported under this class's simple name.
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_product);
        // Injection must come before attachView and the adapter factory, which both dereference
        // the injected presenter. Binding must come before the holder wrappers, which read the
        // bound views.
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);
        progressLayout = new IncludedProgressbarLayout(brand_product_progress);
        toolbarLayout = new IncludedToolbarLayout(brand_product_toolbar);
        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (adapter == null) {
            // Each factory method inflates its row layout against the parent without attaching it,
            // then wraps the view in the matching holder. Only the product row needs the
            // presenter's Picasso instance.
            adapter = new ProductListAdapter(new ViewHolderFactory<AdItem>() {
                @Override
                public SpecsHolder<AdItem> createSpecsHolder(ViewGroup parent) {


                    View v = getLayoutInflater().inflate(R.layout.layout_product_quick_specs, parent, false);
                    return new SpecsHolder<>(v, new BrandProductViewHolder<>(v, presenter.getPicasso()));
                }

                @Override
                public FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View v = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new FacebookAdHolder<>(v, new FacebookAdViewHolder2<>(v));
                }

                @Override
                public GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View v = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new GoogleAdHolder<>(v, new GoogleAdViewHolder2<>(v));
                }

                @Override
                public PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View v = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new PublisherAdHolder<>(v, new PublisherAdsViewHolder<>(v));
                }
            }, this, presenter.getAdConfig(), presenter);
            rvProducts.addItemDecoration(new DividerItemDecoration(rvProducts.getContext(), DividerItemDecoration.VERTICAL));
            rvProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setNestedScrollingEnabled(false);
            // Stable ids let the RecyclerView match rows across setItems calls. This relies on the
            // adapter giving each item a fixed id.
            adapter.setHasStableIds(true);
            rvProducts.setAdapter(adapter);
        }
        // The bottom bar gets the same adapter instance so its sort can read and replace the items
        // shown in the list.
        bottomView = new IncludeBottomView(layout_filter_bottom, adapter);
        // The route depends only on a non-empty "brandName" extra. With one, products load by
        // brand and the title is the brand name; otherwise the screen expects the price-filter
        // extras.
        if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("brandName"))) {
            /**This is for brands**/
            presenter.loadBrandProducts(getIntent().getExtras().getString("brandName"));
            getSupportActionBar().setTitle(getIntent().getExtras().getString("brandName"));
        } else {
            /**This is from Price Filter**/
            try {
                getSupportActionBar().setTitle(getIntent().getStringExtra("toolbar_title"));
                selectedFilterItems = (ArrayList<Entity_FilterCategoryData>) getIntent().getSerializableExtra("selected_filter_items");
                 // The price option's actual value holds min and max joined by an underscore. For
                 // example, "1000_5000" gives priceFilterMin "1000" and priceFilterMax "5000". A
                 // value with no underscore makes split[1] throw, which lands in the catch below.
                 String[] split = selectedFilterItems.get(0).getOptions().get(0).getActual_value().split("_");
                priceFilterMin = split[0];
                priceFilterMax = split[1];
                priceMin = selectedFilterItems.get(0).getOptions().get(0).getMin_value();
                priceMax = selectedFilterItems.get(0).getOptions().get(0).getMax_value();
                priceSelected = String.valueOf(selectedFilterItems.get(0).getOptions().get(0).isChecked());
                // After its values are copied into the price fields, the price category is
                // removed. The stored list then holds only the other categories, and the price
                // travels through its own extras.
                selectedFilterItems.remove(0);
                String responseFilter = getIntent().getStringExtra("response_filter");
                // The extra is a JSON array of BrandProductsResponse. Without it no items are set,
                // but the loading state still ends through showContent.
                if (responseFilter!=null) {

                    Gson gson = new Gson();
                    List<BrandProductsResponse> priceFilter = gson.fromJson(responseFilter, new TypeToken<List<BrandProductsResponse>>() {
                    }.getType());
                    showProducts(priceFilter);
                }
                showContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return false;
    }

    @Override
    public void showProducts(List<BrandProductsResponse> responses) {

        // The list is replaced wholesale, and the sort control is then shown in its highlighted
        // color.
        adapter.setItems(responses);
        bottomView.showSortSelected();
    }

    @Override
    public void showContent() {
        // Hides the progress bar and shows both the bottom bar frame and the list.
        progressLayout.progressBar.setVisibility(View.GONE);
        frame.setVisibility(View.VISIBLE);
        rvProducts.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 698 is the request code used by onFilterClicked. The result code is not checked, so a
        // null data intent or missing extras throws inside the try and is only printed.
        if (requestCode == 698) {
            /**This is from Price Filter**/
            try {
                // Same parsing as the price route in onCreate. showContent is not called here
                // because the content is already visible by this point.
                getSupportActionBar().setTitle(data.getStringExtra("toolbar_title"));
                selectedFilterItems = (ArrayList<Entity_FilterCategoryData>) data.getSerializableExtra("selected_filter_items");
                String[] split = selectedFilterItems.get(0).getOptions().get(0).getActual_value().split("_");
                priceFilterMin = split[0];
                priceFilterMax = split[1];
                priceMin = selectedFilterItems.get(0).getOptions().get(0).getMin_value();
                priceMax = selectedFilterItems.get(0).getOptions().get(0).getMax_value();
                priceSelected = String.valueOf(selectedFilterItems.get(0).getOptions().get(0).isChecked());
                selectedFilterItems.remove(0);
                String responseFilter = data.getStringExtra("response_filter");
                if (responseFilter!=null) {

                    Gson gson = new Gson();
                    List<BrandProductsResponse> priceFilter = gson.fromJson(responseFilter, new TypeToken<List<BrandProductsResponse>>() {
                    }.getType());
                    showProducts(priceFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Binds the progress bar inside the included progress layout passed to the constructor.
     */
    static class IncludedProgressbarLayout {

        @BindView(R.id.progress)
        ProgressBar progressBar;

        public IncludedProgressbarLayout(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the toolbar inside the included toolbar layout so onCreate can install it as the
     * action bar.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar)
        Toolbar toolbar;

        public IncludedToolbarLayout(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Drives the bottom bar: a dialog of sort options that reorders the adapter's products, and
     * the filter row that opens FilterActivity.
     */
    static class IncludeBottomView {
        /**
         * parameter to maintain the index of previously selected option
         **/
        private static int selectedSortIndex;

        /**
         * initialSelection stays true until the first option is tapped. sortItemSelected becomes
         * true once getView has highlighted a previously chosen row. selectedSortIndex is static,
         * so every IncludeBottomView shares it.
         */
        private Boolean initialSelection = true, sortItemSelected = false;
        ListView sortList;
        /**
         * The list order must match the case numbers in onSortOptionSelected. For example, index 3
         * "Price Ascending" maps to case 3.
         */
        final ArrayList<String> sortOptions = new ArrayList<String>() {{
            add("Vantix Score");
            add("A - Z Sort");
            add("Z - A Sort");
            add("Price Ascending");
            add("Price Descending");
            add("Date Ascending");
            add("Date Descending");
        }};

        SortOptionAdapter sortAdapter;
        /**
         * View of option selected
         **/
        private View selectedSortView;
        @BindView(R.id.tvSortBy)
        AppCompatTextView tvSortBy;

        @BindView(R.id.ivSortBy)
        AppCompatImageView ivSortBy;
        @BindView(R.id.llSort)
        LinearLayout llSort;

        @OnClick(R.id.llSort)
        public void onSortClicked() {

            // Each tap builds a new dialog and adapter, so the highlighting is redrawn by getView
            // from selectedSortIndex and initialSelection.
            final Dialog dialog = new Dialog(rootView.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_product_sort);
            sortList = dialog.findViewById(R.id.lvSort);
            sortAdapter = new SortOptionAdapter(rootView.getContext(), sortOptions);
            sortList.setAdapter(sortAdapter);
            sortList.setOnItemClickListener((parent, view, position, id) -> onSortOptionSelected(dialog, parent, view, position, id));
            dialog.show();
        }

        private void onSortOptionSelected(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
            // Before any earlier selection exists, the top row, which getView highlighted by
            // default, is treated as the previously selected view so it gets reset.
            if (initialSelection)
                selectedSortView = sortList.getChildAt(0);
            initialSelection = false;
            if (selectedSortView != null && selectedSortView != view) {
                resetSortItemStyle(selectedSortView);
            }
            // Set only after getView has highlighted an earlier choice. That row is found again by
            // its index and reset before the new one is highlighted.
            if (sortItemSelected) {
                resetSortItemStyle(sortList.getChildAt(selectedSortIndex));
            }
            selectedSortIndex = position;
            selectedSortView = view;
            highlightSortItem(selectedSortView);
            dialog.dismiss();

            // Only BrandProductsResponse entries are kept, so ad items in the adapter are left out
            // of the sorted list.
            List<BrandProductsResponse> entityList =new ArrayList<>();
            for (AdItem item : (List<AdItem>) productAdapter.items) {
                if (item instanceof BrandProductsResponse) {
                    entityList.add((BrandProductsResponse) item);
                }
            }
            // The tapped position picks the comparator. For example, position 4 sorts with
            // DesCompareProductPrice, and any position outside 0 to 6 leaves the extracted order
            // unchanged.
            switch (position) {
                case 0: {//overall score
                    Collections.sort(entityList, BrandProductsResponse.DesCompareProductScore);
                }
                break;
                case 1: {//A - Z Sort
                    Collections.sort(entityList, BrandProductsResponse.AscCompareProduct);
                }
                break;
                case 2: {//Z - A Sort
                    Collections.sort(entityList, BrandProductsResponse.DesCompareProduct);
                }
                break;
                case 3: {//Price Ascending
                    Collections.sort(entityList, BrandProductsResponse.AscCompareProductPrice);
                }
                break;
                case 4: {//Price Descending
                    Collections.sort(entityList, BrandProductsResponse.DesCompareProductPrice);
                }
                break;
                case 5: {//Date Ascending
                    Collections.sort(entityList, BrandProductsResponse.AscCompareDate);
                }
                break;
                case 6: {//Date Descending
                    Collections.sort(entityList, BrandProductsResponse.DesCompareDate);
                }
                break;

                default:
                    break;
            }
            productAdapter.setItems(entityList);
            // Snapping to start aligns the first item with the top of the list once the reordered
            // items are shown.
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {
                @Override
                public final int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };

            // After the reorder, the activity's list scrolls back to the first item.
            smoothScroller.setTargetPosition(0);
            ((BrandProductActivity) view.getContext()).rvProducts.getLayoutManager().startSmoothScroll(smoothScroller);
            showSortSelected();

        }

        public final void showSortSelected() {
            // Only the bottom bar's sort label and icon are recolored here; the dialog rows are
            // styled elsewhere.
            tvSortBy.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_blue));
            ivSortBy.setImageDrawable(rootView.getContext().getResources().getDrawable(R.drawable.icr_sort_selected));
        }

        private void resetSortItemStyle(View view) {
            // The row background becomes transparent, and the title gets the secondary color at
            // 14sp.
            view.setBackgroundColor(Color.TRANSPARENT);
            TextView textView = view.findViewById(R.id.tvSortTitle);
            textView.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_secondary));
            textView.setTextSize(14);
        }

        private void highlightSortItem(View view) {
            // The title turns to the highlight color. It is set to the same 14sp as a reset row,
            // so only the color differs.
            TextView textView = view.findViewById(R.id.tvSortTitle);
            textView.setTextColor(rootView.getContext().getResources().getColor(R.color.theme_color_blue));
            textView.setTextSize(14);
        }

        @BindView(R.id.ivFilter)
        AppCompatImageView ivFilter;
        @BindView(R.id.llFilter)
        LinearLayout llFilter;

        private View rootView;
        private ProductListAdapter productAdapter;

        /**
         * rootView supplies the Context for dialogs, resources and the casts back to
         * BrandProductActivity. It must therefore be a view inside that activity.
         */
        public IncludeBottomView(View view, ProductListAdapter adapter) {
            rootView = view;
            productAdapter = adapter;
            ButterKnife.bind(this, rootView);
        }

        @OnClick(R.id.llFilter)
        public void onFilterClicked() {
            Intent i = new Intent(rootView.getContext(), FilterActivity.class);
            // With no filter state yet (brand route), the brand name is passed so the filter
            // screen can scope its results. The price extras that follow may still be null.
            if (((BrandProductActivity) rootView.getContext()).selectedFilterItems == null)
                i.putExtra("brand_name", ((BrandProductActivity) rootView.getContext()).getIntent().getExtras().getString("brandName"));

            i.putExtra("selected_filter_items", ((BrandProductActivity) rootView.getContext()).selectedFilterItems);
            i.putExtra("selected_price_filter_min", ((BrandProductActivity) rootView.getContext()).priceFilterMin);
            i.putExtra("selected_price_filter_max", ((BrandProductActivity) rootView.getContext()).priceFilterMax);
            i.putExtra("selected_price_min", ((BrandProductActivity) rootView.getContext()).priceMin);
            i.putExtra("selected_price_max", ((BrandProductActivity) rootView.getContext()).priceMax);
            i.putExtra("isPriceSelected", ((BrandProductActivity) rootView.getContext()).priceSelected);
            ((BrandProductActivity) rootView.getContext()).startActivityForResult(i, 698);
        }

        /**
         * Styles each sort row as it is drawn, using the enclosing bottom view's selection state.
         */
        public final class SortOptionAdapter extends ArrayAdapter<String> {

            int itemLayoutId = R.layout.layout_product_sort_item;

            public SortOptionAdapter(Context context, ArrayList<String> sortOptions) {
                super(context, R.layout.layout_product_sort_item, sortOptions);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                // A recycled row is reused instead of being inflated again.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    view = inflater.inflate(itemLayoutId, null);
                }
                // Before any choice, row 0 is highlighted and the index is reset to 0. After one,
                // the row whose position equals selectedSortIndex is highlighted and every other
                // row is reset. For example, after picking 5, only row 5 shows the highlight
                // color.
                if (initialSelection && position == 0) {
                    highlightSortItem(view);
                    selectedSortIndex = 0;
                } else {
                    resetSortItemStyle(view);
                }
                if (!initialSelection) {
                    if (selectedSortIndex == position) {
                        highlightSortItem(view);
                        sortItemSelected = true;
                    }
                }
                TextView sortTitle = view.findViewById(R.id.tvSortTitle);
                View sortDivider = view.findViewById(R.id.view);
                // The divider is hidden on the top row so a line appears only between options.
                if (position == 0)
                    sortDivider.setVisibility(View.INVISIBLE);
                else
                    sortDivider.setVisibility(View.VISIBLE);

                sortTitle.setText(getItem(position));
                return view;
            }
        }

    }
}
