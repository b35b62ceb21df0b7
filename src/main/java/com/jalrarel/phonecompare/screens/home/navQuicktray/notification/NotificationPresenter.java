package com.jalrarel.phonecompare.screens.home.navQuicktray.notification;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.screens.ads.AdsPresenter;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's notifications (those for everybody when signed out), a page of
 * {@link #PAGE_SIZE} at a time, and where a tapped one leads: its "activity" names the screen.
 */
public class NotificationPresenter<V extends NotificationView> extends BasePresenter<V> implements AdsPresenter {

    /** Notifications per page of the server's list. */
    static final int PAGE_SIZE = 10;

    private final List<Object> items = new ArrayList<>();
    private int page = 1;
    private boolean loading;
    private boolean lastPage;
    private int generation;

    @Inject
    public NotificationPresenter() {
    }

    /** The list the adapter starts with. */
    public List<Object> getItems() {
        return items;
    }

    /** Reads the first page. */
    public void loadNotifications() {
        loadFirstPage(false);
    }

    /** Reads the first page again, replacing the list (pull to refresh, a new login). */
    public void refresh() {
        loadFirstPage(true);
    }

    private void loadFirstPage(final boolean isRefreshCall) {
        page = 1;
        generation++;
        lastPage = false;
        loading = true;
        view.setLoading(true);
        view.setPaginationLoading(false);
        apiService.getNotifications(String.valueOf(getUserId()), 1).enqueue(new Callback<ArrayList<NotificationResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationResponse>> call, Response<ArrayList<NotificationResponse>> response) {
                if (view == null) {
                    return;
                }
                loading = false;
                view.setLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    lastPage = response.body().size() < PAGE_SIZE;
                    view.showNotifications(response.body(), isRefreshCall);
                } else {
                    view.showError("Could not load the notifications.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponse>> call, Throwable t) {
                if (view == null) {
                    return;
                }
                loading = false;
                view.setLoading(false);
                view.showError("Could not load the notifications.");
            }
        });
    }

    /** Reads the page after the last one shown, unless one is loading or the last has come. */
    private void loadNextPage() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        final int requested = page + 1;
        final int gen = generation;
        view.setPaginationLoading(true);
        apiService.getNotifications(String.valueOf(getUserId()), requested).enqueue(new Callback<ArrayList<NotificationResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationResponse>> call, Response<ArrayList<NotificationResponse>> response) {
                if (view == null || gen != generation) {
                    return;
                }
                loading = false;
                view.setPaginationLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    page = requested;
                    lastPage = response.body().size() < PAGE_SIZE;
                    view.appendNotifications(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponse>> call, Throwable t) {
                if (view == null || gen != generation) {
                    return;
                }
                loading = false;
                view.setPaginationLoading(false);
            }
        });
    }

    /** Asks for the next page when the list is scrolled to its last row. */
    public RecyclerView.OnScrollListener createScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutManager.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadNextPage();
                }
            }
        };
    }

    /** Asks for the next page each time the list's adapter reports its end reached. */
    public void subscribeToLoadMore(Observable<Integer> loadMoreEvents) {
        loadMoreEvents.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) {
                if (view != null) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Opens what a tapped notification is about, by its "activity": a review
     * (NotificationDetailActivity), a comment's replies (RepliesListActivity), a profile
     * (TimelineActivity), a dashboard tab (mainactivity), a product (phonedescription3), two
     * products compared (phonecomparison3); any other value is an activity's class name.
     */
    public OnItemClickListener<NotificationResponse> getItemClickListener() {
        return new OnItemClickListener<NotificationResponse>() {
            @Override
            public void onItemClick(NotificationResponse notification) {
                if (view == null || notification == null || TextUtils.isEmpty(notification.getActivity())) {
                    return;
                }
                switch (notification.getActivity().toLowerCase()) {
                    case "notificationdetailactivity":
                        view.openNotificationDetail(notification);
                        break;
                    case "replieslistactivity":
                        view.openReply(notification);
                        break;
                    case "timelineactivity":
                        view.openUserProfile(notification);
                        break;
                    case "mainactivity":
                        view.openHomeTab(notification);
                        break;
                    case "phonedescription3":
                        view.openProductReversed(notification);
                        break;
                    case "phonecomparison3":
                        view.openComparison(notification);
                        break;
                    default:
                        view.openDynamicActivity(notification);
                }
            }
        };
    }

    /** The notification list holds no ad slots, so there is no ad to request. */
    @Override
    public void loadAds() {
    }

    @Override
    public void loadNextAd(int viewType) {
    }
}
