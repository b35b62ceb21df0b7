/*
 * Connects NotificationViewHolder's three view fields to the views with the matching ids in a row,
 * and unbind sets them back to null. Each lookup requires the view to exist with the stated type.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationViewHolder target;

    public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
        this.target = target;

        target.notificationDate = Utils.findRequiredViewAsType(source, R.id.notification_tvDate, "field 'notificationDate'", AppCompatTextView.class);
        target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_tvTitle, "field 'notificationTitle'", AppCompatTextView.class);
        target.notificationIcon = Utils.findRequiredViewAsType(source, R.id.notification_ivImg, "field 'notificationIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        NotificationViewHolder target = this.target;
        // The first unbind clears the target, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationDate = null;
        target.notificationTitle = null;
        target.notificationIcon = null;
    }
}
