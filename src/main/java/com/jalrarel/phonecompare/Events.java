/*
 * Shows a paged, pull-to-refresh list of stories fetched over HTTP with Retrofit into a ListView.
 * onCreateView wires the adapter to the shared events list and starts the first fetch. The scroll
 * listener asks for the next page when the bottom of the list is reached, and the refresh listener
 * resets paging and refetches from page 1. Both listeners share state with fetch_events and its
 * callback: page_to_be_loaded holds the next page number, or 0 once a page comes back empty, and
 * is_loading blocks overlapping requests while one is pending.
 */
package com.jalrarel.phonecompare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.Adapter.CustomAdapter_Stories;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Events extends Fragment {

    private String LOG_TKT = "ZZZZZZZZZZ";
    ListView listview_events;
    SwipeRefreshLayout swiperefreshlayout_events;
    /**
     * Shared with the adapter; each change made after the adapter exists is followed by
     * notifyDataSetChanged so the ListView redraws.
     */
    ArrayList<Entity_Stories> events = new ArrayList<Entity_Stories>();
    CustomAdapter_Stories adapter;
    boolean is_loading = false;
    ProgressBar progressbar_events;

    /**
     * Set only by a user touch scroll, so layout passes that also call onScroll cannot start
     * paging on their own.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request, starting at 1; 0 means an empty page came back and paging has stopped
     * until a refresh.
     */
    Integer page_to_be_loaded = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.events, container, false);

        listview_events = (ListView)view.findViewById(R.id.listview_events);

        events.clear();

        adapter = new CustomAdapter_Stories(getActivity(),events);
        listview_events.setAdapter(adapter);

        swiperefreshlayout_events = (SwipeRefreshLayout)view.findViewById(R.id.swiperefreshlayout_events);
        progressbar_events = (ProgressBar)view.findViewById(R.id.progressbar_events);

        swiperefreshlayout_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before refetching so page 1 fills the cleared list instead
                // of appending to stale items.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                events.clear();
                adapter.notifyDataSetChanged();
                fetch_events();
                // The refresh spinner is dismissed at once because fetch_events shows its own
                // progress bar while the request runs.
                swiperefreshlayout_events.setRefreshing(false);
            }
        });

        listview_events.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    scrolling_started = true;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is visible, e.g. first visible 15 plus 5 visible rows
                // against 20 total gives 20 >= 20.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {

                    if(!is_loading){

                        if (page_to_be_loaded != 0) {

                            if (scrolling_started) {
                                is_loading = true;
                                fetch_events();
                            }

                        }
                    }
                }

                // Uses 0 when there are no children, so an empty list still counts as scrolled to
                // the top.
                int topRowVerticalPosition =
                        (listview_events == null || listview_events.getChildCount() == 0) ?
                                0 : listview_events.getChildAt(0).getTop();

                // Pull-to-refresh is enabled only when the list sits fully at the top, so a
                // downward swipe mid-list scrolls instead of refreshing.
                swiperefreshlayout_events.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

            }
        });

        fetch_events();

        return view;
    }

    public void fetch_events() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase("http://203.0.113.10:3030"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MrPhoneServices service = retrofit.create(MrPhoneServices.class);

        Call <List<Entity_Stories>> new_events = service.fetch_events(page_to_be_loaded);

        // Set here as well as in the scroll listener so the initial and refresh fetches also block
        // scroll-triggered requests.
        is_loading = true;
        progressbar_events.setVisibility(View.VISIBLE);

        new_events.enqueue(new Callback<List<Entity_Stories>>() {
            @Override
            public void onResponse(Call<List<Entity_Stories>> call, Response<List<Entity_Stories>> response) {

                try{

                    // A null body throws here and lands in the catch below; an empty page sets the
                    // page to 0, which stops further scroll fetches.
                    if(response.body().size() <= 0){
                        page_to_be_loaded = 0;
                        progressbar_events.setVisibility(View.GONE);
                    }
                    else{
                        events.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        // Advances only after items arrive, e.g. after page 2 loads the next
                        // request asks for page 3.
                        page_to_be_loaded = page_to_be_loaded + 1;
                        is_loading = false;
                        progressbar_events.setVisibility(View.GONE);
                    }

                }catch(NullPointerException e)
                {
                    is_loading = false;
                    progressbar_events.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<Entity_Stories>> call, Throwable t) {
                // page_to_be_loaded is unchanged, so clearing the flag lets the next scroll to the
                // bottom retry the same page.
                is_loading = false;
                progressbar_events.setVisibility(View.GONE);
            }
        });
    }

}
