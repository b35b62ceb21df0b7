/*
 * Shows the accounts a given user follows in a RecyclerView, with ad rows and pagination rows in
 * the same list. onCreate binds the views and attaches the injected presenter. When the intent
 * carries a non-empty view_following_of value, it also sets up the toolbar and adapter and asks
 * the presenter to load that user's followings. The presenter answers through the FollowingView
 * callbacks: showProgress and hideProgress swap the spinner and the list, showFollowings appends
 * rows to the adapter's items list, and removeLoadingItem drops the trailing pagination row. The
 * presenter is attached again in onResume and detached in onPause.
 */
package com.jalrarel.phonecompare.screens.following;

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

import com.jalrarel.phonecompare.Application.network.response.FollowingResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.following.adapter.FollowingAdapter;
import com.jalrarel.phonecompare.screens.following.adapter.ProfileViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowingActivity extends BaseActivity implements FollowingView {

    @Inject
    FollowingPresenter<FollowingView> presenter;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.profile_rvFollowing)
    RecyclerView rvFollowing;
    @BindView(R.id.following_toolbar)
    View following_toolbar;

    /**
     * Bound in onCreate against the following_toolbar view, so its toolbar lookup is limited to
     * that included layout.
     */
    private IncludedToolbarLayout toolbarLayout;
    /**
     * User id taken from the view_following_of extra; if it is null or empty, nothing is set up or
     * loaded.
     */
    private String viewFollowingOf;

    private FollowingAdapter adapter;

    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        // Injection comes before attachView so presenter is set when it is used, and
        // setContentView above runs before the bind so the views exist to be found.
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);
        toolbarLayout = new IncludedToolbarLayout();
        // Needs following_toolbar, which the bind on the activity just filled in.
        ButterKnife.bind(toolbarLayout, following_toolbar);

        // Without extras, viewFollowingOf stays null and the check below skips all setup.
        if (getIntent().getExtras() != null) {
            viewFollowingOf = getIntent().getExtras().getString("view_following_of");
        }

        if (!TextUtils.isEmpty(viewFollowingOf)) {
            setSupportActionBar(toolbarLayout.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Followings");

            // The adapter is built and attached only on the first pass. The factory below makes
            // one holder type per row kind, and each one inflates its own layout.
            if (adapter == null) {
                adapter = new FollowingAdapter<AdItem>(new FollowingAdapter.ViewHolderFactory<AdItem>() {
                    @Override
                    public ProfileHolder<AdItem> createProfileHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_search_profile, parent, false);
                        // Each profile row gets the presenter's Picasso instance and the signed-in user's id.
                        return new ProfileHolder(view, new ProfileViewHolder(view, presenter.getPicasso(), presenter.getLoggedInUserId()));
                    }

                    @Override
                    public FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                        return new FacebookAdHolder(view, new FacebookAdViewHolder2<AdItem>(view));
                    }

                    @Override
                    public GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                        return new GoogleAdHolder(view, new GoogleAdViewHolder2<AdItem>(view));
                    }

                    @Override
                    public PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                        return new PublisherAdHolder(view, new PublisherAdsViewHolder<AdItem>(view));
                    }

                    @Override
                    public ProgressHolder<AdItem> createProgressHolder(ViewGroup parent) {
                        View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                        return new ProgressHolder(view, new PaginationViewHolder<AdItem>(view));
                    }
                }, this);

                rvFollowing.addItemDecoration(new DividerItemDecoration(rvFollowing.getContext(), DividerItemDecoration.VERTICAL));

                rvFollowing.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rvFollowing.setItemAnimator(new DefaultItemAnimator());
                rvFollowing.setNestedScrollingEnabled(false);
                // Stable ids must be declared before setAdapter, because RecyclerView rejects the
                // change once the adapter has observers.
                adapter.setHasStableIds(true);
                rvFollowing.setAdapter(adapter);
            }

            presenter.loadFollowings(viewFollowingOf);
        }
    }

    @Override
    public final void showFollowings(List<FollowingResponse> followings) {
        // The list is created on first use. Later pages are appended, so earlier rows stay and the
        // whole list is redrawn.
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        // A null result leaves the list as it is and triggers no refresh.
        if (followings != null) {
            adapter.items.addAll(followings);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void removeLoadingItem() {
        // The adapter count minus one is used as the index of the last row: with a count of 5,
        // index 4 is checked and removed only if it is a LoadingItem. A null or empty list does
        // nothing.
        int itemCount = adapter.getItemCount();
        if (adapter.items != null && adapter.items.size() > 0) {
            itemCount--;
            // Drop the trailing pagination loading row
            if (adapter.items.get(itemCount) instanceof LoadingItem) {
                adapter.items.remove(itemCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void showProgress() {
        // These two methods always toggle the spinner and the list together, so only one of them
        // is visible.
        progressbar.setVisibility(View.VISIBLE);
        rvFollowing.setVisibility(View.GONE);
    }

    @Override
    public final void hideProgress() {
        progressbar.setVisibility(View.GONE);
        rvFollowing.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home is the up arrow enabled in onCreate, and it closes this screen.
                finish();
                return true;
            case R.id.action_settings:
                // Consumed without taking any action.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching on each resume pairs with the detach in onPause, so the presenter holds the
        // view only while the screen is in the foreground.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }
}
