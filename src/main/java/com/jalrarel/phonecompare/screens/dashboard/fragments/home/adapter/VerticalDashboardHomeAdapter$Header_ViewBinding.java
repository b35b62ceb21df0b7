/*
 * Connects the Header holder's tvTitle field to the AppCompatTextView with id
 * dashboard_home_tvTitle inside the row view and releases it again. The lookup fails at once with
 * an exception if that view is missing or has another type.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VerticalDashboardHomeAdapter$Header_ViewBinding implements Unbinder {
    private VerticalDashboardHomeAdapter.Header target;

    public VerticalDashboardHomeAdapter$Header_ViewBinding(VerticalDashboardHomeAdapter.Header target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        VerticalDashboardHomeAdapter.Header target = this.target;
        // Clearing target first makes unbind one-shot. A second call finds it null and throws
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
