/*
 * Shows newly released phones in a grid that loads one page at a time from a web service.
 * onCreateView empties the list, wires the adapter and the tap, refresh and scroll listeners, and
 * requests page 1. fetch_new_releases then appends each non-empty page and moves page_to_be_loaded
 * forward. The scroll listener asks for the next page when the grid's end comes into view, and a
 * swipe refresh empties the list and starts again at page 1. is_loading, scrolling_started and
 * page_to_be_loaded together gate scroll paging, and call_new_releases lets each fetch cancel the
 * one before it.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Database.Entity_Product;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.rey.material.widget.ProgressView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewReleases extends Fragment {

    SwipeRefreshLayout swiperefreshlayout_new_releases;
    ProgressView progressbar_new_releases;
    GridViewAdapter_NewReleases adapter;
    ArrayList<Entity_Product> list_new_releases = new ArrayList<>();
    /**
     * True while a scroll-started page is in flight, so the many onScroll calls of one drag start
     * only one fetch.
     */
    boolean is_loading = false;
    /**
     * Set on the first touch drag; until then onScroll never fetches, since it also runs while the
     * grid lays out its first page.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request, starting at 1. The value 0 means an empty page came back, and scroll
     * paging then stops until a refresh or a new view sets it to 1 again.
     */
    Integer page_to_be_loaded = 1;
    /**
     * The last page request. A new fetch cancels it, so a page still pending for the grid as it was
     * before a refresh or a new view is not added to the new grid.
     */
    Call<List<Entity_Product>> call_new_releases;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.new_releases, container, false);

        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        final GridViewWithHeaderAndFooter gridview_new_releases = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview_new_releases);


        // The list field outlives the view, so it is emptied before a new adapter is built over
        // it; otherwise cells from an earlier view would show again.
        list_new_releases.clear();
        adapter = new GridViewAdapter_NewReleases(getActivity(), list_new_releases);
        gridview_new_releases.setAdapter(adapter);

        swiperefreshlayout_new_releases = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_new_releases);
        progressbar_new_releases = (ProgressView) view.findViewById(R.id.progressbar_new_releases);

        gridview_new_releases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Name and id are read from the tapped cell's text views, not from the list by
                // position; three analytics events record the tap before the description screen
                // opens.
                MixPanel.ProductDescription("product_description", "new_release_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                Firebase.ProductDescription("product_description", "new_release_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                AppGoogleAnalytics.SendEvent("New Releases Screen", "Phone Description", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());


                // PhoneDescription3 reads these two extras in onNewIntent; the boolean extras it
                // also reads default to false.
                Intent intent = new Intent(getActivity(), PhoneDescription3.class);
                intent.putExtra("product", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());
                intent.putExtra("product_id", ((TextView) view.findViewById(R.id.textview_product_id)).getText().toString());

                startActivity(intent);
            }
        });

        swiperefreshlayout_new_releases.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh resets paging, including a page of 0 left by an earlier empty response,
                // and empties the grid before asking for page 1; fetch_new_releases cancels any
                // page still pending.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                list_new_releases.clear();
                adapter.notifyDataSetChanged();
                fetch_new_releases();
                // The pull spinner stops at once; the progress bar shows the load instead.
                swiperefreshlayout_new_releases.setRefreshing(false);

            }
        });

        gridview_new_releases.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // End-of-grid test: with 6 cells and cells 0 to 5 visible, 0 + 6 >= 6 starts the
                // next page. It runs only if no page is loading, the last page was not empty and
                // the user has dragged.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && !is_loading && page_to_be_loaded != 0 && scrolling_started) {
                    is_loading = true;
                    fetch_new_releases();
                }

                // Pull to refresh is allowed only at the very top: first cell visible and its top
                // edge not above the grid. A first cell scrolled 20 px up gives top -20 and
                // disables it.
                int topRowVerticalPosition =
                        (gridview_new_releases == null || gridview_new_releases.getChildCount() == 0) ?
                                0 : gridview_new_releases.getChildAt(0).getTop();
                swiperefreshlayout_new_releases.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);


            }
        });

        // The grid was emptied above, so the paging flags start over as well and page 1 loads.
        page_to_be_loaded = 1;
        is_loading = false;
        scrolling_started = false;
        fetch_new_releases();


        return view;

    }


    /**
     * Builds a new client on each call, requests page page_to_be_loaded and appends the result in
     * the callback, which Retrofit runs on the Android main thread so views can be changed
     * directly.
     */
    public void fetch_new_releases() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.10/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        // The page number is read here; later changes to page_to_be_loaded do not affect this
        // request.
        Call<List<Entity_Product>> new_releases = service.fetch_new_releases(page_to_be_loaded);
        if (call_new_releases != null) {
            call_new_releases.cancel();
        }
        call_new_releases = new_releases;

        progressbar_new_releases.setVisibility(View.VISIBLE);

        new_releases.enqueue(new Callback<List<Entity_Product>>() {
            @Override
            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {

                try {

                    // An empty page marks the end by setting the page to 0; is_loading is left as
                    // it was, and with page 0 scroll paging stays off either way.
                    if (response.body().size() <= 0) {
                        progressbar_new_releases.setVisibility(View.GONE);
                        page_to_be_loaded = 0;
                    } else {

                        list_new_releases.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        // Once page 1 is appended, the next scroll asks for page 2.
                        page_to_be_loaded++;
                        is_loading = false;
                        progressbar_new_releases.setVisibility(View.GONE);

                    }

                } catch (NullPointerException e) {
                    // Retrofit gives a null body for non-2xx responses, so the exception lands
                    // here. The bar is hidden and is_loading cleared; the page and the list stay
                    // unchanged.
                    is_loading = false;
                    progressbar_new_releases.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<Entity_Product>> call, Throwable t) {
                // A canceled call was replaced by a newer fetch, which clears is_loading and hides
                // the bar itself.
                if (call.isCanceled()) {
                    return;
                }
                is_loading = false;
                progressbar_new_releases.setVisibility(View.GONE);
            }
        });



    }

}
