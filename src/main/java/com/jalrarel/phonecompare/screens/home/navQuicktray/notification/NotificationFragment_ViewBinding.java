/*
 * Binds NotificationFragment's list, swipe-refresh container and progress bar from the inflated
 * layout. Each lookup fails with its quoted field description when the id or type does not match.
 * unbind sets all three to null so the fragment keeps no views after teardown.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notification;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
    target.notification_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.notification_swipeRefresh, "field 'notification_swipeRefresh'", SwipeRefreshLayout.class);
    target.notification_progressbar = Utils.findRequiredViewAsType(source, R.id.notification_progressbar, "field 'notification_progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // Unbind works once; a repeat call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;
    target.notification_swipeRefresh = null;
    target.notification_progressbar = null;
  }
}
