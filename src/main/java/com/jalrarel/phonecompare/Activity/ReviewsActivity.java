/*
 * Shows a scrolling list of identical review entries, each built locally from fixed title, body,
 * image address and age strings. onCreate sets up the toolbar, fills the first batch, then
 * attaches a LinearLayoutManager, the adapter and a scroll listener whose onLoadMore appends
 * further batches. The loaders share the counters ival and loadLimit, so the order in onCreate
 * (loadData before any onLoadMore) is what lets each batch start where the previous one ended.
 */
package com.jalrarel.phonecompare.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.Adapter.ReviewAdapter;
import com.jalrarel.phonecompare.Pojo.EndlessRecyclerOnScrollListener;
import com.jalrarel.phonecompare.Pojo.Reviews;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tvToolTitle, tvToolSubTitle;
    private static int current_page = 1;
    private RecyclerView mReviews;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<Reviews> mReviewList;
    /**
     * Index of the next entry to add, kept across batches; it is 11 after loadData and grows by 11
     * on each loadMoreData.
     */
    private int ival = 1;
    /**
     * Inclusive end of the batch being filled, starting at 10 for the initial load.
     */
    private int loadLimit = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        setToolbar();
        mReviewList = new ArrayList<>();
        // The page argument is passed in, but the batch size depends only on ival and loadLimit.
        loadData(current_page);
        mReviews = (RecyclerView) findViewById(R.id.lvReviews);
        mLayoutManager = new LinearLayoutManager(this);
        mReviews.setLayoutManager(mLayoutManager);
        mAdapter = new ReviewAdapter(this, mReviewList);
        mReviews.setAdapter(mAdapter);
        // The overridden onLoadMore forwards the page number it receives to loadMoreData.
        mReviews.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadMoreData(current_page);
            }
        });
    }

    /**
     * Finds the title, subtitle and Toolbar inside the included toolbar layout and installs that
     * Toolbar as the support action bar, so its menu items go through onOptionsItemSelected.
     */
    private void setToolbar() {
        String subTitle = "Reviews";
        String title = "Sam Rivera";
        View toolbarlayout = findViewById(R.id.toolbar);
        tvToolTitle = (TextView) toolbarlayout.findViewById(R.id.toolbar_title);
        tvToolSubTitle = (TextView) toolbarlayout.findViewById(R.id.toolbar_sub_title);
        toolbar = (Toolbar) toolbarlayout.findViewById(R.id.toolbar_top);
        tvToolTitle.setText(title);
        tvToolSubTitle.setText(subTitle);
        setSupportActionBar(toolbar);
    }

    private void loadData(int current_page) {
        // Starts at ival 1 and stops after loadLimit 10, adding ten entries and leaving ival at
        // 11.
        for (int i = ival; i <= loadLimit; i++) {
            Reviews reviews = new Reviews("The unlocked Moto Z Play launches today for $449.99", "Honestly it's really hard to go with any Motorola phone after how they flaked on the Moto Droid Maxx AND Moto Droid Turbo in regards to updates. I'm basically two major OS versions behind... I've learned that my priorities are OS update > battery life > decent hardware.", "http://cdn.osxdaily.com/wp-content/uploads/2014/07/users-and-groups-icon-mac.png", "13 hours ago", false);
            mReviewList.add(reviews);
            ival++;
        }
    }

    private void loadMoreData(int current_page) {
        //how many items to load when screen reaches end
        loadLimit = ival + 10;
        // The new bound is ival plus ten with an inclusive test, so a call starting at ival 11
        // adds indexes 11 to 21, eleven entries, and leaves ival at 22. The entries match the
        // first batch exactly, including the false flag.
        for (int i = ival; i <= loadLimit; i++) {
            Reviews reviews = new Reviews("The unlocked Moto Z Play launches today for $449.99", "Honestly it's really hard to go with any Motorola phone after how they flaked on the Moto Droid Maxx AND Moto Droid Turbo in regards to updates. I'm basically two major OS versions behind... I've learned that my priorities are OS update > battery life > decent hardware.", "http://cdn.osxdaily.com/wp-content/uploads/2014/07/users-and-groups-icon-mac.png", "13 hours ago", false);
            mReviewList.add(reviews);
            ival++;
        }
        // Needed after appending so the RecyclerView redraws from the adapter's data.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity; the call still falls through to super for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
