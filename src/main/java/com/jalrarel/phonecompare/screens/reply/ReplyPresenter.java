package com.jalrarel.phonecompare.screens.reply;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrarel.phonecompare.Application.network.response.ReplyResponse;
import com.jalrarel.phonecompare.Pojo.ReplyLike;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.reply.adapter.ReplyLongClickListener;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The replies of a comment: pages of them (more as the list is scrolled to its end), posting a
 * reply and likes.
 */
public class ReplyPresenter<V extends ReplyView> extends BasePresenter<V> implements AdsPresenter {

    /** Replies per page of the server's list. */
    static final int PAGE_SIZE = 10;

    private ReplyLongClickListener itemListener;
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Inject
    public ReplyPresenter() {
    }

    /** The page last asked for (1 for the first). */
    public int getPage() {
        return page;
    }

    public String getProfileId() {
        return String.valueOf(getUserId());
    }

    public String getProfileImageUrl() {
        return session.getProfileImageUrl();
    }

    /** The reply list (the screen), told about the answers to the rows' likes. */
    public void setItemListener(ReplyLongClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Reads the first page of replies. */
    public void loadReplies() {
        page = 1;
        lastPage = false;
        view.setProgressVisible(true);
        loadPage();
    }

    /** The screen has shown the page; the next one may be asked for. */
    public void onRepliesShown() {
        loading = false;
    }

    private void loadPage() {
        loading = true;
        final int requested = page;
        if (requested > 1) {
            view.setLoadingFooter(true);
        }
        apiService.getReplies("comment_id", view.getCommentId(), requested, getProfileId()).enqueue(new Callback<ArrayList<ReplyResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ReplyResponse>> call, Response<ArrayList<ReplyResponse>> response) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (response.isSuccessful() && response.body() != null) {
                    lastPage = response.body().size() < PAGE_SIZE;
                    view.showReplies(response.body());
                } else {
                    if (requested > 1) {
                        page = requested - 1;
                    }
                    loading = false;
                    view.showMessage("Could not load the replies.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ReplyResponse>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                onPageDone(requested);
                if (requested > 1) {
                    page = requested - 1;
                }
                loading = false;
                view.showMessage("Could not load the replies.");
            }
        });
    }

    private void onPageDone(int requested) {
        if (requested > 1) {
            view.setLoadingFooter(false);
        } else {
            view.setProgressVisible(false);
        }
    }

    /** Asks for the next page when the list is scrolled to its last (topmost) rows. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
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
     * Shows the reply at once as being posted, sends it for the signed-in user, and replaces it
     * with the server's copy (the same post_id) when that arrives.
     */
    public void postReply(String text) {
        if (getUserId() == 0) {
            view.showLoginPrompt();
            return;
        }
        final String postId = String.valueOf(Math.random());
        String deviceName = view.getDeviceName();
        ReplyResponse pending = new ReplyResponse(view.getCommentId(), getProfileId(), text,
                deviceName == null || deviceName.isEmpty() ? "NA" : deviceName);
        pending.setIs_emoji("0");
        pending.setUsername(session.getUsername());
        pending.setFirst_name(session.getFirstName());
        pending.setProfile_image_url(session.getProfileImageUrl());
        pending.setLikes("0");
        pending.setPost_id(postId);
        pending.setTemp(true);
        view.addOrUpdateReply(pending);
        apiService.newReply(pending).enqueue(new Callback<ReplyResponse>() {
            @Override
            public void onResponse(Call<ReplyResponse> call, Response<ReplyResponse> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    ReplyResponse posted = response.body();
                    posted.setPost_id(postId);
                    view.addOrUpdateReply(posted);
                } else {
                    view.showMessage("Could not post the reply.");
                }
            }

            @Override
            public void onFailure(Call<ReplyResponse> call, Throwable t) {
                if (view != null) {
                    view.showMessage("Could not post the reply.");
                }
            }
        });
    }

    /**
     * Sends a reply's like for the signed-in user (a guest gets the login prompt); the row that
     * showed it at once is redrawn as it was when it is not saved.
     */
    public void likeReply(ReplyLike like, final int position) {
        if (getUserId() == 0) {
            itemListener.refreshItem(position);
            view.showLoginPrompt();
            return;
        }
        apiService.likeReply(like).enqueue(new Callback<ReplyLike>() {
            @Override
            public void onResponse(Call<ReplyLike> call, Response<ReplyLike> response) {
                if (view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    itemListener.updateLikeState(response.body(), position);
                } else {
                    itemListener.refreshItem(position);
                }
            }

            @Override
            public void onFailure(Call<ReplyLike> call, Throwable t) {
                if (view != null) {
                    itemListener.refreshItem(position);
                }
            }
        });
    }

    /** The reply list holds no ad slots, so there is no ad to request. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }
}
