package com.jalrarel.phonecompare.screens.dashboard;

/**
 * A request to show the dashboard on one tab (e.g. from a notification): the tab and the host that
 * shows it.
 */
public class DashboardNavigation {

    public DashboardTabs.DashboardTabListener listener;

    public int tabPosition;
}
