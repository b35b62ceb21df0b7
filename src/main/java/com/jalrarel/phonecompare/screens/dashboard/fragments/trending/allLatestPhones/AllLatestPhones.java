/*
 * Shows the latest phones in a sticky-header grid grouped by month, fetched page by page from the
 * phone API. onCreate binds the views, sets up the toolbar and an adapter over two lists, sections
 * and products, then requests page 1. Scrolling to the end of the grid after a user drag requests
 * the next page, while swipe-to-refresh empties both lists and starts again from page 1. Each
 * response appends one MonthSection per month plus that month's products. pendingCall lets only
 * the newest request's callbacks change this state.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.jalrarel.phonecompare.Application.network.response.AllLatestPhonesPojo;
import com.jalrarel.phonecompare.Pojo.ProductPojo;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class AllLatestPhones extends BaseActivity {

    @BindView(R.id.latest_phones_pb)
    ProgressBar progressBar;

    @BindView(R.id.new_releases_container)
    LinearLayout latestPhoneContainer;

    @BindView(R.id.latest_phones_grid)
    StickyGridHeadersGridView gridLatestPhones;

    @BindView(R.id.latest_phones_toolbar)
    View latest_phones_toolbar;

    private IncludedToolbarLayout toolbarLayout;

    @BindView(R.id.latest_phones_sr)
    SwipeRefreshLayout swipeRefreshLatestPhone;

    AppComponent appComponent;

    /**
     * Both lists are handed to the adapter and are only cleared or appended to in place, never
     * reassigned, with notifyDataSetChanged after each change.
     */
    List<MonthSection> sections;
    List<ProductPojo> products;
    AllLatestPhonesAdapter adapter;

    /**
     * Next page number to request; it starts at 1, goes up after each non-empty page, and the
     * scroll listener pages only while it is non-zero.
     */
    int page = 1;
    /**
     * loading blocks a second scroll-triggered request while one is in flight. userScrolled stays
     * false until the user drags the grid, so a first layout that already shows the last item does
     * not request page 2 on its own.
     */
    boolean loading = false;
    boolean userScrolled = false;
    /**
     * The most recent page request; responses to any earlier request are ignored.
     */
    Call<List<AllLatestPhonesPojo>> pendingCall;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_latest_phones);
        unbinder = ButterKnife.bind(AllLatestPhones.this);

        appComponent = ((MainApplication) getApplicationContext()).getSession();

        toolbarLayout = new IncludedToolbarLayout();
        // The toolbar sits in an included layout, so it is bound on its own holder, using the
        // included root view as the source.
        ButterKnife.bind(toolbarLayout, latest_phones_toolbar);

        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Latest Phones");

        sections = new ArrayList<>();
        products = new ArrayList<>();
        adapter = new AllLatestPhonesAdapter(this, products, sections);
        gridLatestPhones.setAdapter(adapter);
        swipeRefreshLatestPhone.setOnRefreshListener(() -> reload());

        gridLatestPhones.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 items and items 12 to 19 visible, 12 + 8 = 20 reaches the end
                // and one request starts. loading is set before the call so the following onScroll
                // events are ignored.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount && !loading && page != 0 && userScrolled) {
                    loading = true;
                    loadPage();
                }
                // Pull-to-refresh is enabled only when the first item is showing and its top edge
                // is not above the grid. Otherwise a downward drag in mid-list scrolls the grid
                // instead of refreshing.
                int topRowVerticalPosition =
                        (gridLatestPhones == null || gridLatestPhones.getChildCount() == 0) ? 0 : gridLatestPhones.getChildAt(0).getTop();
                swipeRefreshLatestPhone.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });

        loadPage();
    }

    //reload all views for swipe refresh
    private void reload() {
        // Paging is reset before the lists are cleared so the next request asks for page 1. The
        // new call replaces pendingCall, so a late response for an older page is dropped instead
        // of being appended to the emptied lists.
        page = 1;
        loading = false;
        userScrolled = false;
        products.clear();
        sections.clear();
        adapter.notifyDataSetChanged();
        loadPage();
        // The swipe spinner is hidden at once because progressBar shows the load instead.
        swipeRefreshLatestPhone.setRefreshing(false);
    }

    /**
     * Builds a new HTTP client and Retrofit service on every call, then fetches the current page
     * asynchronously. Callers set page and loading first; this method changes neither before the
     * callback runs.
     */
    public final void loadPage() {

        //progress as per latest phones
        progressBar.setVisibility(View.VISIBLE);

        //logging interceptor for debugging
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //okhttp client
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        //adding logging to client
        httpClient.addInterceptor(logging);

        //retrofit builder for making callable object of service
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("https://api.gadget-catalog.example/phone/api/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build());

        //instance of Api Service via retrofit
        ApiService apiService = retrofit.build().create(ApiService.class);

        final Call<List<AllLatestPhonesPojo>> request = apiService.getAllLatestPhones(page);
        // Stored before enqueue so both callbacks can compare against it; any later loadPage or
        // reload overwrites it.
        pendingCall = request;
        request.enqueue(new Callback<List<AllLatestPhonesPojo>>() {
            @Override
            public void onResponse(Call<List<AllLatestPhonesPojo>> call, Response<List<AllLatestPhonesPojo>> response) {
                // A response to a superseded request leaves the progress bar, lists and page
                // untouched.
                if (request != pendingCall) {
                    return;
                }
                progressBar.setVisibility(View.GONE);

                if (response.raw().isSuccessful() && response.body() != null) {
                    if (response.body().size() > 0) {
                        // Example: a body with month A holding 3 products and month B holding 2
                        // adds sections A:3 and B:2 and appends 5 products in that order, so each
                        // section's count matches the products appended right after the previous
                        // section's.
                        for (AllLatestPhonesPojo pojo : response.body()) {
                            sections.add(new MonthSection(pojo.getMonth(), pojo.getProducts().size()));
                            products.addAll(pojo.getProducts());
                        }
                        adapter.notifyDataSetChanged();
                        // page goes up only after data arrives, so a failed request asks for the
                        // same page again on the next scroll.
                        page++;
                        loading = false;
                    } else {
                        // An empty list leaves loading true, so further scroll events request
                        // nothing until reload resets it.
                        if (page != 1) {
                            page--;
                        }
                    }
                } else {
                    // An HTTP error or a null body frees loading so that scrolling can retry the
                    // same page.
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<AllLatestPhonesPojo>> call, Throwable t) {
                if (request != pendingCall) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                loading = false;
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to makeText.
                Toast.makeText(AllLatestPhones.this, "" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Holder for the toolbar inside the included layout; its field is filled by the bind call in
     * onCreate.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }
}
