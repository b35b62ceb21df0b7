/*
 * Shows a paged list of reviews for the source and target ids passed in the launching intent,
 * fetched through a Retrofit service. Each fetch requests page page_to_be_loaded and appends the
 * results to mReview, which the adapter renders. The page advances only when a non-empty list
 * arrives. onResume, pull-to-refresh and the endless scroll listener all call fetch_reviews;
 * onResume and pull-to-refresh first reset to page 1 and clear the list, so the list is rebuilt
 * from the start each time the screen comes to the foreground. The empty-view button opens the
 * add-review form.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.ReviewListAdapter2;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.EndlessRecyclerViewScrollListener;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewReviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the add-review launch; onActivityResult does nothing with it.
     */
    private static final int RESULT_SUCCESS = 1;
    /**
     * Sent as the value of the NAVIGATION_FROM extra so the started screen can tell where it was
     * opened from.
     */
    private static final String TAG_Intent = "AddReviewActivity";
    private static final String NAVIGATION_FROM = "Navigation/From";

    //Views

    Button btnReview;
    View addReview;
    Toolbar toolbar;
    TextView tvToolTitle, tvToolSubTitle;


    //Variables
    String source_id;
    String target_id;

    /*Sharedpref init*/
    HashMap<String, String> userDetails;
    SessionManager manager;
    ReviewListAdapter2 mAdapter;
    RecyclerView mReviewsRecyclerView;
    com.rey.material.widget.ProgressView progressBar1;
    /**
     * Next page number to request: reset to 1 on resume or refresh, and raised by one after each
     * non-empty response.
     */
    Integer page_to_be_loaded = 1;
    MrPhoneServices service;
    SwipeRefreshLayout swiperefreshlayout_stories;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Backing list held by mAdapter; each clear or append below is followed by
     * notifyDataSetChanged so the RecyclerView stays in step.
     */
    ArrayList<Review> mReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review);
        setToolbar();
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        manager = SessionManager.getInstance(ViewReviewActivity.this);
        userDetails = manager.getUserDetails();
        mReviewsRecyclerView = (RecyclerView) findViewById(R.id.lvReviewsList);
        swiperefreshlayout_stories = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout_stories);
        addReview = (View) findViewById(R.id.llEmptyView);
        btnReview = (Button) addReview.findViewById(R.id.btnReview);
        btnReview.setOnClickListener(this);
        progressBar1 = (com.rey.material.widget.ProgressView) findViewById(R.id.progress);
        // The spinner starts visible and is hidden by whichever fetch callback runs.
        progressBar1.setVisibility(View.VISIBLE);
        // The ids must be read here, before onResume makes the first fetch with them.
        getIntentValues();
        mReview = new ArrayList<Review>();
        mLayoutManager = new LinearLayoutManager(this);
        mReviewsRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ReviewListAdapter2(mReview, this, "");
        mReviewsRecyclerView.setAdapter(mAdapter);
        // The listener's own page argument is not passed on; the request page always comes from
        // page_to_be_loaded.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // "profile_id" is sent as the column name, and target_id is sent as the page_id
                // argument.
                fetch_reviews(source_id, "profile_id", target_id);
            }
        };
// Add the scroll listener to RecyclerView
        mReviewsRecyclerView.addOnScrollListener(scrollListener);

        mAdapter.setOnClickListener(new ReviewListAdapter2.OnClickListener() {
            @Override
            public void onClick(View itemView, int position) {
            }
        });
        // The list is cleared before fetching so the refreshed page 1 replaces the old items
        // instead of being appended after them.
        swiperefreshlayout_stories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page_to_be_loaded = 1;
                mReview.clear();
                mAdapter.notifyDataSetChanged();
                fetch_reviews(source_id, "profile_id", target_id);
            }
        });
    }

    /**
     * Requires the launching intent to carry extras, because getExtras() returns null when there
     * are none and the call on it then throws. A missing key leaves that id null.
     */
    private void getIntentValues() {
        this.source_id = getIntent().getExtras().getString("source_id");
        this.target_id = getIntent().getExtras().getString("target_id");
    }

    private void setToolbar() {
        String title = "Sam Rivers", subTitle = "Reviews";
        View v = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) v.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) v.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar_top);

        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);

    }

    /**
     * Overload of startActivity: it tags the intent with the NAVIGATION_FROM extra, sets the
     * NEW_TASK and CLEAR_TOP flags, and starts the screen for a result under RESULT_SUCCESS.
     */
    private void startActivity(Class<?> cls) {
        Intent mIntent = new Intent(ViewReviewActivity.this, cls);
        mIntent.putExtra(NAVIGATION_FROM, TAG_Intent);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(mIntent, RESULT_SUCCESS);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReview:
                startActivity(AddReviewForm.class);
                break;
        }
    }

    /**
     * Passes id, column_id and page_id straight to the service together with page_to_be_loaded,
     * then enqueues the call asynchronously. Retrofit delivers both callbacks on the main thread,
     * so they can touch views directly.
     */
    public void fetch_reviews(String id, String column_id, String page_id) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);
        Call<List<Review>> reviews_call = service.fetch_reviews(id, column_id, page_id, page_to_be_loaded);
        progressBar1.setVisibility(View.VISIBLE);
        reviews_call.enqueue(new Callback<List<Review>>() {
            @Override
            public void onResponse(Call<List<Review>> call, Response<List<Review>> response) {
                // The refresh indicator is stopped on every response, whether or not it carries
                // data.
                swiperefreshlayout_stories.setRefreshing(false);
                try {
                    // An empty list leaves the page number unchanged. A null body, as on an error
                    // response, throws NullPointerException, which is caught below and only hides
                    // the spinner.
                    if (response.body().size() <= 0) {
                        progressBar1.setVisibility(View.INVISIBLE);
                    } else {
                        mReview.addAll(response.body());
                        mAdapter.notifyDataSetChanged();
                        progressBar1.setVisibility(View.INVISIBLE);
                        // For example, after the first successful load the page number goes from 1
                        // to 2, so the next scroll-triggered load asks for page 2.
                        page_to_be_loaded = page_to_be_loaded + 1;
                    }
                } catch (NullPointerException e) {
                    progressBar1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Review>> call, Throwable t) {
                progressBar1.setVisibility(View.INVISIBLE);
                swiperefreshlayout_stories.setRefreshing(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the initial load; it reloads from
        // page 1 again when returning from the add-review form.
        page_to_be_loaded = 1;
        mReview.clear();
        mAdapter.notifyDataSetChanged();
        fetch_reviews(source_id, "profile_id", target_id);
    }

}
