/*
 * Shows popular phones in a paged grid, working like NewReleases and using the same adapter class.
 * onCreateView empties the list, wires the tap, refresh and scroll listeners and requests the
 * first page. fetch_popular appends each non-empty page and advances page_to_be_loaded, while an
 * empty page sets it to 0 and stops scroll paging. Earlier requests are not canceled: their
 * callbacks compare themselves to call_popular and return when a newer request has replaced them.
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

public class Popular extends Fragment {

    SwipeRefreshLayout swiperefreshlayout_popular;
    ProgressView progressbar_popular;
    GridViewAdapter_NewReleases adapter;
    ArrayList<Entity_Product> list_popular = new ArrayList<>();
    /**
     * True while a scroll-started page is loading, so the many onScroll calls of one drag start
     * one fetch.
     */
    boolean is_loading = false;
    /**
     * The most recent page request; responses to any earlier request are ignored.
     */
    Call<List<Entity_Product>> call_popular;
    /**
     * Stays false until the first touch drag, so onScroll calls made while the first page lays out
     * do not fetch the next one.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request; 0 after an empty page, which stops scroll paging until a refresh sets
     * it to 1 again.
     */
    Integer page_to_be_loaded = 1;
    SharedPreferences sharedpreferences;
    public static final String PREFERENCES = "phonecompareprefs";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.popular, container, false);

        sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        final GridViewWithHeaderAndFooter gridview_popular = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridview_popular);


        // Emptied because the field keeps items from an earlier view of this fragment.
        list_popular.clear();
        adapter = new GridViewAdapter_NewReleases(getActivity(), list_popular);
        gridview_popular.setAdapter(adapter);

        swiperefreshlayout_popular = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_popular);
        progressbar_popular = (ProgressView) view.findViewById(R.id.progressbar_popular);

        gridview_popular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Name and id come from the tapped cell's text views, not from list_popular; the
                // events carry the popular screen's name.
                MixPanel.ProductDescription("product_description", "popular_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                Firebase.ProductDescription("product_description", "popular_screen", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString(), null);
                AppGoogleAnalytics.SendEvent("Popular Screen", "Phone Description", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());


                Intent intent = new Intent(getActivity(), PhoneDescription3.class);
                intent.putExtra("product", ((TextView) view.findViewById(R.id.textview_product_name)).getText().toString());
                intent.putExtra("product_id", ((TextView) view.findViewById(R.id.textview_product_id)).getText().toString());

                startActivity(intent);
            }
        });

        swiperefreshlayout_popular.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh starts over from page 1 with an empty grid; the new call replaces
                // call_popular, so any older response still pending is dropped.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                list_popular.clear();
                adapter.notifyDataSetChanged();
                fetch_popular();
                // Only the pull spinner stops here; the progress bar tracks the load.
                swiperefreshlayout_popular.setRefreshing(false);

            }
        });

        gridview_popular.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires at the grid's end: with 8 cells and cells 2 to 7 visible, 2 + 6 >= 8. No
                // fetch runs while a page is loading, after an empty page, or before the first
                // drag.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && !is_loading && page_to_be_loaded != 0 && scrolling_started) {
                    is_loading = true;
                    fetch_popular();
                }

                // Refresh is enabled only when the first cell is shown with its top edge at or
                // below the grid's top; a top of -15 disables it.
                int topRowVerticalPosition =
                        (gridview_popular == null || gridview_popular.getChildCount() == 0) ?
                                0 : gridview_popular.getChildAt(0).getTop();
                swiperefreshlayout_popular.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);


            }
        });

        // The first page is requested as soon as the view is built, with no drag needed.
        fetch_popular();


        return view;

    }


    /**
     * Builds a client, requests page page_to_be_loaded, shows the progress bar and appends the
     * result in a callback that runs on the main thread.
     */
    public void fetch_popular() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.jalrarel.phonecompare.ext.utils.NetworkUtils.rebase("http://203.0.113.10/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices service = retrofit.create(MrPhoneServices.class);
        Call<List<Entity_Product>> popular = service.fetch_popular(page_to_be_loaded);
        // Stored before enqueue so the callbacks can tell whether they belong to the latest
        // request.
        call_popular = popular;

        progressbar_popular.setVisibility(View.VISIBLE);

        popular.enqueue(new Callback<List<Entity_Product>>() {
            @Override
            public void onResponse(Call<List<Entity_Product>> call, Response<List<Entity_Product>> response) {
                // A refresh may have started a newer call; appending this older page to the
                // emptied list would mix pages, so it is dropped.
                if (call != call_popular) {
                    return;
                }

                try {

                    // An empty list means no more pages; a null body throws here and lands in the
                    // catch below.
                    if (response.body().size() <= 0) {
                        progressbar_popular.setVisibility(View.GONE);
                        page_to_be_loaded = 0;
                    } else {

                        list_popular.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        // Once page 1 is appended, the next scroll asks for page 2.
                        page_to_be_loaded++;
                        is_loading = false;
                        progressbar_popular.setVisibility(View.GONE);

                    }

                } catch (NullPointerException e) {
                    is_loading = false;
                    progressbar_popular.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<Entity_Product>> call, Throwable t) {
                if (call != call_popular) {
                    return;
                }
                // On a failure only the progress bar and the loading flag change.
                is_loading = false;
                progressbar_popular.setVisibility(View.GONE);
            }
        });



    }

}
