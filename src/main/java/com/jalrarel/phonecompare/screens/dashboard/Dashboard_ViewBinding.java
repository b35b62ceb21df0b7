/*
 * Fills Dashboard's pager and navigation fields from the inflated view, and clears them again in
 * unbind. It is reached through ButterKnife.bind in Dashboard.onCreateView. findRequiredViewAsType
 * fails if a view id is missing from the layout or has another type.
 */
package com.jalrarel.phonecompare.screens.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.jalrarel.phonecompare.R;

public class Dashboard_ViewBinding implements Unbinder {

    private Dashboard target;

    public Dashboard_ViewBinding(Dashboard target, View source) {
        this.target = target;

        target.ahNavigationViewPager = Utils.findRequiredViewAsType(source, R.id.dashboard_view_pager, "field 'ahNavigationViewPager'", AHBottomNavigationViewPager.class);
        target.ahBottomNavigation = Utils.findRequiredViewAsType(source, R.id.dashboard_bottom_navigation, "field 'ahBottomNavigation'", AHBottomNavigation.class);
    }

    @Override
    public void unbind() {
        Dashboard target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ahNavigationViewPager = null;
        target.ahBottomNavigation = null;
    }
}
