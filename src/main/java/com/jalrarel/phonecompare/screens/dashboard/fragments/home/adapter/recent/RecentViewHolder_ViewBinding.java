/*
 * Assigns RecentViewHolder's thumbnail and name fields from views found by id under the given
 * root, throwing if either is missing or of the wrong type, and clears them again on unbind.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class RecentViewHolder_ViewBinding implements Unbinder {
    private RecentViewHolder target;

    public RecentViewHolder_ViewBinding(RecentViewHolder target, View source) {
        this.target = target;

        target.ivThumnail = Utils.findRequiredViewAsType(source, R.id.home_recent_ivThumnail, "field 'ivThumnail'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.home_recent_tvProductName, "field 'tvProductName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RecentViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw here instead of touching the holder
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumnail = null;
        target.tvProductName = null;
    }
}
