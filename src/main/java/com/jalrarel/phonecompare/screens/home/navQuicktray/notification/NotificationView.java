package com.jalrarel.phonecompare.screens.home.navQuicktray.notification;

import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;

import java.util.List;

/**
 * The notification list as its presenter drives it: the pages of notifications, the progress
 * states, and the screens a tapped notification opens.
 */
public interface NotificationView {

    /** The first page; isRefreshCall when it replaces the list after a pull to refresh. */
    void showNotifications(List<NotificationResponse> notifications, boolean isRefreshCall);

    /** A further page, added at the end of the list. */
    void appendNotifications(List<NotificationResponse> notifications);

    /** The progress of the first page. */
    void setLoading(boolean loading);

    /** The footer row shown while a further page loads. */
    void setPaginationLoading(boolean loading);

    void showError(String message);

    /** A review the notification is about (with its comments). */
    void openNotificationDetail(NotificationResponse notification);

    /** The replies of the comment the notification is about. */
    void openReply(NotificationResponse notification);

    /** The profile of the user the notification is about. */
    void openUserProfile(NotificationResponse notification);

    void openProduct(NotificationResponse notification);

    /** The product page of product1 (product1_id as the id, product1 as the name). */
    void openProductReversed(NotificationResponse notification);

    /** product1 and product2 side by side. */
    void openComparison(NotificationResponse notification);

    /** The dashboard tab the notification names (tab_position). */
    void openHomeTab(NotificationResponse notification);

    /** The activity the notification names by class, with its activity_extras. */
    void openDynamicActivity(NotificationResponse notification);
}
