/*
 * Shows the trending tab as a vertical list of category rows, where each row owns its own inner
 * adapter. onAttach injects the presenter and registers this fragment as its view. onCreateView
 * builds the outer adapter and starts the first fetch through loadIfNeeded, and the presenter
 * answers through TrendingView methods such as bindTrending and the progress and list calls. The
 * first response builds and sorts the rows; later responses from pull-to-refresh only swap the
 * data inside rows already shown, matched by title.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.HomeTrendingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.VerticalDashboardHomeAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.TrendingItem;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.VerticalDashboardTrendingAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.iconCategory.IconCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.iconCategory.IconCategoryViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory.ProductCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.productCategory.ProductCategoryViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory.ViewTextIconCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.adapter.viewTextIconCategory.ViewTextIconCategoryViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail.ProductCategoryDetailActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrendingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, VerticalDashboardHomeAdapter.NavigationListener, ViewTextIconCategoryAdapter.ItemClickListener, TrendingView {

    @BindView(R.id.trending_progress)
    View progress;
    @BindView(R.id.trending_rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.trending_swipeRefresh)
    SwipeRefreshLayout trending_swipeRefresh;
    @BindView(R.id.trending_appBar)
    AppBarLayout trending_appBar;
    @Inject
    TrendingPresenter<TrendingView> presenter;
    /**
     * Created in onCreateView, so showProgress and hideProgress must not run before that.
     */
    private IncludedProgressbarLayout progressLayout;


    private VerticalDashboardTrendingAdapter adapter;

    /**
     * Pending-load flag: set true in onCreateView and cleared only after loadIfNeeded actually
     * starts a load.
     */
    private boolean isLoading;


    @Override
    public final void onTabSelected(final int event) {
        // Only a pager showing this page leads to screen tracking.
        if (event == SCREEN_EVENT_SHOWN) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before the assignment, since presenter stays null until inject fills
        // it.
        this.getComponent().inject(this);
        presenter.view = this;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        // unbinder is an inherited field; the views used below are only set after this call.
        unbinder = ButterKnife.bind(this, view);

        progressLayout = new IncludedProgressbarLayout(progress);
        trending_swipeRefresh.setOnRefreshListener(this);
        adapter = new VerticalDashboardTrendingAdapter(this, context);

        rvCategoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCategoryList.setAdapter(adapter);

        // Marking a load as pending and then calling loadIfNeeded fetches at once only if the page
        // is already visible; otherwise the flag stays set for a later call.
        setLoading(true);
        loadIfNeeded();

        return view;
    }

    @Override
    public void onViewReady(final View view) {
        trending_swipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded; at an
        // offset such as -40 after scrolling it is disabled, so a downward swipe with the bar
        // collapsed does not count as a refresh.
        trending_appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateRefreshEnabled(appBarLayout, verticalOffset));
    }

    private void updateRefreshEnabled(AppBarLayout appBarLayout, int verticalOffset) {
        trending_swipeRefresh.setEnabled(verticalOffset == 0);
    }

    /**
     * These four factories are passed as method references to the inner adapters in bindTrending.
     * Each one inflates its row layout and wraps a holder; the product and icon holders share the
     * presenter's Picasso, and the text-icon holder reports clicks to this fragment.
     */
    private IconCategoryAdapter.BaseViewHolder.ItemViewHolder createIconCategoryViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_trending_only_icon_category, parent, false);
        return new IconCategoryAdapter.BaseViewHolder.ItemViewHolder<>(view, new IconCategoryViewHolder(view, presenter.getPicasso()));
    }

    private ProductCategoryAdapter.BaseViewHolder.ItemViewHolder createProductCategoryViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_trending_product_category, parent, false);
        return new ProductCategoryAdapter.BaseViewHolder.ItemViewHolder<>(view, new ProductCategoryViewHolder(view, presenter.getPicasso()));
    }

    private ProductCategoryAdapter.BaseViewHolder.ItemViewHolder createProductGridViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_trending_product_category_grid_item, parent, false);
        return new ProductCategoryAdapter.BaseViewHolder.ItemViewHolder<>(view, new ProductCategoryViewHolder(view, presenter.getPicasso()));
    }

    private ViewTextIconCategoryAdapter.BaseViewHolder.ItemViewHolder createTextIconViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_trending_text_icon_category, parent, false);
        return new ViewTextIconCategoryAdapter.BaseViewHolder.ItemViewHolder<>(view, new ViewTextIconCategoryViewHolder(view, this));
    }

    @Override
    public final void setLoading(Boolean loading) {
        this.isLoading = loading;
    }

    /**
     * Offline, no request is made: an error is shown, the spinner is hidden, and the list is
     * hidden if the adapter is empty.
     */
    private void loadData() {
        if (NetworkUtils.isConnected(context)) {
            presenter.fetchTrending();
        } else {
            showError(R.string.no_internet);
            hideProgress();
            hideListIfEmpty();
        }
    }

    @Override
    public final void loadIfNeeded() {
        // Loads only when a load is pending and the page is visible, then clears the flag so
        // repeated calls do not fetch again.
        if (isLoading && isVisibleToUser) {
            loadData();
            setLoading(false);
        }
    }

    @Override
    public final void showProgress() {
        progressLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showList() {
        // showList and hideListIfEmpty each hand off to the other only in the case the other
        // handles, so with 0 items the list is hidden and with any items it is shown, whichever
        // one is called.
        if (adapter.getItemCount() > 0) {
            rvCategoryList.setVisibility(View.VISIBLE);
        } else {
            hideListIfEmpty();
        }
    }

    @Override
    public final void hideListIfEmpty() {
        if (adapter.getItemCount() > 0) {
            showList();
        } else {
            rvCategoryList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once rather than held during the fetch; when offline,
        // the same error path as loadData runs.
        trending_swipeRefresh.setRefreshing(false);
        if (NetworkUtils.isConnected(context)) {
            presenter.fetchTrending();
        } else {
            showError(R.string.no_internet);
            hideProgress();
            hideListIfEmpty();
        }
    }

    @Override
    public final void openCategoryDetail(HomeTrendingResponse.TextIconCategoryDetails data) {
        // The category's url and title go to the detail activity as the url and toolbar_title
        // extras, which that activity has to read under the same keys.
        Intent intent = new Intent(context, ProductCategoryDetailActivity.class);
        Bundle args = new Bundle();
        args.putString("url", data.getUrl());
        args.putString("toolbar_title", data.getTitle());
        intent.putExtras(args);
        startActivity(intent);
    }


    @Override
    public final void bindTrending(HomeTrendingResponse data) {
        // An empty outer adapter means this is the first response, so rows are built from scratch;
        // every later response takes the update branch below.
        if (adapter.getItemCount() == 0) {
            List<TrendingItem> items = new ArrayList<>();

            if (data.getTypeProductCategory().size() > 0) {
                for (HomeTrendingResponse.TypeProductCategory item : data.getTypeProductCategory()) {
                    // A product category titled Latest Phones, in any letter case, gets view type
                    // 102 and the grid-item layout; every other product category gets 98 and the
                    // regular product layout.
                    if (item.getTitle().equalsIgnoreCase("Latest Phones")) {
                        items.add(new TrendingItem(
                                102, item.getTitle(),
                                new ProductCategoryAdapter<>(this::createProductGridViewHolder, context),
                                new ArrayList<>(item.getProductDetails()), item.getOrder_by()));
                    } else {
                        items.add(new TrendingItem(
                                98, item.getTitle(),
                                new ProductCategoryAdapter<>(this::createProductCategoryViewHolder, context),
                                new ArrayList<>(item.getProductDetails()), item.getOrder_by()));

                    }
                }
            }

            if (data.getTypeTextCategory().size() > 0) {
                for (HomeTrendingResponse.TypeTextIconCategory item : data.getTypeTextCategory()) {
                    items.add(new TrendingItem(
                            101, item.getTitle(),
                            new ViewTextIconCategoryAdapter<>(this::createTextIconViewHolder, context),
                            new ArrayList<>(item.getData()), item.getOrder_by()));
                }
            }

            if (data.getTypeIconCategory().size() > 0) {
                for (HomeTrendingResponse.TypeIconCategory item : data.getTypeIconCategory()) {
                    items.add(new TrendingItem(
                            97, item.getTitle(),
                            new IconCategoryAdapter<>(this::createIconCategoryViewHolder, context),
                            new ArrayList<>(item.getData()), item.getOrder_by()));
                }
            }

            //Sort Array
            Collections.sort(items, (firstObject, secondObject) -> compareByPosition(firstObject, secondObject));

            // The sorted rows replace the adapter's list and one full refresh redraws them;
            // Collections.sort is stable, so rows with equal orderBy keep their add order of
            // product, text-icon, then icon categories.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();

        } else {


            // Refresh path: each existing row looks for the response category with the same title,
            // ignoring case, in the group that matches its view type, and passes the new data to
            // its inner adapter. Rows with no match keep their old data, and categories not
            // already shown are not added.
            for (TrendingItem homeItem : adapter.items) {
                if (homeItem.viewType == 98 || homeItem.viewType == 102) {
                    for (HomeTrendingResponse.TypeProductCategory item : data.getTypeProductCategory()) {
                        if (homeItem.title.equalsIgnoreCase(item.getTitle())) {
                            ((ProductCategoryAdapter) homeItem.adapter).setItems(new ArrayList<>(item.getProductDetails()));
                            break;
                        }
                    }
                } else if (homeItem.viewType == 101) {
                    for (HomeTrendingResponse.TypeTextIconCategory item : data.getTypeTextCategory()) {
                        if (homeItem.title.equalsIgnoreCase(item.getTitle())) {
                            ((ViewTextIconCategoryAdapter) homeItem.adapter).setItems(new ArrayList<>(item.getData()));
                            break;
                        }
                    }
                } else if (homeItem.viewType == 97) {
                    for (HomeTrendingResponse.TypeIconCategory item : data.getTypeIconCategory()) {
                        if (homeItem.title.equalsIgnoreCase(item.getTitle())) {
                            ((IconCategoryAdapter) homeItem.adapter).setItems(new ArrayList<>(item.getData()));
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void openSection(String section) {
        // A null context, when the fragment is not attached, skips navigation; otherwise the host
        // must be HomeActivity for the cast to succeed.
        if (context != null) {
            ((HomeActivity) context).navigateTo(section);
        }
    }

    @Override
    public final void openDefaultSection() {
        // Nothing happens
    }


    /**
     * Holds the progress bar inside the included progress view, bound by ButterKnife on
     * construction.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;

        public IncludedProgressbarLayout(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sorts by ascending orderBy: for orders 3 and 1 the result is 2, so the first item sorts
     * after the second.
     */
    private static int compareByPosition(TrendingItem firstObject, TrendingItem secondObject) {
        return firstObject.orderBy - secondObject.orderBy;
    }
}
