/*
 * Shows a paged grid of the profiles that the "source_id" profile follows, fetched with Retrofit
 * from view_user_followings. onCreate sets up the views, the adapter and the listeners.
 * getIntentValues then starts the page-1 request, and scroll-to-end and pull-to-refresh call
 * fetchFollowings again. The flags is_loading, scrolling_started, page_to_be_loaded and
 * refresh_count are shared between those listeners and the request callback, so that only one page
 * request runs at a time and replies from before a refresh are dropped.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.FollowingAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Followers;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.FollowingResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the profiles followed by the profile passed as "source_id", one page at a time. Pages are
 * numbered from 1, and each page is appended to mFollowingResponses, which backs the adapter.
 */
public class FollowingActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView tvToolTitle, tvToolSubTitle;
    ImageView ivCheck, ivBack;
    GridView mGridFollowers;
    SwipeRefreshLayout swiperefreshlayout_stories;
    ProgressView progress;
    TextView tvEmpty;
    SessionManager manager;
    HashMap<String, String> userDetails;
    private FollowingAdapter mAdapter;
    MrPhoneServices service;
    /**
     * mFollowingResponses holds all rows loaded so far. Following holds only the latest page and is
     * null until the first 200 response.
     */
    List<FollowingResponse> mFollowingResponses, Following;

    /**
     * Set when a scroll-triggered fetch starts and cleared only after a non-empty page or an empty
     * first page, so repeated onScroll calls do not request the same page twice.
     */
    boolean is_loading = false;
    /**
     * Becomes true only on a touch drag, so the onScroll calls made while the grid first lays out
     * cannot start a page-2 load.
     */
    boolean scrolling_started = false;
    /**
     * Next page to request; it starts at 1 and is incremented only by a non-empty 200 reply.
     */
    Integer page_to_be_loaded = 1;
    /**
     * Each refresh increments this, and callbacks compare it with the value captured at request
     * time to drop replies from before the refresh.
     */
    int refresh_count = 0;
    /**
     * The empty-state text read from the layout, kept so it can be shown again after the failure
     * message overwrote tvEmpty.
     */
    CharSequence empty_text;
    String source_id,target_id,profilename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        // These fields must be set before getIntentValues, which immediately enqueues the first
        // request whose callback uses tvEmpty and the adapter.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        swiperefreshlayout_stories  = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_stories);
        progress = (ProgressView) findViewById(R.id.progress);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        empty_text = tvEmpty.getText();
        progress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        mGridFollowers = (GridView) findViewById(R.id.follower_profile);
        mFollowingResponses = new ArrayList<>();
        mAdapter = new FollowingAdapter(this,R.layout.layout_follower, mFollowingResponses);
        mGridFollowers.setAdapter(mAdapter);

        getIntentValues();
        setToolbar();

        mGridFollowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any value other than "0" opens the tapped profile's timeline with the signed-in
                // user's user_id as source; "0" sends "0" instead. The target is always the tapped
                // row's profileId.
                if(!manager.enableEngagement().equalsIgnoreCase("0")){
                    Intent toProfile = new Intent(FollowingActivity.this,TimelineActivity.class);
                    toProfile.putExtra("source_id",userDetails.get("user_id"));
                    toProfile.putExtra("target_id", String.valueOf(mAdapter.getItem(position).profileId));
                    toProfile.putExtra("change_menu_options","true");
                    startActivity(toProfile);
                }
                else{
                    Intent toProfile = new Intent(FollowingActivity.this,TimelineActivity.class);
                    toProfile.putExtra("source_id","0");
                    toProfile.putExtra("target_id", String.valueOf(mAdapter.getItem(position).profileId));
                    toProfile.putExtra("change_menu_options","true");
                    startActivity(toProfile);
                }
            }
        });
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at page 1, and a fresh drag is required before page 2 can load
                // again.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                // A request already in flight keeps the old generation number, so its reply is
                // ignored rather than appended to the cleared list. Example: page 3 was sent at
                // generation 2, a refresh makes the count 3, and the page 3 reply returns early.
                refresh_count++;
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                fetchFollowings(source_id);
                // The swipe spinner is dismissed right away instead of waiting for the reply.
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });
        mGridFollowers.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Requests the next page when the last loaded row comes into view, no request is
                // pending, the user has dragged, and the last page was non-empty. Example: 20 rows
                // loaded, first visible 14 and 6 visible gives 20 >= 20, so the next page is
                // fetched. An empty later page or a failure leaves is_loading true, which stops
                // further loads until a refresh.
                if (((visibleItemCount + firstVisibleItem) >= mFollowingResponses.size()) && !is_loading && page_to_be_loaded != 0 && scrolling_started && Following != null && Following.size() > 0) {
                    is_loading = true;
                    fetchFollowings(source_id);
                }
                // Refresh is allowed only when row 0 is fully at the top, so pulling down mid-list
                // scrolls the grid rather than reloading it.
                int topRowVerticalPosition = (mGridFollowers == null || mGridFollowers.getChildCount() == 0) ? 0 : mGridFollowers.getChildAt(0).getTop();
                swiperefreshlayout_stories.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));

            }
        });

    }

    private void getIntentValues() {
        // Expects intent extras: "source_id" is the profile whose followings are listed, and
        // "profile_name" is used in the toolbar title.
        source_id = this.getIntent().getExtras().getString("source_id");
        target_id = this.getIntent().getExtras().getString("target_id");
        profilename = this.getIntent().getExtras().getString("profile_name");
        fetchFollowings(source_id);
    }

    private void setToolbar() {
        String subTitle = "Following";
        String title = "Followed by "+profilename;
        View view = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) view.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar_top);
        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        this.setSupportActionBar(toolbar);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
        ivCheck.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FollowingActivity.this.finish();
            }
        });
    }

    private ArrayList<Followers> getData(List<FollowingResponse> mFollowingResponses) {
        ArrayList<Followers> data = new ArrayList<>();

        for(int i = 0; i < mFollowingResponses.size(); i++) {
            FollowingResponse item = mFollowingResponses.get(i);
            Followers follower = new Followers(item.profileId, item.profileImageUrl, item.firstName+" "+item.lastName, "@alias",false,"location",item.aboutMe);
            data.add(follower);
        }
        return data;
    }

    public void fetchFollowings(String profile_id){
        // page_to_be_loaded is read when the call is built, so a refresh that resets it afterwards
        // does not change this request.
        Call<List<FollowingResponse>> mRequest = service.view_user_followings(profile_id, page_to_be_loaded);
        final int request_generation = refresh_count;
        mRequest.enqueue(new Callback<List<FollowingResponse>>() {
            @Override
            public void onResponse(Call<List<FollowingResponse>> call, Response<List<FollowingResponse>> response) {
                if(request_generation != refresh_count){
                    return;
                }
                // error responses carry no body
                Log.d("ggggggggggggggggg", "onResponse: "+(response.body() != null ? response.body().size() : 0));
                // Only a 200 reply updates the list or the paging; any other code leaves every
                // field as it was.
                if(response.code()==200){
                    if(response.body().size()>0){
                        mFollowingResponses.addAll(response.body());
                        tvEmpty.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        // The page number moves on only after rows arrive, so an empty or failed
                        // page is asked for again after a refresh, not skipped.
                        page_to_be_loaded=page_to_be_loaded+1;
                        is_loading =false;
                        // Following is replaced with just this page; onScroll checks that it is
                        // non-empty before requesting more.
                        Following = new ArrayList<>();
                        Following .clear();
                        Following.addAll(response.body());
                    }
                    else{
                        // An empty first page means the profile follows no one, so the empty-state
                        // text is restored and shown. An empty later page leaves the loaded rows
                        // and is_loading as they were, which ends further paging.
                        if(page_to_be_loaded == 1) {
                            is_loading = false;
                            tvEmpty.setText(empty_text);
                            tvEmpty.setVisibility(View.VISIBLE);
                            Following = new ArrayList<>();
                            Following.clear();
                            Following.addAll(response.body());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<List<FollowingResponse>> call, Throwable t) {
                if(request_generation != refresh_count){
                    return;
                }
                progress.setVisibility(View.GONE);
                // The failure message overwrites tvEmpty's text; empty_text is used to put the
                // original back on the next empty first page.
                tvEmpty.setText("Error while fetching list. Retry");
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

}
