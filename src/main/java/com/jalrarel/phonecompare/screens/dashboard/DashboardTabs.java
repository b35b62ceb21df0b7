package com.jalrarel.phonecompare.screens.dashboard;

/**
 * The dashboard's tabs as seen from outside: whoever hosts the dashboard is told which tab to show.
 */
public class DashboardTabs {

    /** Implemented by the dashboard's host (HomeActivity), which shows the dashboard on that tab. */
    public interface DashboardTabListener {
        void onDashboardTabSelected(int position);
    }
}
