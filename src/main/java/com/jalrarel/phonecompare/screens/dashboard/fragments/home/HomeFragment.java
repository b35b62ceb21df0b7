/*
 * Builds the dashboard's home tab from one home request keyed on the session's country and
 * currency. loadHome enqueues the request, and HomeCallback passes the body to bindHome. bindHome
 * fills the banners, sets up the price bar and builds the feed sections, then asks for article
 * categories, which ArticleCategoryCallback appends to that same feed adapter. The price finder
 * reads the stored homeResponse and the seek bar once its own request returns. The compare header
 * keeps two product ids that onActivityResult fills from the search screen's results. The first
 * load runs at most once, guarded by isLoading; after that, each pull-to-refresh loads again.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.db.model.RecentSearchHistory;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.AffiliatePriceRootResponse;
import com.jalrarel.phonecompare.Application.network.response.BrandProductsResponse;
import com.jalrarel.phonecompare.Application.network.response.ChatFCMToken;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeResponse;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.brand.brandProducts.BrandProductActivity;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.dashboard.Dashboard;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.FacebookAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.GoogleAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.HomeItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.PublisherAdViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.VerticalDashboardHomeAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.article.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.articleCategory.ArticleCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.banner.BannerAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.brand.BrandAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.latestPhones.LatestPhonesAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news.NewsAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent.RecentAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent.RecentProductItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review.ReviewAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.TrendingAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.TrendingViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video.VideoAdapter;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The dashboard's Home tab: banners, the price finder ("phones around" a price), the two-phone
 * compare header, and the home feed (recently viewed, trending, latest phones, popular brands,
 * news, articles, videos, user reviews), all from the home payload of the viewer's country and
 * currency, then the drawer's article categories. A signed-in user's push token is also written
 * to the chat's Realtime Database.
 */
