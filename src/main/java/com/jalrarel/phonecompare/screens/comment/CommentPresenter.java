package com.jalrarel.phonecompare.screens.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentItemListener;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The comments of a story or review: pages of them (more as the list is scrolled to its end),
 * posting and editing the user's comments, and likes.
 */
public class CommentPresenter<V extends CommentView> extends BasePresenter<V> implements AdsPresenter {

    /** Comments per page of the server's list. */
    static final int PAGE_SIZE = 10;

    private CommentItemListener listener;
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Inject
    public CommentPresenter() {
    }

    public int getAdapterConfig() {
        return getAdConfig();
    }

    /** The page last asked for (1 for the first). */
    public int getPage() {
        return page;
    }

    public String getProfileId() {
        return String.valueOf(getUserId());
    }

    public String getUsername() {
        return session.getUsername();
    }

    public String getProfileImageUrl() {
        return session.getProfileImageUrl();
    }

    /** The comment list (the screen), told about the answers to the rows' likes. */
    public void setAdapterListener(CommentItemListener listener) {
        this.listener = listener;
    }

    /** Reads the first page of comments. */
    public void loadComments() {
        page = 1;
        lastPage = false;
        view.showProgress(true);
        loadPage();
    }

    /** The screen has shown the page; the next one may be asked for. */
    public void onCommentsLoaded() {
        loading = false;
    }

    private void loadPage() {
        loading = true;
        final int requested = page;
        if (requested > 1) {
            view.setLoadingFooter(true);
        }
        apiService.getComments(view.getType(), view.getId(), getProfileId(), requested).enqueue(new Callback<ArrayList<CommentsResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<CommentsResponse>> call, Response<ArrayList<CommentsResponse>> response) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (response.isSuccessful() && response.body() != null) {
                    lastPage = response.body().size() < PAGE_SIZE;
                    view.showComments(response.body());
                } else {
                    if (requested > 1 && page == requested) {
                        page--;
                    }
                    loading = false;
                    view.showMessage("Could not load the comments.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CommentsResponse>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (requested > 1 && page == requested) {
                    page--;
                }
                loading = false;
                view.showMessage("Could not load the comments.");
            }
        });
    }

    private void onPageDone(int requested) {
        if (requested > 1) {
            view.setLoadingFooter(false);
        } else {
            view.showProgress(false);
        }
    }

    /** Asks for the next page when the list is scrolled to its last (topmost) rows. */
    public RecyclerView.OnScrollListener getScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loading || lastPage || layoutManager.getItemCount() == 0) {
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    page++;
                    loadPage();
                }
            }
        };
    }

    /**
     * Shows the comment at once as being posted, sends it for the signed-in user, and replaces it
     * with the server's copy (the same post_id, with the new comment count) when that arrives.
     */
    public void postComment(String text) {
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        final String postId = String.valueOf(Math.random());
        CommentsResponse pending = new CommentsResponse();
        pending.setStory_id(view.getIdForType("story_id"));
        pending.setReview_id(view.getIdForType("review_id"));
        pending.setProfile_id(getProfileId());
        pending.setComment(text);
        pending.setIs_emoji("0");
        String deviceName = view.getDeviceName();
        pending.setDevice_name(deviceName == null || deviceName.isEmpty() ? "NA" : deviceName);
        pending.setUsername(session.getUsername());
        pending.setFirst_name(session.getFirstName());
        pending.setProfile_image_url(session.getProfileImageUrl());
        pending.setLikes("0");
        pending.setPost_id(postId);
        pending.setTemp(true);
        view.addComment(pending);
        apiService.newComment(pending).enqueue(new Callback<CommentsResponse>() {
            @Override
            public void onResponse(Call<CommentsResponse> call, Response<CommentsResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    CommentsResponse posted = response.body();
                    posted.setPost_id(postId);
                    view.addComment(posted);
                } else {
                    view.showMessage("Could not post the comment.");
                }
            }

            @Override
            public void onFailure(Call<CommentsResponse> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not post the comment.");
                }
            }
        });
    }

    /** Sends the edited text of the user's comment and shows it in its row. */
    public void editComment(final CommentsResponse comment) {
        apiService.editComment(comment.getComment_id(), comment).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    view.updateComment(comment);
                } else {
                    view.showMessage("Could not save the comment.");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not save the comment.");
                }
            }
        });
    }

    /**
     * Sends a comment's like for the signed-in user (a guest gets the login prompt); the row that
     * showed it at once is redrawn as it was when it is not saved.
     */
    public void likeComment(CommentLike like, final int position) {
        if (getUserId() == 0) {
            listener.refreshItem(position);
            view.showLoginPrompt();
            return;
        }
        apiService.likeComment(like).enqueue(new Callback<CommentLike>() {
            @Override
            public void onResponse(Call<CommentLike> call, Response<CommentLike> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    listener.toggleLike(response.body(), position);
                } else {
                    listener.refreshItem(position);
                }
            }

            @Override
            public void onFailure(Call<CommentLike> call, Throwable t) {
                if (view != null) {
                    listener.refreshItem(position);
                }
            }
        });
    }

    /** The comment list holds no ad slots, so there is no ad to request. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }
}
