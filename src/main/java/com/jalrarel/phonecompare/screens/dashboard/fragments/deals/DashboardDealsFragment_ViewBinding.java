/*
 * Assigns the price tab strip, the swipe-disabled price pager and the progress view to
 * DashboardDealsFragment, and clears them on unbind. The tab strip and pager lookups check their
 * types, while price_progress accepts any View. A missing id fails at bind time. unbind may run
 * only once.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.deals;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.SwipeDisableViewpager;

public class DashboardDealsFragment_ViewBinding implements Unbinder {

    private DashboardDealsFragment target;

    public DashboardDealsFragment_ViewBinding(DashboardDealsFragment target, View source) {
        this.target = target;

        target.price_tabView = Utils.findRequiredViewAsType(source, R.id.price_tabView, "field 'price_tabView'", TabLayout.class);
        target.price_vpView = Utils.findRequiredViewAsType(source, R.id.price_vpView, "field 'price_vpView'", SwipeDisableViewpager.class);
        target.price_progress = Utils.findRequiredView(source, R.id.price_progress, "field 'price_progress'");
    }

    @Override
    public void unbind() {
        DashboardDealsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.price_tabView = null;
        target.price_vpView = null;
        target.price_progress = null;
    }
}
