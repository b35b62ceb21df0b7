/*
 * Fills the three fields of a carousel row holder from its inflated view: the section title, the
 * "see all" label and the horizontal RecyclerView. ButterKnife.bind in the holder's constructor
 * runs this constructor. unbind drops the same three references, and it may run only once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class VerticalDashboardHomeAdapter$VerticalRecyclerViewHolder_ViewBinding implements Unbinder {
    private VerticalDashboardHomeAdapter.VerticalRecyclerViewHolder target;

    public VerticalDashboardHomeAdapter$VerticalRecyclerViewHolder_ViewBinding(VerticalDashboardHomeAdapter.VerticalRecyclerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or the view has a different
        // class. The quoted field name appears in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.dashboard_home_tvSeeAll, "field 'tvSeeAll'", AppCompatTextView.class);
        target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.dashboard_home_rvHorizontal, "field 'rvHorizontal'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VerticalDashboardHomeAdapter.VerticalRecyclerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind fails on the check above rather
        // than touching already-cleared fields.
        this.target = null;

        target.tvTitle = null;
        target.tvSeeAll = null;
        target.rvHorizontal = null;
    }
}
