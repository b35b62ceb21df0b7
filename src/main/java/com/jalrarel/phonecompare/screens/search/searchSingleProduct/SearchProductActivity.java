/*
 * Runs the product search screen, feeding text typed into etSearch through a debounce and
 * normalizer into etValue, whose own debounced change events fetch product suggestions from the
 * catalog API. A trending row is filled from a cached JSON row in the local database, from the
 * network, or from both in turn, and network results are written back to that cache. Recent
 * searches appear as chips; tapping one either opens a product or comparison screen, or returns
 * the pick to the caller, depending on the KEY_PRODUCT_TYPE extra. The session object from the
 * application supplies the DAO, ids, image loader and recent-search list. Every Rx subscription is
 * collected so onDestroy can stop it.
 */
package com.jalrarel.phonecompare.screens.search.searchSingleProduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.CacheData;
import com.jalrarel.phonecompare.Application.db.model.CacheDataDao;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductSearchTrending;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.search.product.adapter.suggestion.SuggestionAdapter;
import com.jalrarel.phonecompare.screens.search.product.adapter.suggestion.SuggestionViewHolder;
import com.jalrarel.phonecompare.screens.search.product.adapter.trending.TrendingAdapter;
import com.jalrarel.phonecompare.screens.search.product.adapter.trending.TrendingViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * State shared across the flows: searchArgs is read lazily by the chip listener and handed to both
 * list view holder kinds, and destroyDisposables holds the long-running subscriptions.
 */
public class SearchProductActivity extends BaseActivity {

    /**
     * Created in onCreate and used both for the trending fetch and for each suggestion query.
     */
    private ApiService productApi;
    /**
     * Unbinder for the progress-layout binding, kept apart from the unbinder the base class holds
     * for the activity itself.
     */
    private Unbinder progressUnbinder;
    /**
     * Built from the launching intent in onCreate, after the chip listener is registered; the
     * listener only reads it when a chip is tapped.
     */
    SearchArgs searchArgs;

    /**
     * Launch mode plus any already-chosen product ids. The getters turn null or empty values into
     * an empty string, so equalsIgnoreCase never sees null, and a missing id list joined with chip
     * id "42" gives ",42" rather than "null,42".
     */
    public static final class SearchArgs   {
        String productType;
        String productTypeIds;
        /**
         * Read from KEY_IS_PRODUCT_SELECTED, defaulting to false. When true, the home-left,
         * home-right and nav modes also start a comparison before returning their result.
         */
        public boolean productSelected;

        public SearchArgs(String productType, String productTypeIds) {
            this.productType = productType;
            this.productTypeIds = productTypeIds;
        }

        public final String getProductType() {
            if (TextUtils.isEmpty(productType)) {
                return "";
            }
            return productType;
        }

        public final String getProductTypeIds() {
            if (TextUtils.isEmpty(productTypeIds)) {
                return "";
            }
            return productTypeIds;
        }
    }

    /**
     * Root of the included progress layout; the ProgressBar is bound inside this view through
     * IncludedProgressbarLayout rather than from the activity root.
     */
    @BindView(R.id.search_product_progress)
    View search_product_progress;

    private IncludedProgressbarLayout progressLayout;

    /**
     * Its single field is filled by the separate binding in onCreate. It stays null before that
     * bind and after that binding is cleared, which is why callers null-check it.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.product_search_recommended_ViewSearchSuggestion)
    ConstraintLayout viewSearchSuggestion;

    @BindView(R.id.product_search_recommended_ViewTrending)
    ConstraintLayout viewTrending;

    @BindView(R.id.product_search_recommended_rvTrending)
    RecyclerView rvTrending;

    @BindView(R.id.product_search_recommended_rvSearchSuggestion)
    RecyclerView rvSearchSuggestion;

    /**
     * Receives the normalized text from etSearch; its own change events drive the suggestion
     * request pipeline.
     */
    @BindView(R.id.search_etValue)
    EditText etValue;

