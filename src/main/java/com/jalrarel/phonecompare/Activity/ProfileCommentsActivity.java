/*
 * Shows a scrolling list of identical comment entries under a toolbar with fixed title and
 * subtitle text. onCreate fills the first batch before the RecyclerView and its adapter are built,
 * and the scroll listener's onLoadMore later calls loadMoreData, which appends to the same list
 * and notifies the adapter. The fields ival and loadLimit carry the running position between the
 * two loaders, so loadData must run first.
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

import com.jalrarel.phonecompare.Adapter.CommentsAdapter;
import com.jalrarel.phonecompare.Pojo.Comments;
import com.jalrarel.phonecompare.Pojo.EndlessRecyclerOnScrollListener;
import com.jalrarel.phonecompare.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileCommentsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tvToolTitle, tvToolSubTitle;
    private static int current_page = 1;
    private RecyclerView mComments;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<Comments> mCommentList;
    /**
     * Next index to fill; both loaders advance it once per added entry, so after the first batch
     * it is 11.
     */
    private int ival = 1;
    /**
     * Inclusive upper bound of the current batch; loadMoreData recomputes it from ival.
     */
    private int loadLimit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setToolbar();
        mCommentList = new ArrayList<>();
        // Runs before the adapter is created, so the list already holds the first ten entries when
        // it is handed to the adapter.
        loadData(current_page);
        mComments = (RecyclerView) findViewById(R.id.lvReviews);
        mLayoutManager = new LinearLayoutManager(this);
        mComments.setLayoutManager(mLayoutManager);
        mAdapter = new CommentsAdapter(this, mCommentList);
        mComments.setAdapter(mAdapter);
        mComments.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                loadMoreData(current_page);
            }
        });
    }

    private void setToolbar() {
        String subTitle = "Comments";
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
        // With ival 1 and loadLimit 10, this adds ten entries.
        for (int i = ival; i <= loadLimit; i++) {
            Comments reviews = new Comments("http://cdn.osxdaily.com/wp-content/uploads/2014/07/users-and-groups-icon-mac.png", "The unlocked Moto Z Play launches today for $449.99", "www.xda-developers.com/", " 12 Comments ", " 24 ", "13 hours ago", false);
            mCommentList.add(reviews);
            ival++;
        }
    }

    private void loadMoreData(int current_page) {
        //how many items to load when screen reaches end
        loadLimit = ival + 10;
        // The bound is ival plus ten and inclusive, so each call adds eleven entries. From ival 11
        // it fills indexes 11 through 21 and leaves ival at 22. These entries differ from the
        // first batch only in the final constructor flag, which is true here.
        for (int i = ival; i <= loadLimit; i++) {
            Comments reviews = new Comments("http://cdn.osxdaily.com/wp-content/uploads/2014/07/users-and-groups-icon-mac.png", "The unlocked Moto Z Play launches today for $449.99", "www.xda-developers.com/", " 12 Comments ", " 24 ", "13 hours ago", true);
            mCommentList.add(reviews);
            ival++;
        }
        // Tells the adapter its data changed so the RecyclerView rebinds and shows the appended
        // entries.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen; super is still called and its result returned for every
        // item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

}
