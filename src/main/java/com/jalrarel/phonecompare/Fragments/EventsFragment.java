/*
 * Shows a paged list of events fetched from a remote service for the country held in the session
 * settings, with native ads mixed into the list. onCreateView builds the list and adapter and
 * wires pull-to-refresh and scroll listeners, and onViewCreated requests the first page. The first
 * load, a refresh and scrolling to the bottom all go through fetch_events, and they are
 * coordinated by page_to_be_loaded, is_loading and scrolling_started. After each non-empty page,
 * if the session has ads switched on, ads are requested and placed every third row starting at
 * position 1.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalrarel.phonecompare.Adapter.EventExtensionAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.EntityEvent;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsFragment extends Fragment{

    private String LOG_TKT = "ZZZZZZZZZZ";
    EventExtensionAdapter adapter;
    String userId, countryId;
    SwipeRefreshLayout swiperefreshlayout_events;
    ArrayList<EntityEvent> events = new ArrayList<>();
    boolean is_loading = false;
    boolean scrolling_started = false;
    ProgressBar progressbar_events;
    /**
     * Next page to request: 1 starts over, 0 means no more pages, and it goes up by one after each
     * non-empty page.
     */
    Integer page_to_be_loaded = 1;
    private boolean isFragmentLoaded = false;
    ListView listview_events;
    NativeAdsManager mAds;
    /**
     * Adapter position for the next ad, moved on by 3 per inserted ad and reset to 1 on refresh,
     * so ads land at 1, 4, 7 and so on.
     */
    int EventlastAtPosition = 1;
    private SessionManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.events, container, false);

        manager = SessionManager.getInstance(getActivity());
        listview_events = (ListView) view.findViewById(R.id.listview_events);
        // The events list is a field, so it outlives the view; clearing it and the page counter
        // keeps a rebuilt view from showing stale rows or resuming mid-way.
        events.clear();
        page_to_be_loaded = 1;
        adapter = new EventExtensionAdapter(events, getActivity());
        listview_events.setAdapter(adapter);

        swiperefreshlayout_events = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout_events);
        progressbar_events = (ProgressBar) view.findViewById(R.id.progressbar_events);
        swiperefreshlayout_events.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All paging state is reset before the fetch, so fetch_events asks for page 1 and
                // fills an empty list.
                page_to_be_loaded = 1;
                is_loading = false;
                EventlastAtPosition = 1;
                scrolling_started = false;
                events.clear();
                adapter.notifyDataSetChanged();
                fetch_events();
                swiperefreshlayout_events.setRefreshing(false);
            }
        });

        listview_events.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                 // Only a user drag sets this, so the onScroll calls made while the list is first
                 // laid out (a short list already shows its last row) cannot start a page load.
                 if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is visible; for example first 5, visible 5, total 10
                // gives 10 < 10, which is false, so the block runs.
                if (!(firstVisibleItem + visibleItemCount < totalItemCount)) {
                    // A page_to_be_loaded of 0 means the server returned an empty page, so there
                    // is nothing more to fetch. is_loading is cleared after a non-empty page, a
                    // failed request or a refresh.
                    if (!is_loading && page_to_be_loaded != 0 && scrolling_started) {
                        // loading the next page of events
                        is_loading = true;
                        fetch_events();
                    }
                }

                // The first child's top goes negative when it is partly scrolled off screen, so
                // pull-to-refresh is enabled only when the list sits exactly at its top.
                int topRowVerticalPosition =
                        (listview_events == null || listview_events.getChildCount() == 0) ?
                                0 : listview_events.getChildAt(0).getTop();
                swiperefreshlayout_events.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));

            }
        });


        return view;
    }

    /**
     * Read on each fetch, so a country changed in the session is used by the next request.
     */
    private void getSettingsInfo() {
        HashMap<String, String> oSettings = manager.getSettingsValue();
        userId = oSettings.get("user_id");
        countryId = oSettings.get("countryid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetch_events();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // the older MainActivity's menu holds both items; HomeActivity's holds neither
        if (menu.findItem(R.id.ic_notify) == null) return;
        menu.findItem(R.id.ic_notify).setVisible(false).setEnabled(false);
        menu.findItem(R.id.ic_profile).setVisible(false).setEnabled(false);
    }

    public void fetch_events() {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        getSettingsInfo();
        // countryid must be a numeric string; otherwise parseInt throws here, before any request
        // is queued or the progress bar is shown.
        Call<List<EntityEvent>> new_events = service.fetch_events(Integer.parseInt(countryId), page_to_be_loaded);
        progressbar_events.setVisibility(View.VISIBLE);
        new_events.enqueue(new Callback<List<EntityEvent>>() {
            @Override
            public void onResponse(Call<List<EntityEvent>> call, Response<List<EntityEvent>> response) {
                // An error response has a null body, so the size() calls throw; the catch below
                // then clears is_loading so a later scroll can retry.
                try {
                    // isFragmentLoaded is set only when the first page holds at least one event.
                    if (page_to_be_loaded == 1 && response.body().size() > 0) {
                        isFragmentLoaded = true;
                    }
                    if (response.body().size() == 0) {
                        // is_loading is left set on an empty page, so scrolling makes no further
                        // requests until a refresh.
                        page_to_be_loaded = 0;
                    } else {
                        events.addAll(response.body());
                        adapter.notifyDataSetChanged();
                        page_to_be_loaded += 1;
                        is_loading = false;
                        // Runs after every non-empty page, so each page creates a fresh ads
                        // manager and fills ad slots up to the new item count.
                        if(manager.getAdStatus()){
                            LoadProductionNativeAds();
                        }
                    }
                } catch (Exception e) {
                  is_loading = false;
                  if (page_to_be_loaded == 1) {
                        isFragmentLoaded = false;
                    }
                    e.printStackTrace();

                }
                // The progress bar is hidden on every response path, including the caught
                // exception.
                progressbar_events.setVisibility(View.GONE);
                }

            @Override
            public void onFailure(Call<List<EntityEvent>> call, Throwable t) {
               is_loading = false;
               // A failed first page marks the fragment as not loaded; a failed later page keeps
               // the counter so the same page is asked for again.
               if (page_to_be_loaded == 1) {
                    isFragmentLoaded = false;
                }
                progressbar_events.setVisibility(View.GONE);
            }
        });
    }

    //Loads Facebook native ads into the events list
    public void LoadProductionNativeAds() {
        try {
            String placement_id = "YOUR_PLACEMENT_ID";
            // Asks for up to 6 ads per load.
            mAds = new NativeAdsManager(getActivity(), placement_id, 6);
            mAds.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    //Insert an ad every third position
                    while (adapter.getCount() > EventlastAtPosition) {
                        com.facebook.ads.NativeAd ad = mAds.nextNativeAd();
                        if (ad != null) {
                            adapter.addNativeAd(ad, EventlastAtPosition);
                            EventlastAtPosition = EventlastAtPosition + 3;
                        } else {
                            break;
                        }
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                }
            });

            // The test-ad setting has to be applied before loadAds so it affects this request.
            CommonMethods.FacebookAdsSettings(Constants.ENABLE_FACEBOOK_TEST_ADS);
            mAds.loadAds();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
