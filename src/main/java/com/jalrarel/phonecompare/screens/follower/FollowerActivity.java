/*
 * Shows the followers of one user in a RecyclerView whose rows (profiles, three kinds of ads and a
 * pagination spinner) come from a factory handed to FollowerAdapter. onCreate reads the user from
 * the launching intent, sets up the toolbar and the list, and asks the injected presenter to load
 * followers. The FollowerView callbacks switch between the progress bar and the list, append
 * followers and drop a trailing spinner. The presenter is attached in onCreate and again on each
 * onResume, and detached on each onPause.
 */
package com.jalrarel.phonecompare.screens.follower;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.FollowerResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.follower.adapter.FollowerAdapter;
import com.jalrarel.phonecompare.screens.follower.adapter.ProfileViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FollowerActivity extends BaseActivity implements FollowerView {
    @Inject
    FollowerPresenter<FollowerView> presenter;
    @BindView(R.id.follower_toolbar)
    View follower_toolbar;
    @BindView(R.id.profile_rvFollower)
    RecyclerView rvFollower;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private IncludedToolbarLayout  includedToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before binding, and injection must come
        // before attachView, or presenter is still null.
        setContentView(R.layout.activity_follower);
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);


        // The toolbar sits inside the included follower_toolbar view, so it is bound in a second
        // pass against that view, which the first bind has just filled.
        includedToolbar = new IncludedToolbarLayout();
        ButterKnife.bind(includedToolbar, follower_toolbar);
        // A missing extra or an empty value leaves the screen with no action bar, no adapter and
        // no load.
        if (getIntent().getExtras() != null)
            followerOf = getIntent().getExtras().getString("view_follower_of");
        Timber.i("--s "+followerOf);
        if (!TextUtils.isEmpty(followerOf)) {
            setSupportActionBar(includedToolbar.toolbar);
            // Home-as-up shows the back arrow; its android.R.id.home click finishes the activity
            // in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Followers");

            if (adapter == null) {
                // Each factory method inflates its row layout against the parent without attaching
                // it, because RecyclerView attaches rows itself, and wraps the view in the
                // matching holder.
                adapter = new FollowerAdapter<>(new FollowerAdapter.ViewHolderFactory<AdItem>() {
                    @Override
                    public FollowerAdapter.ViewHolderFactory.ProfileItemHolder<AdItem> createProfileViewHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_search_profile, parent, false);
                        // Profile rows share the presenter's Picasso instance and receive the
                        // logged-in user's id.
                        return new FollowerAdapter.ViewHolderFactory.ProfileItemHolder<>(view,new ProfileViewHolder<AdItem>(view,presenter.getPicasso(),presenter.getLoggedInUserId()));
                    }

                    @Override
                    public FollowerAdapter.ViewHolderFactory.FacebookAdItemHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                        return new FollowerAdapter.ViewHolderFactory.FacebookAdItemHolder<>(view, new FacebookAdViewHolder2<AdItem>(view));
                    }

                    @Override
                    public FollowerAdapter.ViewHolderFactory.GoogleAdItemHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                        return new FollowerAdapter.ViewHolderFactory.GoogleAdItemHolder<>(view, new GoogleAdViewHolder2<AdItem>(view));
                    }

                    @Override
                    public FollowerAdapter.ViewHolderFactory.PublisherAdItemHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                        return new FollowerAdapter.ViewHolderFactory.PublisherAdItemHolder<>(view, new PublisherAdsViewHolder<AdItem>(view));
                    }

                    @Override
                    public FollowerAdapter.ViewHolderFactory.PaginationItemHolder<AdItem> createPaginationViewHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                        return new FollowerAdapter.ViewHolderFactory.PaginationItemHolder<>(view, new PaginationViewHolder<AdItem>(view));
                    }

                }, this);
                rvFollower.addItemDecoration(new DividerItemDecoration(rvFollower.getContext(), DividerItemDecoration.VERTICAL));
                rvFollower.setLayoutManager(new LinearLayoutManager(FollowerActivity.this, LinearLayoutManager.VERTICAL, false));
                rvFollower.setItemAnimator(new DefaultItemAnimator());
                rvFollower.setNestedScrollingEnabled(false);
                // Stable ids must be set before setAdapter, because RecyclerView.Adapter throws if
                // this changes once an observer is registered.
                adapter.setHasStableIds(true);
                rvFollower.setAdapter(adapter);
            }
            // Runs on every creation, including recreation, since nothing is restored from
            // savedInstanceState.
            presenter.loadFollowers(followerOf);
        }
    }

    @Override
    public void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void showProgress() {
        progressbar.setVisibility(View.VISIBLE);
        rvFollower.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressbar.setVisibility(View.GONE);
        rvFollower.setVisibility(View.VISIBLE);
    }

    @Override
    public void addFollowers(List<FollowerResponse> response) {
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        if (response != null) {
            adapter.items.addAll(response);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeLoadingItem() {
        int itemCount = adapter.getItemCount();
        if (adapter.items != null && adapter.items.size() > 0) {
            itemCount--;
            // the pagination spinner sits at the end of the list
            if (adapter.items.get(itemCount) instanceof LoadingItem) {
                adapter.items.remove(itemCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The settings entry is consumed without doing anything.
            case R.id.action_settings:
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the detach in onPause, so after each pause the presenter gets this view back
        // only when the screen resumes.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    /**
     * Set up in onCreate only when followerOf is non-empty; the callbacks above use it without a
     * null check.
     */
    private FollowerAdapter adapter;
    /**
     * Value of the view_follower_of extra, passed unchanged to loadFollowers.
     */
    private String followerOf;

    /**
     * Holder for the views inside the included toolbar layout, filled through its own binding
     * class.
     */
    static class IncludedToolbarLayout {

        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }
}
