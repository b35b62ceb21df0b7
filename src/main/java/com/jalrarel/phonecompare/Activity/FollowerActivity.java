/*
 * Shows a paged grid of the profiles that follow the profile passed in as "source_id", fetched
 * with Retrofit from view_user_followers. onCreate wires the views, the adapter and the listeners.
 * getIntentValues then starts the page-1 request, and each non-empty reply is appended to
 * mFollowerResponses, the list backing the adapter. Pull-to-refresh and scroll-to-end both call
 * fetchFollowers, and they share is_loading, scrolling_started, page_to_be_loaded and
 * refresh_count to decide when a request may start and whether a late reply still counts.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.FollowerAdapter;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Followers;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.FollowerResponse;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.rey.material.widget.ProgressView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowerActivity extends AppCompatActivity {

    private static final String TAG = "FollowerActivity";
    Toolbar toolbar;
    TextView tvToolTitle, tvToolSubTitle;
    ImageView ivCheck, ivBack;
    GridViewWithHeaderAndFooter mGridFollowers;
    SwipeRefreshLayout swiperefreshlayout_stories;
    ProgressView progress;
    TextView tvEmpty;
    SessionManager manager;
    HashMap<String, String> userDetails;
    private FollowerAdapter mAdapter;
    MrPhoneServices service;
    /**
     * mFollowerResponses holds every row loaded so far and backs the adapter; Followers holds only
     * the most recent page and stays null until the first 200 reply.
     */
    List<FollowerResponse> mFollowerResponses,Followers;

    /**
     * Set when a scroll-triggered fetch starts, so the repeated onScroll callbacks cannot queue
     * the same page twice.
     */
    boolean is_loading = false;
    /**
     * Stays false until the user drags the grid, so the onScroll callbacks fired during the first
     * layout cannot load page 2 on their own.
     */
    boolean scrolling_started = false;
    /**
     * The next page number to ask for, starting at 1; it grows only after a non-empty 200 reply.
     */
    Integer page_to_be_loaded = 1;
    /**
     * Generation counter: each pull-to-refresh bumps it, and a callback whose captured value no
     * longer matches is ignored.
     */
    int refresh_count = 0;
    /**
     * Keeps the layout's original empty-state text, so it can be restored after the error message
     * has replaced it.
     */
    CharSequence empty_text;
    String source_id,target_id,profilename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower);
        // service, progress, tvEmpty and the adapter must all exist before getIntentValues runs,
        // because that call starts the first fetch and its callback uses them.
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        swiperefreshlayout_stories  = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_stories);
        progress = (ProgressView) findViewById(R.id.progress);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        empty_text = tvEmpty.getText();
        progress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);

        mGridFollowers = (GridViewWithHeaderAndFooter) findViewById(R.id.follower_profile);
        mFollowerResponses = new ArrayList<>();
        mAdapter = new FollowerAdapter(this,R.layout.layout_follower, mFollowerResponses);
        mGridFollowers.setAdapter(mAdapter);

        getIntentValues();
        setToolbar();
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so that the list is rebuilt from page 1 and a new scroll gesture
                // is needed before page 2 loads.
                page_to_be_loaded = 1;
                is_loading = false;
                scrolling_started = false;
                // Bumping the generation discards any reply still in flight. Example: page 2 was
                // requested at generation 0, the user refreshes (count becomes 1), and the late
                // page 2 reply sees 0 != 1 and returns without appending stale rows.
                refresh_count++;
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                fetchFollowers(source_id);
                // The swipe spinner is stopped at once; the ProgressView shown by fetchFollowers
                // indicates the load instead.
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });
        mGridFollowers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When engagement is not "0", the timeline opens as seen by the signed-in user's
                // user_id; otherwise "0" is sent as the source. In both cases the target is the
                // tapped row's profileId.
                if(!manager.enableEngagement().equalsIgnoreCase("0")){
                    Intent toProfile = new Intent(FollowerActivity.this,TimelineActivity.class);
                    toProfile.putExtra("source_id",userDetails.get("user_id"));
                    toProfile.putExtra("target_id", String.valueOf(mAdapter.getItem(position).profileId));
                    toProfile.putExtra("change_menu_options","true");
                    startActivity(toProfile);
                }
                else{
                    Intent toProfile = new Intent(FollowerActivity.this,TimelineActivity.class);
                    toProfile.putExtra("source_id","0");
                    toProfile.putExtra("target_id", String.valueOf(mAdapter.getItem(position).profileId));
                    toProfile.putExtra("change_menu_options","true");
                    startActivity(toProfile);
                }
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

                // Loads the next page once the last loaded row is visible. This needs no fetch in
                // progress, a user drag already seen, and a non-empty last page. Example: with 10
                // rows, first visible 4 plus 6 visible gives 10 >= 10, so page 2 is requested.
                // After an empty or failed page, is_loading stays true, so no further pages load
                // until a refresh.
                if ((visibleItemCount + firstVisibleItem) >= mFollowerResponses.size() && !is_loading && page_to_be_loaded != 0 && scrolling_started && Followers != null && Followers.size() > 0) {
                    is_loading = true;
                    fetchFollowers(source_id);
                }
                // Pull-to-refresh is enabled only when the first row is at the very top, so a
                // downward swipe in mid-list scrolls the grid instead of reloading it.
                int topRowVerticalPosition = (mGridFollowers == null || mGridFollowers.getChildCount() == 0) ? 0 : mGridFollowers.getChildAt(0).getTop();
                swiperefreshlayout_stories.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
            }
        });
    }

    private void getIntentValues() {
        // Requires the launching intent to carry extras: "source_id" selects whose followers are
        // listed, and "profile_name" feeds the toolbar title.
        source_id = this.getIntent().getExtras().getString("source_id");
        target_id = this.getIntent().getExtras().getString("target_id");
        profilename = this.getIntent().getExtras().getString("profile_name");
        fetchFollowers(source_id);
    }

    private void setToolbar() {
        String subTitle = "Followers";
        String title = "Followers of "+profilename;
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
                FollowerActivity.this.finish();
            }
        });

    }

    private ArrayList<Followers> getData(List<FollowerResponse> followers) {
        ArrayList<Followers> followerList = new ArrayList<>();
        for(int i = 0; i < followers.size(); i++) {
            FollowerResponse data = followers.get(i);
            Followers follower = new Followers(data.profileId, data.profileImageUrl,data.firstName+" "+data.lastName, "@alias",false,"location",data.aboutMe);
            followerList.add(follower);
        }
        return followerList;
    }

    public void fetchFollowers(String profile_id){
        // Requests the current page_to_be_loaded. The generation is captured before enqueueing so
        // the callback can tell whether a refresh happened in between.
        Call<List<FollowerResponse>> mRequest = service.view_user_followers(profile_id, page_to_be_loaded);
        final int request_generation = refresh_count;
        progress.setVisibility(View.VISIBLE);
        mRequest.enqueue(new Callback<List<FollowerResponse>>() {
            @Override
            public void onResponse(Call<List<FollowerResponse>> call, Response<List<FollowerResponse>> response) {
                // Runs on the main thread through Retrofit's callback, so the shared fields and
                // views are touched from one thread only.
                if(request_generation != refresh_count){
                    return;
                }
                progress.setVisibility(View.GONE);
                // A non-200 reply changes nothing but the progress view, so the page number and
                // is_loading keep their values.
                if(response.code()==200){
                    if(response.body().size()>0){
                        tvEmpty.setVisibility(View.GONE);
                        mFollowerResponses.addAll(response.body());
                        mAdapter.notifyDataSetChanged();
                        // The page number advances only here, so a page that came back empty is
                        // never skipped past.
                        page_to_be_loaded=page_to_be_loaded+1;
                        is_loading =false;
                        // Replaces the last-page list; its non-empty size is what lets onScroll
                        // request the next page.
                        Followers = new ArrayList<>();
                        Followers.clear();
                        Followers.addAll(response.body());
                    }
                    else{
                        // An empty reply shows the empty-state text only for page 1; an empty
                        // later page just means the end of the list, and the rows already loaded
                        // stay visible.
                        if(page_to_be_loaded == 1) {
                            is_loading = false;
                            tvEmpty.setText(empty_text);
                            tvEmpty.setVisibility(View.VISIBLE);
                            Followers = new ArrayList<>();
                            Followers.clear();
                            Followers.addAll(response.body());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<List<FollowerResponse>> call, Throwable t) {
                if(request_generation != refresh_count){
                    return;
                }
                progress.setVisibility(View.GONE);
                // The error text replaces the empty-state text, which is why empty_text is kept
                // for restoring later.
                tvEmpty.setText("Error while fetching list. Retry");
                tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }
}
