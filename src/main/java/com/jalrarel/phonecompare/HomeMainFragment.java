/*
 * Builds a home screen of five icon tabs over a ViewPager whose pages come from
 * ViewPagerAdapter_HomeMainFragment, and keeps the host MainActivity's toolbar title in step with
 * the chosen tab. onCreate stores the host activity first, and onCreateView relies on it to
 * retitle the toolbar. The pager and tab strip are linked both ways: swipes move the tab highlight
 * through TabLayoutOnPageChangeListener, and tab selections move the pager, set the title and
 * report the screen name to analytics. An optional 1-based "tab_position" argument picks the
 * starting page.
 */
package com.jalrarel.phonecompare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;

public class HomeMainFragment extends Fragment {

    String LOG_TKT = "ZZZZZZZZZZ";
    ViewPager viewpager_homescreen;
    /**
     * Host activity, set in onCreate and null before it.
     */
    MainActivity activity;
    /**
     * Name last reported to analytics; it is only assigned inside onTabSelected.
     */
    String screen_name;
    /**
     * Zero-based starting page, worked out from the argument in onCreateView.
     */
    Integer tab_position=0;
    /**
     * Title for the starting page; it stays "Home" when the argument is out of range.
     */
    String tab_name="Home";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View x =  inflater.inflate(R.layout.home_main_fragment, container,false);

        viewpager_homescreen = (ViewPager) x.findViewById(R.id.viewpager_homescreen);
        TabLayout tablayout_homescreen = (TabLayout)x.findViewById(R.id.tablayout_homescreen);


        // The order of these tabs fixes positions 0 to 4 that both switch statements and the
        // argument mapping assume: search, new releases, popular, stories, events.
        tablayout_homescreen.addTab(
                tablayout_homescreen.newTab().setIcon(R.drawable.search_selector));
        tablayout_homescreen.addTab(
                tablayout_homescreen.newTab().setIcon(R.drawable.new_releases_selector));
        tablayout_homescreen.addTab(
                tablayout_homescreen.newTab().setIcon(R.drawable.popular_selector));
        tablayout_homescreen.addTab(
                tablayout_homescreen.newTab().setIcon(R.drawable.stories_selector));
        tablayout_homescreen.addTab(
                tablayout_homescreen.newTab().setIcon(R.drawable.events_selector));
        tablayout_homescreen.setTabGravity(TabLayout.GRAVITY_FILL);

        // With five pages no page is more than four away from the current one, so a limit of 5
        // keeps every page attached once created and swiping never rebuilds a tab.
        viewpager_homescreen.setOffscreenPageLimit(5);

        // The page count comes from the tab count, so the pager has exactly the five pages added
        // above.
        ViewPagerAdapter_HomeMainFragment adapter =
                new ViewPagerAdapter_HomeMainFragment(getChildFragmentManager(),
                        tablayout_homescreen.getTabCount());
        viewpager_homescreen.setAdapter(adapter);

        // Swipes update the tab highlight, which in turn fires the tab listener attached further
        // down.
        viewpager_homescreen.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout_homescreen));


        //Selecting the tab passed in the arguments (1-based) - Start
        if(getArguments()!=null) {
            // A missing key gives 1, the first tab; the value is then made zero-based, e.g. 3
            // becomes 2 (Popular).
            tab_position = getArguments().getInt("tab_position", 1);
            tab_position = tab_position - 1;

            // Values outside 1 to 5, e.g. 0 becoming -1, leave the pager on page 0 and skip the
            // retitle.
            if ((tab_position > -1) && (tab_position < 5)) {
                viewpager_homescreen.setCurrentItem(tab_position);

                switch (tab_position) {
                    case 0:
                        tab_name = "Search";
                        break;
                    case 1:
                        tab_name = "New Releases";
                        break;
                    case 2:
                        tab_name = "Popular";
                        break;
                    case 3:
                        tab_name = "Stories";
                        break;
                    case 4:
                        tab_name = "Events";
                        break;
                    default:
                        tab_name = "Home";
                        break;
                }
                // The title is set here directly because the tab listener is attached only below,
                // so this first selection triggers neither its retitle nor an analytics event.
                activity.change_toolbar_title(tab_name);
            }
        }
        //Selecting the tab passed in the arguments - End


        tablayout_homescreen.setOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // A tap moves the pager here; when a swipe caused the selection, the pager
                        // is already on this page.
                        viewpager_homescreen.setCurrentItem(tab.getPosition());

                        switch (tab.getPosition()) {
                            case 0:
                            {
                                activity.change_toolbar_title("Search");
                                screen_name="Search";
                                        break;
                                }
                            case 1:
                            {
                                activity.change_toolbar_title("New Releases");
                                screen_name="New Releases";
                                break;
                            }
                            case 2:
                            {
                                activity.change_toolbar_title("Popular");
                                screen_name="Popular";
                                    break;
                                }
                            case 3:
                            {
                                activity.change_toolbar_title("Stories");
                                screen_name="Stories";
                                    break;
                                }
                            case 4:
                            {
                                activity.change_toolbar_title("Events");
                                screen_name="Events";
                                    break;
                            }
                        }
                        // Sent on every selection, whether from a tap or a swipe, since swipes
                        // reach this method through the page change listener.
                        AppGoogleAnalytics.SendScreenName(screen_name);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        return x;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment's onCreate runs before its onCreateView, so activity is set before the code
        // above uses it; the cast requires the host to be a MainActivity.
        activity = (MainActivity) getActivity();

        // This cast fails unless the application class is MainApplication.
        com.jalrarel.phonecompare.Application.MainApplication application = (com.jalrarel.phonecompare.Application.MainApplication)activity.getApplication();
    }


}
