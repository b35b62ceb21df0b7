/*
 * Loads a profile's reviews page by page for the signed-in viewer and supplies the handler through
 * which each row sends its votes. fetchReviews resets paging and loads page 1 behind full-screen
 * loading. The scroll listener loads later pages behind the adapter footer, which it reaches
 * through setPaginationListener. The loading and lastPage flags keep the scroll listener from
 * overlapping requests or asking past a short page, and detachView disposes every pending page
 * request.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.review;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.ReviewLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileReviewResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter.UserProfileReviewAdapter;
import com.jalrarel.phonecompare.screens.userProfile.fragment.review.adapter.UserProfileReviewViewHolder;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The reviews a profile wrote, as the signed-in user sees them: paged (the next page when the
 * list is scrolled to its end), with votes.
 */
public class UserProfileReviewPresenter<V extends UserProfileReviewView> extends BasePresenter<V> {

    /** Rows per page of the server's list. */
    static final int PAGE_SIZE = 10;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private UserProfileReviewAdapter.PaginationListener paginationListener;
    private String profileId;
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Inject
    public UserProfileReviewPresenter() {
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    /** The signed-in user's profile id; "" when nobody is signed in. */
    public String getLoggedInProfileId() {
        // The empty string, not "0", is the signed-out signal that the row holder tests before
        // voting.
        return getUserId() == 0 ? "" : String.valueOf(getUserId());
    }

    public void setPaginationListener(UserProfileReviewAdapter.PaginationListener listener) {
        paginationListener = listener;
    }

    /** Loads the first page of the profile's reviews. */
    public void fetchReviews(String profileId) {
        this.profileId = profileId;
        page = 1;
        lastPage = false;
        view.showLoading();
        loadPage();
    }

    private void loadPage() {
        loading = true;
        // Kept final so the consumers judge the page they asked for, even after page has changed.
        final int requested = page;
        if (requested > 1 && paginationListener != null) {
            paginationListener.setLoading(true);
        }
        // The viewer's id goes first and the viewed profile second; when nobody is signed in the
        // viewer id here is "0", not the empty text that getLoggedInProfileId returns.
        disposables.add(apiService.getUserReviews(String.valueOf(getUserId()), profileId, requested)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserProfileReviewResponse>>() {
                    @Override
                    public void accept(List<UserProfileReviewResponse> reviews) {
                        loading = false;
                        if (requested > 1 && paginationListener != null) {
                            paginationListener.setLoading(false);
                        }
                        if (view == null) {
                            return;
                        }
                        // Fewer than PAGE_SIZE reviews ends paging: 4 reviews stops it, while 10
                        // allows another request.
                        lastPage = reviews.size() < PAGE_SIZE;
                        view.hideLoading();
                        view.showReviews(reviews);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        loading = false;
                        // A failed later page gives its number back, so a failure on page 2 leaves
                        // page at 1 and the next scroll retries 2. After a reset to page 1 the
                        // check no longer matches, and nothing is undone.
                        if (requested > 1 && page == requested) {
                            page--;
                        }
                        if (requested > 1 && paginationListener != null) {
                            paginationListener.setLoading(false);
                        }
                        if (view != null) {
                            view.hideLoading();
                            view.showError(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    /** Loads the next page when the list is scrolled down to its last rows. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy <= 0 || loading || lastPage || profileId == null) {
                    return;
                }
                // Triggers within two rows of the end: with 20 items, a last visible position of
                // 18 or 19 loads more.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                    page++;
                    loadPage();
                }
            }
        };
    }

    /** Votes of the rows go to the server for the signed-in user; a signed-out user is asked to log in. */
    public UserProfileReviewViewHolder.ReviewHandler getReviewHandler() {
        return new UserProfileReviewViewHolder.ReviewHandler() {
            @Override
            public Observable<ReviewLikeResponse> likeReview(ReviewLikeResponse vote) {
                // Returns the request unsubscribed; the row holder subscribes and picks its
                // threads, so these calls are not in this presenter's disposables.
                return apiService.likeReview(vote);
            }

            @Override
            public void requestLogin() {
                // The row may outlive the view, and without a view the prompt is dropped.
                if (view != null) {
                    view.showLoginPrompt();
                }
            }
        };
    }
}