    /**
     * The field the user types into; the clear menu action empties it.
     */
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;

    @BindView(R.id.product_search_ViewRecent)
    ConstraintLayout product_search_ViewRecent;

    @BindView(R.id.product_search_chips)
    ChipCloud product_search_chips;

    /**
     * Carries the raw text of every change in etSearch into the debounce pipeline built in
     * onCreate.
     */
    PublishSubject<String> querySubject;
    private Disposable searchDisposable;
    /**
     * Holds the trending-load and suggestion subscriptions so onDestroy can stop them together.
     * RxJava disposes anything added to it after it has itself been disposed.
     */
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    private SuggestionAdapter suggestionAdapter;
    private TrendingAdapter trendingAdapter;

    /**
     * Session from the application, supplying the DAO session, recent searches, Picasso, country
     * and language ids, the cache threshold and cache inserts.
     */
    AppComponent dataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_search);
        // Must run before any @BindView field is read below.
        super.unbinder = ButterKnife.bind(this);
        progressLayout = new IncludedProgressbarLayout();
        // A second binding whose ProgressBar is looked up inside the included progress view rather
        // than the activity root. It has its own unbinder, separate from the activity's.
        progressUnbinder = ButterKnife.bind(progressLayout, search_product_progress);
        // One Retrofit-backed ApiService per activity instance.
        productApi = NetworkUtils.createRetrofit("https://api.catalog.example/catalog/api/").create(ApiService.class);

        dataManager = ((MainApplication) getApplicationContext()).getSession();

        // Both panels stay hidden until data arrives for them.
        viewTrending.setVisibility(View.GONE);
        viewSearchSuggestion.setVisibility(View.GONE);

        dataManager = ((MainApplication) SearchProductActivity.this.getApplicationContext()).getSession();
        // Set here, before the trending cache query further down reads it.
        cacheDataDao = dataManager.getDaoSession().getCacheDataDao();

        // An empty history hides the recent section. Otherwise one chip is added per entry in list
        // order, so a chip's index matches its position in getRecentSearches().
        if (dataManager.getRecentSearches().size() == 0) {
            product_search_ViewRecent.setVisibility(View.GONE);
        } else {
            product_search_ViewRecent.setVisibility(View.VISIBLE);
            for (final RecentSearchHistory searchData : dataManager.getRecentSearches()) {
                product_search_chips.addChip(searchData.getProductName());
                // The chip index passed on a tap is used to read the same position of
                // getRecentSearches() at tap time.
                product_search_chips.setChipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // Entries without a product id are ignored entirely, including the save
                        // step at the end of this method.
                        if (!TextUtils.isEmpty(dataManager.getRecentSearches().get(index).getProductId())) {
                            // Dispatches on the launch mode. In comparison mode the existing ids
                            // and the chip's id are joined with a comma, so "12" and "42" become
                            // "12,42" for ComparisionActivity.
                            if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE")) {

                                Intent intent = new Intent(SearchProductActivity.this, ComparisionActivity.class);
                                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                // If the target activity is already in the task, it is brought to
                                // the front instead of stacked again.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);

                            } else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_SINGLE")) {

                                Intent intent = new Intent(SearchProductActivity.this, ProductActivity.class);
                                intent.putExtra("product_id", dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("product_name", dataManager.getRecentSearches().get(index).getProductName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);

                            } else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_SINGLE_QUE") ||
                                    searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_DOUBLE_QUE") ||
                                    searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_TRIPLE_QUE")) {

                                Intent intent = getIntent();
                                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                setResult(Activity.RESULT_OK, intent);
                                finish();

                            } else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_LEFT_QUE")) {

                                // a product is already selected - go for comparison

                                if (searchArgs.productSelected == true) {

                                    Intent intent = new Intent(SearchProductActivity.this, ComparisionActivity.class);
                                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }

                                Intent intent = getIntent();
                                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                // The price extra is a single space because no price is known for
                                // a recent-search chip.
                                intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", " ");
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                setResult(Activity.RESULT_OK, intent);
                                finish();

                            } else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_COMPARE_HOME_RIGHT_QUE")) {

                                // a product is already selected - go for comparison

                                if (searchArgs.productSelected == true) {

                                    Intent intent = new Intent(SearchProductActivity.this, ComparisionActivity.class);
                                    intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                    intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(intent);
                                }

                                Intent intent = getIntent();
                                intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                intent.putExtra("KEY_COMPARISION_PRODUCT_PRICE", " ");
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                setResult(Activity.RESULT_OK, intent);
                                finish();

                            }
                            else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_REVIEW")) {

                                Intent intent = getIntent();
                                intent.putExtra("KEY_ADD_REVIEW_PRODUCT_IDS", dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_ADD_REVIEW_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                setResult(Activity.RESULT_OK, intent);
                                finish();

                            }  else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST") ||
                                    searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")) {

                                if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST")) {
                                    if (searchArgs.productSelected == true) {

                                        Intent intent = new Intent(SearchProductActivity.this, ComparisionActivity.class);
                                        intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                        intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }

                                } else if (searchArgs.getProductType().equalsIgnoreCase("KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND")) {
                                    if (searchArgs.productSelected == true) {

                                        Intent intent = new Intent(SearchProductActivity.this, ComparisionActivity.class);
                                        intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", searchArgs.getProductTypeIds()+","+dataManager.getRecentSearches().get(index).getProductId());
                                        intent.putExtra("KEY_COMPARISION_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(intent);
                                    }
                                }

                                Intent intent = getIntent();
                                intent.putExtra("KEY_NAV_COMPARE_PRODUCT_ID", dataManager.getRecentSearches().get(index).getProductId());
                                intent.putExtra("KEY_NAV_COMPARE_PRODUCT_NAME", dataManager.getRecentSearches().get(index).getProductName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                setResult(Activity.RESULT_OK, intent);
                                finish();

                            }



                            // Runs after every branch above, since finish() does not leave this
                            // method.
                            String itemId = dataManager.getRecentSearches().get(index).getProductId();
                            String itemName = dataManager.getRecentSearches().get(index).getProductName();

                            // Scans the history for the chosen id, compared ignoring case; only
                            // when no entry matches is a new one saved.
                            boolean present = false;
                            for (RecentSearchHistory model : dataManager.getRecentSearches()) {
                                if (model.getProductId().equalsIgnoreCase(itemId)) {
                                    present = true;
                                    break;
                                }
                            }

                            // The stored image URL is the catalog image path with the product id
                            // and "/1.jpg" appended; the new row id is logged.
                            if (!present)
                                SearchProductActivity.this.dataManager.addRecentSearch(itemId, itemName, "https://api.catalog.example/catalog/images/"+ itemId + "/1.jpg").subscribe(SearchProductActivity::logRecentSaved);

                        }
                    }
                });
            }
        }

        // The up arrow is handled as back in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Mode, id list and the selected flag all come from extras of the launching intent.
        if (getIntent() != null) {
            searchArgs = new SearchArgs(getIntent().getStringExtra("KEY_PRODUCT_TYPE"), getIntent().getStringExtra("KEY_PRODUCT_TYPE_IDS"));
            searchArgs.productSelected = getIntent().getBooleanExtra("KEY_IS_PRODUCT_SELECTED", false);
        }

        // Only text left unchanged for 400 ms passes the debounce, so quickly typing "gal" emits
        // just "gal". Each value is normalized and written into etValue, which in turn fires the
        // suggestion pipeline. LATEST keeps only the newest value if the consumer falls behind.
        querySubject = PublishSubject.create();
        searchDisposable = querySubject.debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map((Function<String, String>) query -> {
                    return normalizeQuery(query);
                })
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe((Consumer<String>) query -> setSearchText(query));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is pushed, including the empty text set by the clear action.
                querySubject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // RxTextView emits etValue's current text on subscription. That value reaches the filter
        // only after the 400 ms debounce, by which point this method has created
        // suggestionAdapter.
        setupSearchInput();

        // The factory makes one holder kind per row type: a product row or one of three ad
        // layouts. Product rows get the shared Picasso instance and searchArgs.
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter<>(new SuggestionAdapter.SuggestionViewHolderFactory<AdItem>() {
                @Override
                public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionItemHolder<AdItem> createSuggestionHolder(ViewGroup viewGroup) {
                    View view =  SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_search_phone, viewGroup, false);
                    return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionItemHolder<>(view, new SuggestionViewHolder<AdItem>(view, dataManager.getPicasso(), searchArgs));
                }

                @Override
                public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionFacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup viewGroup) {

                    View view =  SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_facebook, viewGroup, false);
                    return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionFacebookAdHolder<>(view, new FacebookAdViewHolder2<AdItem>(view));
                }

                @Override
                public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionGoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup viewGroup) {

                    View view = SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, viewGroup, false);
                    return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionGoogleAdHolder<>(view, new GoogleAdViewHolder2<AdItem>(view));
                }

                @Override
                public SuggestionAdapter.SuggestionViewHolderFactory.SuggestionPublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup viewGroup) {

                    View view = SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_publisher, viewGroup, false);
                    return new SuggestionAdapter.SuggestionViewHolderFactory.SuggestionPublisherAdHolder<>(view, new PublisherAdsViewHolder<AdItem>(view));
                }

            }, this);

            // A vertical list with dividers; nested scrolling is off so it scrolls with its
            // parent.
            rvSearchSuggestion.addItemDecoration(new DividerItemDecoration(rvSearchSuggestion.getContext(), DividerItemDecoration.VERTICAL));
            rvSearchSuggestion.setLayoutManager(new LinearLayoutManager(SearchProductActivity.this, LinearLayoutManager.VERTICAL, false));
            rvSearchSuggestion.setItemAnimator(new DefaultItemAnimator());
            rvSearchSuggestion.setNestedScrollingEnabled(false);
            suggestionAdapter.setHasStableIds(true);
            rvSearchSuggestion.setAdapter(suggestionAdapter);
        }



        // The trending adapter is built like the suggestion one, but uses the recommended-product
        // row layout and a horizontal list.
        if (trendingAdapter == null) {
            trendingAdapter = new TrendingAdapter<>(new TrendingAdapter.TrendingViewHolderFactory<AdItem>() {
                @Override
                public TrendingAdapter.TrendingViewHolderFactory.TrendingItemHolder<AdItem> createTrendingHolder(ViewGroup viewGroup) {

                    View view =  SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_search_recommended, viewGroup, false);
                    return new TrendingAdapter.TrendingViewHolderFactory.TrendingItemHolder<>(view, new TrendingViewHolder<AdItem>(view, dataManager.getPicasso(), searchArgs));
                }

                @Override
                public TrendingAdapter.TrendingViewHolderFactory.TrendingFacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup viewGroup) {

                    View view =  SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_facebook, viewGroup, false);
                    return new TrendingAdapter.TrendingViewHolderFactory.TrendingFacebookAdHolder<>(view, new FacebookAdViewHolder2<AdItem>(view));
                }

                @Override
                public TrendingAdapter.TrendingViewHolderFactory.TrendingGoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup viewGroup) {

                    View view = SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, viewGroup, false);
                    return new TrendingAdapter.TrendingViewHolderFactory.TrendingGoogleAdHolder<>(view, new GoogleAdViewHolder2<AdItem>(view));
                }

                @Override
                public TrendingAdapter.TrendingViewHolderFactory.TrendingPublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup viewGroup) {

                    View view = SearchProductActivity.this.getLayoutInflater().inflate(R.layout.layout_ad_publisher, viewGroup, false);
                    return new TrendingAdapter.TrendingViewHolderFactory.TrendingPublisherAdHolder<>(view, new PublisherAdsViewHolder<AdItem>(view));
                }

            }, this);

            rvTrending.setLayoutManager(new LinearLayoutManager(SearchProductActivity.this, LinearLayoutManager.HORIZONTAL, false));
            rvTrending.setItemAnimator(new DefaultItemAnimator());
            rvTrending.setNestedScrollingEnabled(false);
            trendingAdapter.setHasStableIds(true);
            rvTrending.setAdapter(trendingAdapter);
        }

        // Kept hidden until showTrending receives a non-empty list.
        viewTrending.setVisibility(View.GONE);

        // Added to destroyDisposables below, so onDestroy also stops the trending load.
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        // Get cached data from DB - if existing
        List<CacheData> cachedData = cacheDataDao.queryBuilder().where(CacheDataDao.Properties.UiName.eq("DB_SEARCH_TRENDING")).build().list();
        if (cachedData.isEmpty()) {
            cachedData = new ArrayList<>();
        }
        // An effectively final alias, because the doOnNext lambda below captures it and cachedData
        // is reassigned.
        List<CacheData> trendingCache = cachedData;

        // doOnNext writes the fresh list to the cache on the io thread before results switch to
        // the main thread. doOnError hides the section, and the subscriber's error callback below
        // hides it again.
        Observable<List<ProductSearchTrending>> getProductData = productApi
                .fetchTrendingProducts(dataManager.getCountryId())
                .doOnNext((Consumer<List<ProductSearchTrending>>) response -> SearchProductActivity.this.saveTrending(trendingCache, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) error -> SearchProductActivity.this.hideTrending(error));

        Observable<List<ProductSearchTrending>> getDataList;

        // With a cached row, the cached JSON is parsed first. The filter drops null or empty
        // results, so an empty cache emits nothing.
        if (cachedData.size() > 0) {

            Observable<List<ProductSearchTrending>> cachedTrending = dataManager
                    .loadCacheData()
                    .map((Function<List<CacheData>, List<ProductSearchTrending>>) rows -> SearchProductActivity.this.parseCachedTrending(rows))
                    .filter((Predicate<List<ProductSearchTrending>>) trending -> hasItems(trending))
                    .subscribeOn(Schedulers.computation());

            // A refresh runs when NetworkUtils.isExpired reports the row stale, or when its
            // updatedAt is at or below the session threshold. concat subscribes to the network
            // only after the cached source completes, so the cached list shows first and the fresh
            // one replaces it.
            if (NetworkUtils.isExpired(cachedData.get(0).getUpdatedAt()) || cachedData.get(0).getUpdatedAt() <= dataManager.getCacheThreshold()) {
                Timber.d(" %% Local data loaded + Network call made");
                getDataList = Observable.concat(cachedTrending, getProductData).observeOn(AndroidSchedulers.mainThread());
            } else {
                Timber.d(" %% Local data loaded ");
                getDataList = cachedTrending.observeOn(AndroidSchedulers.mainThread());
            }

        } else {
            // Nothing cached, so the network result is the only source.
            Timber.d(" %% Network call made");
            getDataList = getProductData.observeOn(AndroidSchedulers.mainThread());
        }

        // showTrending runs once per emission, so the concat path can call it twice: cached list,
        // then fresh list.
        compositeDisposable.add(getDataList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<List<ProductSearchTrending>>) recentProducts -> showTrending(recentProducts),
                        (Consumer<Throwable>) error -> hideTrending(error)));
        destroyDisposables.add(compositeDisposable);

    }

    @Override
    public void onDestroy() {
        // Stops the trending load and all suggestion subscriptions, including any restarted after
        // an error.
        destroyDisposables.dispose();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    private static void logRecentSaved(Long id) throws Exception {
        Timber.d("** Recent DATA - added to  database **" + id);
    }

    /**
     * Lower-cases with the default locale, then trims, so "  Galaxy S9 " becomes "galaxy s9".
     */
    private static String normalizeQuery(String query) throws Exception {
        return query.toLowerCase().trim();
    }


    /**
     * Setting etValue's text fires its change events, which start the suggestion pipeline.
     */
    private void setSearchText(String query) throws Exception {
        etValue.setText(query);
    }

    /**
     * Builds the suggestion stream on etValue. It is called again from the observer's onError,
     * because an error ends this subscription and no further queries would run.
     */
    private void setupSearchInput() {
        RxTextView.textChangeEvents(etValue)
                .debounce(400, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter((Predicate<TextViewTextChangeEvent>) event -> {

                    // When online, the spinner is shown and the list hidden while the panel opens,
                    // before the length checks decide whether a request goes out.
                    if (NetworkUtils.isOnline(SearchProductActivity.this)) {
                        if (progressLayout.progressBar != null && rvSearchSuggestion != null && viewSearchSuggestion != null) {
                            progressLayout.progressBar.setVisibility(View.VISIBLE);
                            rvSearchSuggestion.setVisibility(View.GONE);
                            viewSearchSuggestion.setVisibility(View.VISIBLE);
                        }

                        // only search once more than two characters are typed

                        if (event.text().length() == 0) {
                            // Empty text clears the list and hides the panel without a request.
                            suggestionAdapter.setItems(null);
                            showSuggestions();
                            return false;
                        }
                        // For example, "ga" (2 characters) is dropped and the suggestions are
                        // shown again, while "gal" (3) reaches searchProducts.
                        if (event.text().length() > 2) {
                            return true;
                        }
                        showSuggestions();
                        return false;
                    } else {
                        // Offline input is handled like empty text: no request is made and the
                        // panel is hidden.
                        suggestionAdapter.setItems(null);
                        showSuggestions();
                        return false;
                    }
                })
                // map text view delegate to String typed in the view
                .map((Function<TextViewTextChangeEvent, String>) event -> textOf(event))
                // call network api to get product suggestion data
                .switchMap(query -> searchProducts(query))
                .observeOn(AndroidSchedulers.mainThread())
                // handle error
                .doOnError((Consumer<Throwable>) Throwable::printStackTrace)
                // create observer to represent success and failure of network call
                .subscribe(createSuggestionObserver());
    }

    private static String textOf(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    /**
     * The caller's switchMap disposes the previous request when a newer query arrives, so only the
     * latest query's results reach the observer.
     */
    private ObservableSource<List<ProductSearchResponse>> searchProducts(String query) throws Exception {
        return this.productApi.searchProductSuggestions(
                dataManager.getCountryId(),
                dataManager.getLanguageId(),
                query).subscribeOn(Schedulers.io()); // the text events stay on the main thread, as RxTextView requires
    }

    /**
     * onSubscribe registers the subscription with destroyDisposables so onDestroy ends it.
     */
    private Observer<List<ProductSearchResponse>> createSuggestionObserver() {
        return new Observer<List<ProductSearchResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                destroyDisposables.add(d);
            }

            @Override
            public void onNext(List<ProductSearchResponse> list) {
                        try {
                        // A non-empty result fills the list and swaps the spinner for it. An empty
                        // result goes through showSuggestions, which hides the panel.
                        if (list.size() > 0) {
                            suggestionAdapter.setItems(list);
                            progressLayout.progressBar.setVisibility(View.GONE);
                            rvSearchSuggestion.setVisibility(View.VISIBLE);
                        } else {
                            showSuggestions();
                        }
                    } catch (Exception ex) {
                        // Exceptions while updating views go to showError, so onNext itself does
                        // not throw.
                        showError(ex.getLocalizedMessage());
                    }
            }

            @Override
            public void onError(Throwable e) {
                // After a failure, clearing etValue and subscribing anew restarts the search. The
                // fresh subscription's initial value is the now-empty text, which after 400 ms
                // hits the empty branch and clears the adapter.
                try {
                    showSuggestions();
                    etValue.setText("");
                    setupSearchInput();
                } catch (Exception ex) {
                        ex.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                // The stream does not normally end, since it follows etValue's text changes, but
                // completion still resets the panel.
                showSuggestions();
            }
        };
    }


    /**
     * Assigned in onCreate; used by saveTrending on the io thread.
     */
    private CacheDataDao cacheDataDao;

    /**
     * Runs inside doOnNext on the io thread. If a cached row exists, the first one is overwritten
     * in place with the response as JSON; otherwise a new DB_SEARCH_TRENDING row is inserted
     * through the session.
     */
    private void saveTrending(List cachedRows, List response) throws Exception {

        if (cachedRows.size() > 0) {
            CacheData row = (CacheData) cachedRows.get(0);

            Gson gson = new Gson();
            String json = gson.toJson(response);
            row.setUiData(json);

            // Both timestamps are set to now. updatedAt is the value onCreate checks to decide
            // whether to refresh from the network.
            long now = System.currentTimeMillis();

            row.setCreatedAt(now);
            row.setUpdatedAt(now);
            cacheDataDao.update(row);

            Timber.d("** DATA - updated to  database **");

        } else {
            CacheData row = new CacheData();
            row.setUiName("DB_SEARCH_TRENDING");

            Gson gson = new Gson();
            String json = gson.toJson(response);
            row.setUiData(json);

            long now = System.currentTimeMillis();

            row.setCreatedAt(now);
            row.setUpdatedAt(now);
            this.dataManager.insertCacheData(row).subscribe(SearchProductActivity::logDataAdded);
        }

    }

    private static void logDataAdded(Long id) throws Exception {
        Timber.d("** DATA - added to  database **" + id);
    }

    /**
     * Deserializes the first row named DB_SEARCH_TRENDING, matched ignoring case, and stops there.
     * With no matching row, the returned list is empty and hasItems filters it out.
     */
    private List parseCachedTrending(List<CacheData> cachedRows) throws Exception {
        List<ProductSearchTrending> trending = new ArrayList<>();

        for (CacheData row : cachedRows) {

            if (row.getUiName().equalsIgnoreCase("DB_SEARCH_TRENDING")) {
                String json = row.getUiData();

                Gson gson = new Gson();

                Type type = new TypeToken<List<ProductSearchTrending>>() {
                }.getType();

                trending = gson.fromJson(json, type);
                Timber.d("** DATA - Present in database **" + trending.size());
                break;
            }
        }

        return trending;
    }

    /**
     * Null and empty lists both count as no items.
     */
    private static boolean hasItems(List<?> list) throws Exception {
        if (list == null) {
            return false;
        }
        return list.size() > 0;
    }


    /**
     * An empty list leaves the section and adapter unchanged.
     */
    private void showTrending(List<ProductSearchTrending> items) {
        if (items.size() > 0) {
            trendingAdapter.setItems(items);
            if (viewTrending != null) {
                viewTrending.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One network failure can reach this twice, through doOnError and the subscriber's error
     * callback; both calls just hide the section.
     */
    private void hideTrending(Throwable throwable) {
        Timber.e(throwable.getLocalizedMessage());
        if (viewTrending != null) {
            viewTrending.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a screen view named after the runtime class's simple name.
     */
    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_clear, menu);
        return true;
    }

    /**
     * Clearing etSearch flows through querySubject into etValue, which then clears the
     * suggestions. Both handled cases still fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_clear:
                etSearch.setText("");
                break;
            case android.R.id.home:
                this.onBackPressed();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Despite its name, this hides the spinner and shows the list but hides the whole suggestion
     * panel. The null checks cover calls made while view fields are unbound.
     */
    public final void showSuggestions() {
        if (progressLayout.progressBar != null && rvSearchSuggestion != null && viewSearchSuggestion != null) {
            progressLayout.progressBar.setVisibility(View.GONE);
            rvSearchSuggestion.setVisibility(View.VISIBLE);
            viewSearchSuggestion.setVisibility(View.GONE);
        }
    }

}
