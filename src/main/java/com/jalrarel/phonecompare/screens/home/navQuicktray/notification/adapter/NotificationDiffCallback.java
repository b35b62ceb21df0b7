package com.jalrarel.phonecompare.screens.home.navQuicktray.notification.adapter;

import android.support.v7.util.DiffUtil;

import com.jalrarel.phonecompare.Application.network.response.NotificationResponse;

import java.util.List;

/**
 * The changes between the notification list shown and a new one: the same notification is the
 * same id; it changed when any of its fields did. Other rows (ads, footer) match only themselves.
 */
public class NotificationDiffCallback extends DiffUtil.Callback {

    private final List oldItems;
    private final List newItems;

    public NotificationDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object before = oldItems.get(oldItemPosition);
        Object after = newItems.get(newItemPosition);
        if (before instanceof NotificationResponse && after instanceof NotificationResponse) {
            String id = ((NotificationResponse) before).getId();
            return id != null && id.equals(((NotificationResponse) after).getId());
        }
        return before == after;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object before = oldItems.get(oldItemPosition);
        Object after = newItems.get(newItemPosition);
        if (before instanceof NotificationResponse && after instanceof NotificationResponse) {
            return before.toString().equals(after.toString());
        }
        return before == after;
    }
}
