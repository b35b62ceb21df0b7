/*
 * Shows notifications as a paged, refreshable list that mixes notification rows with ad and
 * loading rows. The fragment builds one adapter, seeded from the injected presenter's items, and
 * hands the presenter a scroll listener built on its layout manager and the adapter's load-more
 * stream. Its NotificationView methods fill, extend or reset the adapter's list, toggle loading
 * indicators, and open the screen a notification points at. Injection in onAttach comes before
 * attachView. The adapter is built in onViewReady, and onResume either starts the first load or
 * sets the kept adapter again.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.RecyclerSnapHelper;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.dashboard.DashboardNavigation;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter.NotificationAdapter;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter.NotificationDiffCallback;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter.NotificationViewHolder;
import com.jalrarel.phonecompare.screens.home.navQuicktray.notificationDetail.NotificationDetailActivity;
import com.jalrarel.phonecompare.screens.product.ProductActivity;
import com.jalrarel.phonecompare.screens.reply.ReplyActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class NotificationFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, NotificationView {

    /**
     * Set once a view exists; loadIfNeeded reads it together with isVisibleToUser.
     */
    private boolean isViewCreated = false;

    @BindView(R.id.rvNotification) RecyclerView rvNotification;
    @BindView(R.id.notification_swipeRefresh) SwipeRefreshLayout notification_swipeRefresh;
    @BindView(R.id.notification_progressbar) ProgressBar notification_progressbar;

    @Inject
    NotificationPresenter<NotificationView> presenter;

    /**
     * Built once and kept across view recreations, so the list contents survive the view being
     * torn down and rebuilt.
     */
    private NotificationAdapter adapter = null;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_notification, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        return view;
    }

    @Override
    public void onViewReady(final View view) {
        // onViewReady can run for each new view, so registration is checked first; EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (adapter == null) {
            // The factory tells the adapter how to inflate each row kind. Only notification rows
            // are given the presenter's item click listener.
            adapter = new NotificationAdapter<>(new NotificationAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public NotificationAdapter.ViewHolderFactory.NotificationHolder<AdItem> createNotificationViewHolder
                        (ViewGroup container) {

                    View view = getLayoutInflater()
                            .inflate(R.layout.layout_notification_list_item, container, false);
                    return new NotificationAdapter.ViewHolderFactory.NotificationHolder<>(view,
                            new NotificationViewHolder<>(view, presenter.getItemClickListener()));
                }

                @Override
                public NotificationAdapter.ViewHolderFactory.FacebookHolder<AdItem> createFacebookAdViewHolder
                        (ViewGroup container) {
                    View view = getLayoutInflater()
                            .inflate(R.layout.layout_ad_facebook, container, false);
                    return new NotificationAdapter.ViewHolderFactory.FacebookHolder<>(view,
                            new FacebookAdViewHolder2<>(view));
                }

                @Override
                public NotificationAdapter.ViewHolderFactory.GoogleHolder<AdItem> createGoogleAdViewHolder
                        (ViewGroup container) {
                    View view = getLayoutInflater()
                            .inflate(R.layout.layout_ad_google_app_install, container, false);
                    return new NotificationAdapter.ViewHolderFactory.GoogleHolder<>(view,
                            new GoogleAdViewHolder2<>(view));
                }

                @Override
                public NotificationAdapter.ViewHolderFactory.PublisherHolder<AdItem> createPublisherAdViewHolder
                        (ViewGroup container) {
                    View view = getLayoutInflater()
                            .inflate(R.layout.layout_ad_publisher, container, false);
                    return new NotificationAdapter.ViewHolderFactory.PublisherHolder<>(view,
                            new PublisherAdsViewHolder<>(view));
                }

                @Override
                public NotificationAdapter.ViewHolderFactory.ProgressHolder<AdItem> createProgressViewHolder
                        (ViewGroup container) {
                    View view = getLayoutInflater()
                            .inflate(R.layout.progress_dialog_pagination, container, false);
                    return new NotificationAdapter.ViewHolderFactory.ProgressHolder<>(view,
                            new PaginationViewHolder<>(view));
                }


            }, getActivity(), presenter.getItems(), presenter);
            // Stable ids let the RecyclerView keep track of rows across the full
            // notifyDataSetChanged calls used by onRefresh and setPaginationLoading.
            adapter.setHasStableIds(true);
        }


        /*setting layouts maneger*/
        layoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);

        /*setting layouts div touplemantasion like indecation of next post */
        DividerItemDecoration itemDecorator = new DividerItemDecoration(
                rvNotification.getContext(),
                layoutManager.getOrientation());


        // A new layout manager is made for each view because one LinearLayoutManager can serve
        // only one RecyclerView. The same instance goes to the presenter's scroll listener, so it
        // reads positions from this list.
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.addItemDecoration(itemDecorator);
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        rvNotification.setNestedScrollingEnabled(false);
        rvNotification.setHasFixedSize(false);

        new RecyclerSnapHelper().attachToRecyclerView(rvNotification);

        rvNotification.setAdapter(adapter);

        rvNotification.addOnScrollListener(presenter.createScrollListener(layoutManager));

        presenter.subscribeToLoadMore(adapter.loadMoreEvents);

        notification_swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Emptying the adapter first makes the next showNotifications take its empty-list branch
        // and replace the contents wholesale.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        presenter.refresh();
    }

    @Override
    public void showNotifications(List<NotificationResponse> notifications, boolean isRefreshCall) {
        List newItems = new ArrayList<>(notifications);
        // On an empty adapter (first load, or after onRefresh) the new page simply replaces
        // everything, followed by a full change notification.
        if (adapter.items.size() == 0) {
            adapter.items.clear();
            adapter.items = new ArrayList<>(newItems);
            adapter.notifyDataSetChanged();
        }
        // For a refresh, the old and new lists are diffed so only changed rows animate, and
        // passing true also reports moved rows. The old list is copied into the callback before
        // items is replaced.
        if (isRefreshCall) {
            // a full page of 10 means more pages may follow
            if (newItems.size() == NotificationPresenter.PAGE_SIZE) {
                adapter.hasMoreEvents.onNext(Boolean.TRUE);
            }
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                    new NotificationDiffCallback(new ArrayList<>(adapter.items), newItems), true);
            adapter.items.clear();
            adapter.items = new ArrayList<>(newItems);
            result.dispatchUpdatesTo(adapter);
            // More than 5 rows is the threshold for telling itemsListener; a refresh returning 6
            // items fires it, while one returning 5 does not.
            if (adapter.items.size() > 5) {
                adapter.itemsListener.onItemsLoaded();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {

        // In both branches the swipe spinner is turned off. While loading, the progress bar is
        // shown instead; when loading ends, it is hidden.
        if(loading) {
            notification_swipeRefresh.setRefreshing(!loading);
            notification_progressbar.setVisibility(View.VISIBLE);
        }else{
            notification_swipeRefresh.setRefreshing(loading);
            notification_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendNotifications(List<NotificationResponse> notifications) {
        // An empty page is ignored, so no zero-length insert is dispatched.
        if (notifications.size() == 0) {
            return;
        }
        // The insert starts at the old count. For example, 10 rows plus a page of 10 reports
        // positions 10 to 19 as inserted.
        int itemCount = adapter.getItemCount();
        adapter.items.addAll(notifications);
        adapter.notifyItemRangeInserted(itemCount, notifications.size());
    }

    @Override
    public void loadIfNeeded() {
        if (!isViewCreated || !isVisibleToUser) return;
    }

    @Override
    public void setPaginationLoading(boolean loading) {
        // At most one LoadingItem is kept at the tail: once the last row is already a loader,
        // repeated calls with true add nothing.
        if (loading) {
            int itemCount = adapter.getItemCount();
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
            return;
        }
        // Turning the loader off removes it only when it is the last row; on an empty list
        // lastPosition is -1, which the guard skips.
        int itemCount = adapter.getItemCount();
        int lastPosition = itemCount - 1;
        if (lastPosition >= 0 && adapter.items.get(lastPosition) instanceof LoadingItem) {
            adapter.items.remove(lastPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openNotificationDetail(NotificationResponse notification) {
        Intent intent = new Intent(context, NotificationDetailActivity.class);
        // The detail screen is keyed by the notification's content id, passed under review_id.
        intent.putExtra("review_id", notification.getNotification_content_id());
        intent.putExtra("came_from_notification", false);
        startActivity(intent);
    }

    @Override
    public void openReply(NotificationResponse notification) {
        Intent intent = new Intent(context, ReplyActivity.class);
        Bundle bundle = new Bundle();
        // The reply screen is given a bare CommentsResponse that carries only the comment id,
        // wrapped with Parceler.
        CommentsResponse comment = new CommentsResponse();
        comment.setComment_id(notification.getNotification_content_id());
        bundle.putParcelable("ca_comment", Parcels.wrap(comment));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openUserProfile(NotificationResponse notification) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        // The extra key comes from the R.string.target resource, and the value is the
        // notification's content id.
        intent.putExtra(getString(R.string.target), notification.getNotification_content_id());
        startActivity(intent);
    }

    @Override
    public void openProduct(NotificationResponse notification) {
        Intent intent = new Intent(context, ProductActivity.class);
        // product_id comes from getProduct1 and product_name from getProduct1_id.
        // openProductReversed passes the same two values the other way round and also brings an
        // existing product screen to the front.
        intent.putExtra("product_id", notification.getProduct1());
        intent.putExtra("product_name", notification.getProduct1_id());
        startActivity(intent);
    }

    @Override
    public void openComparison(NotificationResponse notification) {
        Intent intent = new Intent(context, ComparisionActivity.class);
        // The two ids are joined with a comma, so ids 12 and 34 become 12,34; the same string is
        // used as the tracking label below.
        intent.putExtra("KEY_COMPARISION_PRODUCT_IDS",
                notification.getProduct1_id() + "," + notification.getProduct2_id());
        // REORDER_TO_FRONT brings an existing comparison activity in the task to the front instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        EventTracker.trackEvent("click",
                "comparision",
                notification.getProduct1_id() + "," + notification.getProduct2_id());
    }

    @Override
    public void openProductReversed(NotificationResponse notification) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("product_id", notification.getProduct1_id());
        intent.putExtra("product_name", notification.getProduct1());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void openDynamicActivity(NotificationResponse notification) {
        // The target class name and the extras both come from the notification itself. Any
        // failure, such as no matching activity, is logged and swallowed, so a bad notification
        // does not crash the screen.
        try {
            Intent intent = new Intent();
            intent.setClassName(context, notification.getActivity());
            // Extras are added in list order, and a repeated key keeps the last value written.
            for(int i = 0; i < notification.getActivity_extras().size(); i++) {
                intent.putExtra(notification.activity_extras.get(i).getExtras_key_name(),
                        notification.activity_extras.get(i).getExtras_key_value());
            }

            startActivity(intent);
        }catch (Exception ex) {
            Log.e("No Activity Found", ex.getLocalizedMessage());
        }
    }

    @Override
    public void openHomeTab(NotificationResponse notification) {
        final DashboardNavigation dashboardNavigation = new DashboardNavigation();
        // The cast requires the host activity to be a HomeActivity. The tab position arrives as
        // text, and parseInt throws NumberFormatException on a non-numeric value. The selected tab
        // is then passed to HomeActivity through the navigation object's listener.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        int tabPosition = Integer.parseInt(notification.getTab_position());
        dashboardNavigation.listener = homeActivity;
        dashboardNavigation.tabPosition = tabPosition;

        int selectedTab = Integer.parseInt(notification.getTab_position());
        dashboardNavigation.listener.onDashboardTabSelected(selectedTab);
    }

    @Override
    public String getScreenName() {
        return "Notification";
    }

    @Override
    public void onTabSelected(int event) {
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void busReceiveLoginStatus(LoginStatusEvent loginStatusEvent) {
        // Only a login event, not a logout, triggers a full reload.
        if (loginStatusEvent.loggedIn) {
            onRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come first because presenter is null until the component fills it.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching again on each resume keeps the presenter pointed at this view. adapter must
        // already exist here, having been built in onViewReady.
        presenter.attachView(this);

        // An empty adapter starts the first load; otherwise the kept adapter is set again on the
        // current list.
        if(adapter.getItemCount() == 0){
            presenter.loadNotifications();
        } else {
            rvNotification.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onViewReady. Because it happens in onDestroy rather
        // than onDestroyView, login events still arrive while only the view is gone.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }



}
