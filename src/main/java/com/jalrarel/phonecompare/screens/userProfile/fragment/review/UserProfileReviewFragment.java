/*
 * Shows the reviews written by one profile in a three-column RecyclerView. The fragment gets the
 * profile id through newInstance, reads it back in onCreate, and has its presenter injected and
 * attached in onAttach. Each new view binds its widgets, clears any rows left in the reused
 * adapter and calls loadIfNeeded, which asks the presenter to fetch once the page is visible. The
 * presenter then drives the screen through showLoading, hideLoading, showReviews and
 * setLoadingFooter. When the list is empty, a message appears, and on the user's own profile a
 * button opens the review composer.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.review.add.AddViewReviewActivity;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter.UserProfileReviewAdapter;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter.UserProfileReviewViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserProfileReviewFragment extends BaseFragment implements UserProfileReviewView {
    /**
     * Set to true each time a view is created and cleared once a fetch starts. Together with
     * isVisibleToUser, this lets loadIfNeeded start at most one fetch for each created view.
     */
    private boolean viewReady = false;

    @Override
    public final void onTabSelected(int event) {
        // Only SCREEN_EVENT_RESUMED counts as this screen for tracking.
        // Other events are ignored.
        if (event == SCREEN_EVENT_RESUMED) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @BindView(R.id.user_profile_review_rvList)
    RecyclerView rvList;
    @BindView(R.id.tvNoArticles)
    AppCompatTextView tvNoArticles;
    @BindView(R.id.btnNoArticles)
    AppCompatButton btnNoArticles;
    @BindView(R.id.user_profile_review_progressBar)
    ProgressBar progressBar;

    /**
     * Built once in onViewReady and kept across view recreation, so its items can outlive the view
     * that showed them.
     */
    private UserProfileReviewAdapter adapter = null;
    private LinearLayoutManager layoutManager = null;


    @Inject
    UserProfileReviewPresenter<UserProfileReviewView> presenter;


    private String profileId = null;

    /**
     * Stores the id in the arguments Bundle under "profileId", the key onCreate reads, so the
     * framework restores it when it recreates the fragment.
     */
    public static UserProfileReviewFragment newInstance(
            String profileId) {
        UserProfileReviewFragment fragment = new UserProfileReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("profileId", profileId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read with no null check, so the fragment must be created through
        // newInstance or given arguments some other way.
        profileId = getArguments().getString("profileId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_profile_review, container, false);
        unbinder = ButterKnife.bind(this, view);
        // showReviews appends rather than replaces, and the adapter survives view recreation.
        // Without this clear, a refetch for a new view would show the old rows followed by the
        // same rows again.
        if (adapter != null && adapter.items != null) {
            adapter.items.clear();
        }

        // Marking the view ready before calling loadIfNeeded lets the first fetch start right after
        // inflation if the page is already visible. Otherwise a later loadIfNeeded call starts it.
        viewReady = true;
        loadIfNeeded();
        return view;
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void loadIfNeeded() {
        // Fetches only when both a view exists and the page is visible. For example, a view
        // created off-screen has viewReady true but isVisibleToUser false, so nothing loads until
        // a later call comes in while visible. An empty profileId returns before viewReady is
        // cleared, so no fetch ever starts for it.
        if(viewReady && isVisibleToUser) {
            if(TextUtils.isEmpty(profileId))
                return;

            presenter.fetchReviews(profileId);
            viewReady = false; // prevent double loading
        }
    }

    @Override
    public final void showReviews(List<UserProfileReviewResponse> list) {
        // Each page is added to the end of the list. A null list leaves the items as they are but
        // still runs the empty check below, and the adapter must already have been built by
        // onViewReady.
        if (list != null) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }

        if (adapter.getItemCount() == 0) {
            // The text depends on whether the shown profile belongs to the logged-in user,
            // compared without regard to case. For example, a logged-in id "AB12" and a profileId
            // "ab12" give the own-profile prompt and show the write button. getLoggedInProfileId
            // must not return null here.
            showEmptyMessage(presenter.getLoggedInProfileId().equalsIgnoreCase(profileId)
                    ? "Don't like Blank Spaces? Search for your favorite smartphones and start writing reviews on Mr. Phone"
                    : "This user hasn't written a review");
            setNoArticlesVisible(presenter.getLoggedInProfileId().equalsIgnoreCase(profileId));
        }
        else {
            // An empty message makes showEmptyMessage hide the text view.
            showEmptyMessage("");
            setNoArticlesVisible(false);
        }
    }

    @Override
    public final void setLoadingFooter(boolean val) {
        // Adds a LoadingItem only if the last item is not already one, so repeated calls leave a
        // single footer. This reads the item at itemCount - 1, so it expects at least one item.
        if (val) {
            int itemCount = adapter.getItemCount();
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                // With 10 items, the footer is inserted at position 10 and only that row is
                // announced to the RecyclerView.
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
            return;
        }

        // Removes the last item only when it is a LoadingItem, so calling this with no footer
        // present changes nothing.
        int itemCount = adapter.getItemCount();
        if (adapter.items != null && adapter.items.size() > 0) {
            int lastPosition = itemCount - 1;
            if (adapter.items.get(lastPosition) instanceof LoadingItem) {
                adapter.items.remove(lastPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.btnNoArticles)
    public void writeNewArticle() {
        // Users who are not logged in get the login prompt and no composer.
        if(TextUtils.isEmpty(presenter.getLoggedInProfileId())) {
            showLoginPrompt();
            return;
        }

        // Opens the composer in "review_add" mode for the logged-in profile, with no product
        // chosen, then records the click event.
        Intent in = new Intent(context, AddViewReviewActivity.class);
        in.putExtra("product_id", " ");
        in.putExtra("profile_id", presenter.getLoggedInProfileId());
        in.putExtra("product_name", "");
        in.putExtra("review_id", " ");
        in.putExtra("review_type", "review_add");
        startActivity(in);
        EventTracker.trackEvent("click", "review", "NEW");
    }

    private void showEmptyMessage(String msg) {
        // An empty or null message hides the text view instead of showing blank text.
        if (TextUtils.isEmpty(msg))
            tvNoArticles.setVisibility(View.GONE);
        else {
            tvNoArticles.setText(msg);
            tvNoArticles.setVisibility(View.VISIBLE);
        }
    }

    private void setNoArticlesVisible(Boolean val) {
        btnNoArticles.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection has to come first, because presenter is only set by inject and attachView
        // would otherwise be called on null.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs in addition to the attach in onAttach, so attachView is called again every time the
        // fragment resumes.
        presenter.attachView(this);
    }

    @Override
    public final void onViewReady(View view) {
        // The adapter is built only once per fragment instance and later calls reuse it. Each new
        // view gets its own layout manager.
        if (adapter == null) {
            // Each holder type inflates its own layout with attachToRoot false and leaves
            // attaching to the RecyclerView. Review holders take the presenter's review handler
            // and logged-in id at the moment each holder is created.
            adapter = new UserProfileReviewAdapter<>(
                    new UserProfileReviewAdapter.ViewHolderFactory<AdItem>() {
                        @Override
                        public UserProfileReviewAdapter.ViewHolderFactory.ReviewViewHolder<AdItem> createReviewHolder(
                                ViewGroup parent) {
                            View v = UserProfileReviewFragment.this.getLayoutInflater()
                                    .inflate(
                                            R.layout.layout_user_profile_review,
                                            parent, false);
                            return new UserProfileReviewAdapter.ViewHolderFactory
                                    .ReviewViewHolder<>(
                                    v,
                                    new UserProfileReviewViewHolder<>(v, presenter.getReviewHandler(), presenter.getLoggedInProfileId()));
                        }

                        @Override
                        public UserProfileReviewAdapter.ViewHolderFactory.FacebookAdHolder<AdItem>
                        createFacebookAdHolder(ViewGroup parent) {
                            View v = UserProfileReviewFragment.this.getLayoutInflater()
                                    .inflate(
                                            R.layout.layout_ad_facebook,
                                            parent, false);

                            return new UserProfileReviewAdapter.ViewHolderFactory
                                    .FacebookAdHolder<>(
                                    v,
                                    new FacebookAdViewHolder2<>(v));
                        }

                        @Override
                        public UserProfileReviewAdapter.ViewHolderFactory.GoogleAdHolder<AdItem>
                        createGoogleAdHolder(ViewGroup parent) {
                            View v = UserProfileReviewFragment.this.getLayoutInflater()
                                    .inflate(
                                            R.layout.layout_ad_google_app_install,
                                            parent, false);

                            return new UserProfileReviewAdapter.ViewHolderFactory.GoogleAdHolder<>(
                                    v,
                                    new GoogleAdViewHolder2<>(v));
                        }

                        @Override
                        public UserProfileReviewAdapter.ViewHolderFactory.PublisherAdHolder<AdItem>
                        createPublisherAdHolder(ViewGroup parent) {
                            View v = UserProfileReviewFragment.this.getLayoutInflater()
                                    .inflate(
                                            R.layout.layout_ad_publisher,
                                            parent, false);

                            return new UserProfileReviewAdapter.ViewHolderFactory.PublisherAdHolder<>(
                                    v,
                                    new PublisherAdsViewHolder<>(v));
                        }

                        @Override
                        public UserProfileReviewAdapter.ViewHolderFactory.PaginationHolder<AdItem>
                        createPaginationHolder(ViewGroup parent) {
                            View v = UserProfileReviewFragment.this.getLayoutInflater()
                                    .inflate(
                                            R.layout.progress_dialog_pagination,
                                            parent, false);

                            return new UserProfileReviewAdapter.ViewHolderFactory.PaginationHolder<>(
                                    v,
                                    new PaginationViewHolder<>(v));
                        }
                    }
                    ,
                    context);
            // setHasStableIds must be called before the adapter has observers, and here it runs
            // only on first creation, before setAdapter below.
            adapter.setHasStableIds(false);
        }
        // A new GridLayoutManager with 3 spans is created for each view and kept in the
        // LinearLayoutManager field, since GridLayoutManager extends LinearLayoutManager. The
        // scroll listener below is built from it.
        layoutManager =
                new GridLayoutManager(context, 3);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);
        // These two lines run on every onViewReady call, not just the first, so each call adds
        // another scroll listener to rvList.
        presenter.setPaginationListener(adapter.paginationListener);
        rvList.addOnScrollListener(presenter.createScrollListener(layoutManager));
    }
}
