/*
 * Shows a paged list of notifications in a RecyclerView inside a SwipeRefreshLayout. Pages are
 * fetched through Retrofit and appended to one shared list. page_to_be_loaded, the loading flag
 * and activeCall are the state shared by the first fetch, scroll-triggered loads and
 * pull-to-refresh. A logged-out user is queried with the id "0", and a logged-in user with the
 * stored "user_id". Only the response of the most recently started call updates the screen, so an
 * older request that finishes late is ignored.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Adapter.NotificationAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.NotificationResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NotificationList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NotificationList extends Fragment
{
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;
    RecyclerView mNotificationList;
    ProgressBar progressBar;
    TextView emptyView;
    private LinearLayoutManager mLayoutManager;
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;
    private boolean loading;
    NotificationAdapter adapter;
    MainActivity mCallbackto;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The next page to request, starting at 1. It moves forward only after a non-empty page has
     * been appended, and a refresh resets it to 1.
     */
    Integer page_to_be_loaded = 1;
    /**
     * Backing list shared with the adapter. Items are added or cleared in place and then followed
     * by notifyDataSetChanged.
     */
    List<NotificationResponse> list;
    SessionManager manager;
    HashMap<String, String> userDetails;
    SwipeRefreshLayout slNotify;
    /**
     * The call most recently started by fetchNotification. The callbacks compare against it and
     * drop results from earlier calls.
     */
    private Call<List<NotificationResponse>> activeCall;


    /**
     * loading starts as true, so the first scroll that reaches the end can trigger a load.
     */
    public NotificationList() {
        // Required empty public constructor
        loading = true;

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment NotificationList.
     */
    public static NotificationList newInstance(String param1 , MainActivity mCallbackto) {
        NotificationList fragment = new NotificationList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // mCallbackto is only set when arguments exist, so without arguments the adapter
            // receives null.
            mCallbackto=(MainActivity)getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view =  inflater.inflate(R.layout.fragment_notification_list, container, false);

        mNotificationList = (RecyclerView)view.findViewById(R.id.listNotify);
        progressBar=(ProgressBar)view.findViewById(R.id.progress);
        emptyView=(TextView)view.findViewById(R.id.empty_view);
        slNotify=(SwipeRefreshLayout)view.findViewById(R.id.slNotify);

        mLayoutManager = new LinearLayoutManager(getActivity());

        ViewGroup.LayoutParams params = slNotify.getLayoutParams();
        // The refresh layout and the list are both given the full screen height in pixels, read
        // from the system display metrics.
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        slNotify.setLayoutParams(params);
        mNotificationList.setLayoutParams(params);

        manager = SessionManager.getInstance(getActivity());
        userDetails =manager.getUserDetails();
        // The list starts hidden behind the empty view and is shown once a non-empty page arrives.
        mNotificationList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount)
            {
                loadMore();
            }
        };

        progressBar.setVisibility(View.GONE);
        list = new ArrayList<>();
        adapter = new NotificationAdapter(getActivity(),list,mCallbackto );

        mNotificationList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNotificationList = (RecyclerView) view.findViewById(R.id.listNotify);
        mNotificationList.setLayoutManager(linearLayoutManager);
        mNotificationList.setItemAnimator(new DefaultItemAnimator());
        mNotificationList.setAdapter(adapter);
        slNotify.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh()
            {
                // A refresh restarts from page 1 with an empty list. Because the new call replaces
                // activeCall, any page still in flight is ignored.
                page_to_be_loaded = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadMore();
                slNotify.setRefreshing(false);
            }
        });
        // This second manager replaces the earlier ones on the RecyclerView. The scroll check
        // below reads this field, so its counts come from the manager that is actually attached.
        mLayoutManager = new LinearLayoutManager(getActivity());

        mNotificationList.setLayoutManager(mLayoutManager);

        mNotificationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger a load.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = adapter.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // A load starts when the visible rows reach the end. For example, 10
                        // visible from position 40 of 50 gives 50 >= 50. loading then stays false
                        // until a non-empty page arrives or the request fails, so an empty page or
                        // an error response stops further scroll loads.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            loadMore();
                        }
                    }
                }
            }
        });
        // The first page is requested as soon as the view is built.
        if (!manager.isLoggedIn())
        {
            fetchNotification("0");
        }
        else
        {
            fetchNotification(userDetails.get("user_id"));
        }


        return view;
    }
    /**
     * Requests page_to_be_loaded with the same user-id rule used for the first fetch.
     */
    private void loadMore()
    {

        if (!manager.isLoggedIn())
        {
            fetchNotification("0");
        }
        else
        {
            fetchNotification(userDetails.get("user_id"));
        }

    }
    public void fetchNotification(String userId)
    {

        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        // Every call sends the current page number. Example: after pages 1 and 2 arrive with
        // items, this requests page 3.
        Call<List<NotificationResponse>> notificationsCall = service.fetch_notification(userId,page_to_be_loaded);
        activeCall = notificationsCall;
        // The progress bar is shown here and hidden in each response or failure branch that passes
        // the activeCall check.
        progressBar.setVisibility(View.VISIBLE);

        notificationsCall.enqueue(new Callback<List<NotificationResponse>>() {
            @Override
            public void onResponse(Call<List<NotificationResponse>> call, Response<List<NotificationResponse>> response) {

                // Stale responses return before touching any view or state.
                if (call != activeCall) return;
                slNotify.setRefreshing(false);
                try
                {
                    // A null body throws here and is caught below. The page is not advanced in
                    // that case.
                    if (response.body().size() <= 0)
                    {
                        progressBar.setVisibility(View.INVISIBLE);
                        // An empty page only shows the empty view when nothing has been loaded so
                        // far. Items that are already listed stay visible.
                        if (list.size() <= 0) {
                            mNotificationList.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else
                    {
                        mNotificationList.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);


                        list.addAll(response.body());
                        adapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.INVISIBLE);
                        // The page advances and loading is re-armed only after items have been
                        // appended.
                        page_to_be_loaded = page_to_be_loaded + 1;
                        loading = true;

                    }
                }
                catch (NullPointerException e)
                {
                    progressBar.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<List<NotificationResponse>> call, Throwable t)
            {
                if (call != activeCall) return;
                slNotify.setRefreshing(false);
                // On failure the list is hidden and the empty view shown only when nothing was
                // loaded; scroll loads may try again.
                if (list.size() <= 0) {
                    mNotificationList.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                loading = true;

                progressBar.setVisibility(View.INVISIBLE);

            }
        });

    }

    public int navigationBarHeight() {
        Resources res = getResources();

        int navBarHeightResourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return (navBarHeightResourceId > 0) ? res.getDimensionPixelSize(navBarHeightResourceId) : 0;
    }
}