public class HomeFragment extends BaseFragment implements VerticalDashboardHomeAdapter.NavigationListener,
        VerticalDashboardHomeAdapter.SubscribeListener, SwipeRefreshLayout.OnRefreshListener {

    /** Request codes of the two compare slots' product pickers. */
    static final int REQUEST_PRODUCT_LEFT = 201, REQUEST_PRODUCT_RIGHT = 202;

    /** The price finder's query: no category filter, only the price range. */
    private static final String PRICE_FINDER_QUERY = "{\"alpha\":[],\"beta\":[]}";

    @BindView(R.id.home_phone_finder)
    ConstraintLayout rlPhoneFinder;
    @BindView(R.id.home_coordinateLayout)
    CoordinatorLayout home_coordinateLayout;
    @BindView(R.id.home_rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.home_rvBanner)
    RecyclerView rvBanner;
    /**
     * showProgress shows this view and hideProgress hides it, and its inner ProgressBar is bound
     * separately through IncludeProgress; the home load, the article-category load and the price
     * finder all share this one indicator.
     */
    @BindView(R.id.home_progress)
    View view_progress;
    @BindView(R.id.etSearchPhone)
    EditText etSearchPhone;
    @BindView(R.id.home_tvTitlePriceAround)
    AppCompatTextView tvTitlePriceAround;
    @BindView(R.id.home_tvPriceUpperLimit)
    AppCompatTextView tvPriceUpperLimit;
    @BindView(R.id.home_swipeRefresh)
    SwipeRefreshLayout home_swipeRefresh;
    /**
     * The price finder uses only one value of this bar: getMinValue is the bar's lower bound, and
     * getSelectedMinValue is the thumb, which the finder sends as the upper price limit.
     */
    @BindView(R.id.home_sbPriceRange)
    CrystalSeekbar seekbarPriceRange;
    @BindView(R.id.home_ivPriceFind)
    AppCompatImageView ivPriceFind;
    /**
     * Root of the included compare header; onCreateView binds IncludeCompareHeader to it, so the
     * header's views and click handlers live in that inner class.
     */
    @BindView(R.id.home_compare)
    View home_compare;
    @BindView(R.id.home_appBar)
    AppBarLayout appBar;

    /**
     * All three are injected in onAttach through getComponent(), so they are already set when
     * onCreateView hands picasso to the adapters and when loadHome calls apiService.
     */
    @Inject
    ApiService apiService;
    @Inject
    AppComponent session;
    @Inject
    Picasso picasso;

    /** The last home payload shown; the price finder reads its filter categories. */
    HomeResponse homeResponse;

    private IncludeProgress progressLayout;
    private IncludeCompareHeader compareHeader;
    /**
     * Replaced on every bindHome; the instance created in onCreateView stays empty until the first
     * payload arrives.
     */
    private VerticalDashboardHomeAdapter adapter;
    /**
     * Created once per view and reused, so each bindHome only swaps its items instead of building
     * a new banner adapter.
     */
    private BannerAdapter bannerAdapter;
    /** Set while the feed still has to be loaded the next time the tab is visible. */
    private boolean isLoading = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before onCreateView, which reads picasso, and before any load, which
        // reads apiService and session.
        getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The unbinder stored here is the field the network callbacks check before touching views.
        unbinder = ButterKnife.bind(this, view);
        progressLayout = new IncludeProgress();
        // A second bind on the included progress layout attaches its progress id to
        // IncludeProgress rather than to the fragment.
        ButterKnife.bind(progressLayout, view_progress);
        compareHeader = new IncludeCompareHeader();
        // Binding also wires the header's @OnClick methods, so taps inside home_compare run
        // IncludeCompareHeader's handlers.
        ButterKnife.bind(compareHeader, home_compare);

        bannerAdapter = new BannerAdapter(picasso);
        rvBanner.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);

        // Starts with no items; bindHome replaces this adapter with a filled one when the payload
        // arrives.
        adapter = new VerticalDashboardHomeAdapter(this, context, this);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCategoryList.setAdapter(adapter);

        home_swipeRefresh.setOnRefreshListener(this);
        // Tapping the search field opens the single-product search screen through openSearch.
        etSearchPhone.setOnClickListener(v -> openSearch());
        return view;
    }

    @Override
    public void onViewReady(View view) {
        // Pull-to-refresh only while the app bar is fully expanded.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> home_swipeRefresh.setEnabled(verticalOffset == 0));
        // Runs on every onViewReady and does not depend on whether the feed loads.
        saveFcmToken();
        // Loads now only if the load is still pending and the tab is visible; otherwise a later
        // loadIfNeeded call does it.
        loadIfNeeded();
    }

    @Override
    public void loadIfNeeded() {
        // rvCategoryList is null until onCreateView binds views. isLoading is cleared before the
        // request is sent, so a failed first load is not retried here; after that, only onRefresh
        // calls loadHome again.
        if (isLoading && isVisibleToUser && rvCategoryList != null) {
            isLoading = false;
            loadHome();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; progress is shown by view_progress for the rest of the
        // request.
        home_swipeRefresh.setRefreshing(false);
        loadHome();
    }

    private void loadHome() {
        // When offline, no request is sent and no progress is shown, only the no-internet message.
        if (!NetworkUtils.isConnected(context)) {
            showError(R.string.no_internet);
            return;
        }
        showProgress();
        // HomeCallback is an inner class, so its response handling can reach the fragment's views
        // and bindHome directly.
        apiService.getHome(session.getCountryId(), session.getCurrencyId()).enqueue(new HomeCallback());
    }

    /** Fills the banners, the price finder and the feed from the payload. */
    final void bindHome(HomeResponse response) {
        // Stored before anything else is bound; onPriceFindFilter does nothing while this is null,
        // and PriceFinderCallback reads its filter options.
        homeResponse = response;

        List<HomeResponse.BannersListData> banners = response.getBannersListData();
        // A null banner list becomes an empty one, so getItemCount is 0 and the next line hides
        // the banner strip.
        bannerAdapter.setItems(banners == null ? new ArrayList<HomeResponse.BannersListData>() : banners);
        rvBanner.setVisibility(bannerAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);

        bindPriceFinder(response.getAffiliatePriceRange());

        List<HomeItem> items = new ArrayList<>();
        List<AdItem> recent = new ArrayList<>();
        // Recently viewed rows come from the session's stored searches, not from the payload, in
        // the order the session returns them.
        for (RecentSearchHistory search : session.getRecentSearches()) {
            recent.add(new RecentProductItem(search.getProductId(), search.getProductName(), search.getProductImage()));
        }
        // The number is each section's row view type in the feed, and the call order is the
        // display order; addSection drops any null or empty list, so a payload without reviews
        // yields no User Reviews row.
        addSection(items, 95, "Recently Viewed", new RecentAdapter(picasso), recent);
        // TrendingFactory creates this row's product and ad view holders.
        addSection(items, 84, "Trending Phones", new TrendingAdapter<AdItem>(new TrendingFactory(), context, -1), response.getTrendingProductsListData());
        addSection(items, 86, "Latest Phones", new LatestPhonesAdapter(picasso), response.getLatestPhonesListData());
        addSection(items, 88, "Popular Brands", new BrandAdapter(picasso), response.getPopularBrandsListData());
        addSection(items, 96, "News", new NewsAdapter(picasso), response.getStories());
        addSection(items, 85, "Articles", new ArticleAdapter(picasso), response.getStoriesWithoutYoutube());
        addSection(items, 87, "Videos", new VideoAdapter(picasso), response.getStoriesOnlyYoutube());
        addSection(items, 89, "User Reviews", new ReviewAdapter(picasso), response.getReviewFeedData());

        // A new feed adapter each time: the feed keeps the first row adapter of each type it shows.
        adapter = new VerticalDashboardHomeAdapter(this, context, this);
        // The sections are added to the new adapter's public items list before it is attached, so
        // the first layout already shows them.
        adapter.items.addAll(items);
        rvCategoryList.setAdapter(adapter);
        // The category request keeps this adapter; if a refresh replaces the adapter before the
        // response arrives, the category row goes onto the earlier instance.
        apiService.getArticleCategoryList().enqueue(new ArticleCategoryCallback(adapter));
    }

    /** Adds a section for a non-empty list. */
    private static void addSection(List<HomeItem> items, int viewType, String title, RecyclerView.Adapter rowAdapter,
                                   List<? extends AdItem> data) {
        // Copying into a new ArrayList<AdItem> gives the row its own list, so adding or removing
        // payload entries later does not change the row.
        if (data != null && !data.isEmpty()) {
            items.add(new HomeItem(viewType, title, rowAdapter, new ArrayList<AdItem>(data)));
        }
    }

    /**
     * Sets the price bar to the range of the viewer's currency, thumb at the top of the range; the
     * finder is hidden when the payload has no range for that currency.
     */
    private void bindPriceFinder(AffiliatePriceRootResponse priceData) {
        // Scans every range and keeps the last one whose currency id matches the session; with
        // ranges for currencies 1 and 2 and session currency 2, the second range is used.
        AffiliatePriceRootResponse.AffiliatePriceRange range = null;
        if (priceData != null && priceData.getAffiliatePriceRange() != null) {
            for (AffiliatePriceRootResponse.AffiliatePriceRange candidate : priceData.getAffiliatePriceRange()) {
                if (candidate.getCurrencyId() == session.getCurrencyId()) {
                    range = candidate;
                }
            }
        }
        if (range == null) {
            // Without a matching range, the finder is hidden and the bar's listener and bounds
            // keep their earlier values.
            rlPhoneFinder.setVisibility(View.GONE);
            return;
        }
        final String currency = range.getCurrency();
        rlPhoneFinder.setVisibility(View.VISIBLE);
        // The label follows the thumb as currency code plus value, e.g. "Rs 25000" for a thumb at
        // 25000.
        seekbarPriceRange.setOnSeekbarChangeListener(value -> tvPriceUpperLimit.setText(currency + " " + value));
        // Setting the start value to the maximum puts the thumb at the top of the range; for a
        // range of 5000–80000, the thumb starts at 80000. apply() commits the three settings
        // together.
        seekbarPriceRange.setMinValue((float) range.getFilterMinValue())
                .setMaxValue((float) range.getFilterMaxValue())
                .setMinStartValue((float) range.getFilterMaxValue())
                .apply();
    }

    /**
     * Looks for the phones from the bottom of the price bar up to its thumb, in the viewer's
     * country and currency; PriceFinderCallback opens the result.
     */
    public void onPriceFindFilter() {
        // Before the first payload is bound there are no filter options for PriceFinderCallback to
        // copy, so the tap is ignored.
        if (homeResponse == null) {
            return;
        }
        showProgress();
        // Both bounds are sent as whole-number strings: a bar from 5000 with the thumb at 25000.7
        // sends "5000" and "25000", because intValue truncates the fraction.
        apiService.findPhonesInPriceRange(PRICE_FINDER_QUERY,
                String.valueOf((int) seekbarPriceRange.getMinValue()),
                String.valueOf(seekbarPriceRange.getSelectedMinValue().intValue()),
                session.getCountryId(), session.getCurrencyId()).enqueue(new PriceFinderCallback(this));
    }

    /** Stores the signed-in user's push token under user-fcm/&lt;userId&gt; (FcmTokenWriter). */
    private void saveFcmToken() {
        // A null or zero user id is treated as no signed-in user, and an empty token means there
        // is nothing to store, so no database access is made in either case.
        Integer userId = session.getUserId();
        String token = FirebaseInstanceId.getInstance().getToken();
        if (userId == null || userId == 0 || TextUtils.isEmpty(token)) {
            return;
        }
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        // One read of the user's entry decides what is written; FcmTokenWriter either creates the
        // entry or updates only its token.
        reference.child("user-fcm").child(String.valueOf(userId))
                .addListenerForSingleValueEvent(new FcmTokenWriter(this, String.valueOf(userId), token, reference));
    }

    private void openSearch() {
        Intent intent = new Intent(context, SearchProductActivity.class);
        // Opens the search in single-product mode, without the compare-slot result that
        // onActivityResult handles.
        intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_SINGLE");
        startActivity(intent);
    }

    final void showProgress() {
        view_progress.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        view_progress.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without result data, leaves both compare slots as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The request code tells which slot started the search; the id, name and price come from
        // the search screen's result extras.
        if (requestCode == REQUEST_PRODUCT_LEFT) {
            compareHeader.showLeft(data.getStringExtra("KEY_COMPARISION_PRODUCT_IDS"),
                    data.getStringExtra("KEY_COMPARISION_PRODUCT_NAME"), data.getStringExtra("KEY_COMPARISION_PRODUCT_PRICE"));
        } else if (requestCode == REQUEST_PRODUCT_RIGHT) {
            compareHeader.showRight(data.getStringExtra("KEY_COMPARISION_PRODUCT_IDS"),
                    data.getStringExtra("KEY_COMPARISION_PRODUCT_NAME"), data.getStringExtra("KEY_COMPARISION_PRODUCT_PRICE"));
        }
    }

    @Override
    public void openSection(String section) {
        // Navigation is delegated to the host activity, which is cast to HomeActivity; when the
        // fragment is detached, context is null and the call is skipped.
        if (context != null) {
            ((HomeActivity) context).navigateTo(section);
        }
    }

    /** The reviews section's "See all": the dashboard's Reviews tab. */
    @Override
    public void openDefaultSection() {
        // Only a Dashboard parent can switch tabs; index 4 is the tab this method selects.
        if (getParentFragment() instanceof Dashboard) {
            ((Dashboard) getParentFragment()).selectTab(4);
        }
    }

    /** The home payload carries no subscribe card (row type 97), so nothing calls this. */
    @Override
    public void onSubscribe() {
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    /** Shows the payload, or a message when it can't be had. */
    private class HomeCallback implements Callback<HomeResponse> {

        @Override
        public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
            // Once unbinder is null, the response is dropped without touching views, including the
            // progress indicator.
            if (unbinder == null) {
                return;
            }
            hideProgress();
            // A non-2xx status or an empty body shows the same message as being offline.
            if (response.isSuccessful() && response.body() != null) {
                bindHome(response.body());
            } else {
                showError(R.string.no_internet);
            }
        }

        @Override
        public void onFailure(Call<HomeResponse> call, Throwable t) {
            if (unbinder == null) {
                return;
            }
            hideProgress();
            showError(R.string.no_internet);
        }
    }

    /** Adds the article categories (the drawer's) as the last row of the feed they were asked for. */
    private class ArticleCategoryCallback implements Callback<ArrayList<HomeArticleResponse.ArticleCategory>> {

        /**
         * The feed adapter that was current when the categories were requested, captured by
         * bindHome.
         */
        private final VerticalDashboardHomeAdapter feed;

        ArticleCategoryCallback(VerticalDashboardHomeAdapter feed) {
            this.feed = feed;
        }

        @Override
        public void onResponse(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Response<ArrayList<HomeArticleResponse.ArticleCategory>> response) {
            if (unbinder != null && response.isSuccessful()) {
                // addSection ignores a null body, so a successful call with no categories adds no
                // row; otherwise the row goes after all sections added by bindHome.
                addSection(feed.items, 91, "Article Categories", new ArticleCategoryAdapter(picasso), response.body());
                // A full refresh redraws the feed, including the new last row.
                feed.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Throwable t) {
            // the feed keeps no category row
        }
    }

    /** The holders of the feed's trending row. */
    private class TrendingFactory implements TrendingAdapter.ViewHolderFactory<AdItem> {

        @Override
        public TrendingAdapter.ViewHolderFactory.ViewHolderPair<AdItem> onCreateTrendingViewHolder(ViewGroup parent) {
            // Each factory method inflates its own layout against the parent without attaching it,
            // then pairs the view with its inner holder.
            View view = getLayoutInflater().inflate(R.layout.layout_home_trending_all, parent, false);
            return new TrendingAdapter.ViewHolderFactory.ViewHolderPair<>(view, new TrendingViewHolder<>(view, picasso));
        }

        @Override
        public FacebookAdViewHolder<AdItem> onCreateFacebookAdViewHolder(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
            return new FacebookAdViewHolder<>(view, new FacebookAdViewHolder2<>(view));
        }

        @Override
        public GoogleAdViewHolder<AdItem> onCreateGoogleAdViewHolder(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
            return new GoogleAdViewHolder<>(view, new GoogleAdViewHolder2<>(view));
        }

        @Override
        public PublisherAdViewHolder<AdItem> onCreatePublisherAdViewHolder(ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
            return new PublisherAdViewHolder<>(view, new PublisherAdsViewHolder<>(view));
        }
    }

    /** The progress bar inside the included progress layout. */
    static class IncludeProgress {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    /**
     * The compare header: a left and a right slot, each picked through the product search, and
     * the compare button that opens both phones side by side.
     */
    class IncludeCompareHeader {

        @BindView(R.id.comparision_header_ivCloseProduct_left)
        AppCompatImageView ivCloseProductLeft;
        @BindView(R.id.comparision_header_ivProduct_left)
        AppCompatImageView ivProductLeft;
        @BindView(R.id.comparision_header_tvProduct_left)
        AppCompatTextView tvProductLeft;
        @BindView(R.id.comparision_header_llProduct_left)
        LinearLayout llProductLeft;
        @BindView(R.id.comparision_header_ivCloseProduct_right)
        AppCompatImageView ivCloseProductRight;
        @BindView(R.id.comparision_header_ivProduct_right)
        AppCompatImageView ivProductRight;
        @BindView(R.id.comparision_header_tvProduct_right)
        AppCompatTextView tvProductRight;
        @BindView(R.id.comparision_header_tvCompare)
        AppCompatTextView tvCompare;
        @BindView(R.id.comparision_header_llProduct_right)
        LinearLayout llProductRight;
        @BindView(R.id.comparision_header_btnCompare)
        AppCompatButton btnCompare;
        @BindView(R.id.comparision_header_tvProductPrice_right)
        AppCompatTextView tvProductPriceRight;
        @BindView(R.id.comparision_header_tvProductChange_right)
        AppCompatTextView tvProductChangeRight;
        @BindView(R.id.comparision_header_tvProductPrice_left)
        AppCompatTextView tvProductPriceLeft;
        @BindView(R.id.comparision_header_tvProductChange_left)
        AppCompatTextView tvProductChangeLeft;

        /**
         * Null while a slot is empty; only showLeft and showRight change them, and compare and
         * pick read them.
         */
        String leftProductId, rightProductId;

        @OnClick({R.id.comparision_header_ivProduct_left, R.id.comparision_header_tvProduct_left})
        void openProductLeft() {
            // The left pick sends the right slot's id as the other product, so the search screen
            // knows whether a phone is already chosen.
            pick("KEY_PRODUCT_TYPE_COMPARE_HOME_LEFT_QUE", rightProductId, REQUEST_PRODUCT_LEFT);
        }

        @OnClick({R.id.comparision_header_ivProduct_right, R.id.comparision_header_tvProduct_right})
        void openProductRight() {
            pick("KEY_PRODUCT_TYPE_COMPARE_HOME_RIGHT_QUE", leftProductId, REQUEST_PRODUCT_RIGHT);
        }

        @OnClick(R.id.comparision_header_tvProductChange_left)
        void changeLeft() {
            // The change link reuses the slot's pick flow, with the same request code and the same
            // other-product id.
            openProductLeft();
        }

        @OnClick(R.id.comparision_header_tvProductChange_right)
        void changeRight() {
            openProductRight();
        }

        @OnClick(R.id.comparision_header_ivCloseProduct_left)
        void closeLeft() {
            // Passing nulls clears the id, sets the label back to the add-phone text and empties
            // the price.
            showLeft(null, null, null);
        }

        @OnClick(R.id.comparision_header_ivCloseProduct_right)
        void closeRight() {
            showRight(null, null, null);
        }

        /** Both slots must hold a phone; the comparison gets their ids, left first. */
        @OnClick(R.id.comparision_header_btnCompare)
        void compare() {
            // The left slot is checked first, so with both slots empty the user sees "Choose first
            // product".
            if (TextUtils.isEmpty(leftProductId)) {
                Toast.makeText(context, "Choose first product", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(rightProductId)) {
                Toast.makeText(context, "Choose second product", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, ComparisionActivity.class);
            // The ids are joined left first with a comma, e.g. left 12 and right 34 give "12,34";
            // the tracked event uses the same string.
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", leftProductId + "," + rightProductId);
            // With FLAG_ACTIVITY_REORDER_TO_FRONT, an existing ComparisionActivity in the task is
            // brought forward instead of a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            EventTracker.trackEvent("click", "comparision", leftProductId + "," + rightProductId);
        }

        /** The search picks a phone for a slot; with the other slot filled it also opens the comparison. */
        private void pick(String productType, String otherProductId, int requestCode) {
            Intent intent = new Intent(context, SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", productType);
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", otherProductId);
            // The flag is true only when the other slot holds a non-empty id.
            intent.putExtra("KEY_IS_PRODUCT_SELECTED", !TextUtils.isEmpty(otherProductId));
            startActivityForResult(intent, requestCode);
        }

        /** Fills the left slot (null: empties it). */
        void showLeft(String productId, String name, String price) {
            leftProductId = productId;
            // An empty or null name shows the add-phone prompt; a null price shows as empty text,
            // and any other price is trimmed.
            tvProductLeft.setText(TextUtils.isEmpty(name) ? getString(R.string.home_compare_add_phone) : name);
            tvProductPriceLeft.setText(price == null ? "" : price.trim());
        }

        /** Fills the right slot (null: empties it). */
        void showRight(String productId, String name, String price) {
            rightProductId = productId;
            tvProductRight.setText(TextUtils.isEmpty(name) ? getString(R.string.home_compare_add_phone) : name);
            tvProductPriceRight.setText(price == null ? "" : price.trim());
        }
    }

    /**
     * Handles the phone finder product search; a usable result opens BrandProductActivity with the
     * chosen price filter.
     */
    static final class PriceFinderCallback
            implements Callback<List<BrandProductsResponse>> {
        final HomeFragment fragment;

        PriceFinderCallback(HomeFragment homeFragment) {
            this.fragment = homeFragment;
        }

        /**
         * A failed call only hides the progress view and shows no message.
         */
        @Override
        public final void onFailure(Call<List<BrandProductsResponse>> call, Throwable throwable) {
            this.fragment.hideProgress();
        }

        @Override
        public final void onResponse(Call<List<BrandProductsResponse>> call, Response<List<BrandProductsResponse>> response) {
            // Any exception while building the intent is printed and swallowed, and the progress view
            // is hidden.
            try {
                // An unsuccessful status only hides the progress view; the toast appears when the body
                // is null or the list is empty.
                if (response.raw().isSuccessful()) {
                    if (response.body() != null) {
                        // Checks for exactly 200 on top of isSuccessful, so other 2xx codes skip
                        // both the intent and the empty-list branch.
                        if (response.raw().code() == 200) {
                            if (response.body().size() > 0) {
                                // Gson needs the TypeToken subclass to serialise the generic list
                                // with its element type.
                                Gson gson = new Gson();
                                Type type = new ProductListType(this).getType();
                                // The string form of the list is logged and passed on as the
                                // response_filter extra.
                                String json = gson.toJson(response.body(), type);
                                Log.i("activity_send", json);
                                ArrayList selectedFilters = new ArrayList();
                                // The options are copied into a new list, so inserting at index 0
                                // below leaves the home response's own list unchanged; its entries
                                // move to index 1 onward.
                                selectedFilters.addAll(this.fragment.homeResponse.getAffiliatePriceRange().getFilterOptions());
                                // The first entry carries the price range picked on the seek bar
                                selectedFilters.add(0, new Entity_FilterCategoryData());
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).setOptions(new ArrayList());
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().add(new Entity_FilterCategoryOptions());
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0).setActual_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMinValue()) + "_" + this.fragment.seekbarPriceRange.getSelectedMinValue().intValue());
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0).setMin_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMinValue()));
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0).setMax_value(String.valueOf((int) this.fragment.seekbarPriceRange.getMaxValue()));
                                ((Entity_FilterCategoryData) selectedFilters.get(0)).getOptions().get(0).setChecked(true);
                                // actual_value above joins the bar's minimum bound and the selected
                                // maximum, e.g. 0 and 25000 give "0_25000", while min_value and
                                // max_value hold the bar's bounds.
                                Intent intent = new Intent(this.fragment.getActivity(), BrandProductActivity.class);
                                // The extras give the product screen its title, the filter list
                                // whose first entry is the checked price range, the count sent as
                                // 0 and the raw result JSON.
                                intent.putExtra("toolbar_title", "Phone Finder");
                                intent.putExtra("selected_filter_items", selectedFilters);
                                intent.putExtra("selected_filter_items_count", 0);
                                intent.putExtra("response_filter", json);
                                this.fragment.startActivity(intent);
                                // Progress is hidden here, for an empty list, an unsuccessful status,
                                // an exception and on failure.
                                this.fragment.hideProgress();
                            }
                            else {
                                // An empty result list hides progress and asks the user to try
                                // other filters.
                                this.fragment.hideProgress();
                                Toast.makeText(this.fragment.context, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(this.fragment.context, "No Products, Try other filters!!", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    this.fragment.hideProgress();
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                this.fragment.hideProgress();
            }
        }

        /**
         * Subclassing keeps the generic List<BrandProductsResponse> type available at runtime.
         */
        static final class ProductListType
                extends TypeToken<List<BrandProductsResponse>> {
            final PriceFinderCallback outer;

            ProductListType(PriceFinderCallback callback) {
                this.outer = callback;
            }
        }
    }

    /**
     * Carries the user id and FCM token to write once the stored entry has been read.
     */
    static final class FcmTokenWriter
    implements ValueEventListener
    {
      final HomeFragment fragment;
      final String userId;
      final String fcmToken;
      final DatabaseReference reference;

      FcmTokenWriter(HomeFragment homeFragment, String userId, String fcmToken, DatabaseReference reference)
      {
        this.fragment = homeFragment;
        this.userId = userId;
        this.fcmToken = fcmToken;
        this.reference = reference;
      }

      @Override
      public final void onDataChange(DataSnapshot snapshot)
      {
        // No stored entry yet: create one, otherwise only refresh the token
        if (!snapshot.exists())
        {
          // No stored entry: a ChatFCMToken built from the user id and token is written whole at
          // user-fcm/<userId>.
          ChatFCMToken token = new ChatFCMToken(userId, fcmToken);
          // The write goes through the root reference passed in, to the same path saveFcmToken
          // read.
          reference.child("user-fcm").child(userId).setValue(token);
          return;
        }
        // An existing entry keeps its other fields; only its fcm child is overwritten, through the
        // snapshot's own reference.
        snapshot.getRef().child("fcm").setValue(fcmToken);
      }

      /**
       * On error the failure is handed on and nothing is written.
       */
      @Override
      public final void onCancelled(DatabaseError error)
      {
        // The database error's message is logged through Timber.
        Timber.e(error.getMessage());
      }
    }
}
