/*
 * Hosts five swipeable pages (Home, Latest, Deals, Top Charts, Feeds) in a ViewPager and pairs
 * them with an AHBottomNavigation bar. onCreate must run first, because it stores the MainActivity
 * that onCreateView and the tab listener use to change the toolbar title. The fragment's arguments
 * may pick the first tab, given as a 1-based tab_position, and a deals_tab_value that is handed to
 * the pager adapter. Picking a tab moves the pager, sets the title and reports the screen name to
 * analytics. Picking the tab that is already selected refreshes that page instead. Back presses
 * are passed to the Deals page when it is showing.
 */
package com.jalrarel.phonecompare.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.Adapter.ViewPagerAdapter_HomeMainFragment;
import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Interface.OnBackPressedListener;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeMainFragment extends Fragment implements OnBackPressedListener
{

    /**
     * Built in onCreateView only after the tab listener is registered, so the listener reads it
     * when a tab is picked, not when it is created.
     */
    ViewPagerAdapter_HomeMainFragment adapter;
    /**
     * Cached page used by the reselect-to-refresh path. It is filled lazily when null and updated
     * after each tab switch.
     */
    Fragment currentFragment;
    /**
     * Set in onCreate as a cast of the host activity. A host that is not a MainActivity fails
     * there.
     */
    MainActivity activity;
    SessionManager manager;
    HashMap<String, String> userDetails;
    String screen_name;
    String LOG_TKT = "ZZZZZZZZZZ";
    AHBottomNavigation tablayout_homescreen;
    /**
     * Zero-based pager index. It is derived from the 1-based "tab_position" argument.
     */
    Integer tab_position=0;
    Integer deals_tab_position=0;
    String tab_name="Home";
    private AdView adView;
    ViewPager viewpager_homescreen;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.home_main_fragment, container, false);

        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();

        viewpager_homescreen = (ViewPager)view.findViewById(R.id.viewpager_homescreen);
        tablayout_homescreen = (AHBottomNavigation)view.findViewById(R.id.tablayout_homescreen);


        // Item order fixes the tab indexes that both switch statements in the listener rely on: 0
        // Home, 1 Latest, 2 Deals, 3 Top Charts, 4 Feeds.
        AHBottomNavigationItem home = new AHBottomNavigationItem("Home", R.drawable.icr_home, R.color.white);
        AHBottomNavigationItem latest = new AHBottomNavigationItem("Latest", R.drawable.new_releases, R.color.white);
        AHBottomNavigationItem deals = new AHBottomNavigationItem("Deals", R.drawable.icr_deals_new, R.color.white);
        AHBottomNavigationItem topCharts = new AHBottomNavigationItem("Top Charts", R.drawable.popular, R.color.white);
        AHBottomNavigationItem feeds=new AHBottomNavigationItem("Feeds",R.drawable.icr_feeds,R.color.white);

        // The list is a field that outlives the view, so it is emptied first. Otherwise a
        // recreated view would add five more items each time.
        bottomNavigationItems.clear();
        bottomNavigationItems.add(home);
        bottomNavigationItems.add(latest);
        bottomNavigationItems.add(deals);
        bottomNavigationItems.add(topCharts);
        bottomNavigationItems.add(feeds);
        tablayout_homescreen.setTranslucentNavigationEnabled(false);



        tablayout_homescreen.setBehaviorTranslationEnabled(true);

        // Set background color
        tablayout_homescreen.setDefaultBackgroundColor(ContextCompat.getColor(getActivity(), R.color.homeScreenTabDefaultBackgroundColor));

        // Change colors
        tablayout_homescreen.setAccentColor(ContextCompat.getColor(getActivity(), R.color.homeScreenTabAccentColor));
        tablayout_homescreen.setInactiveColor(ContextCompat.getColor(getActivity(), R.color.homeScreenTabInactiveColor));

        tablayout_homescreen.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Returning true accepts the selection. Every path through this listener returns true.
        tablayout_homescreen.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                 // The first selection can arrive before currentFragment has been set, so the
                 // adapter's current page is used.
                 if(currentFragment == null)
                    currentFragment = adapter.getCurrentFragment();
                        // Reselecting a tab refreshes its page
                        if (wasSelected)
                        {
                            // The cast picks the page type by position. If currentFragment is
                            // another type, the ClassCastException is printed and the code falls
                            // through to a normal page switch. A successful refresh returns early,
                            // so the pager, the title and analytics are left unchanged.
                            switch (position) {
                                case 0:
                                    try {
                                        ((Home) currentFragment).refresh();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    try {
                                        ((NewReleases) currentFragment).refresh();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 2:
                                    try {
                                        ((DealsViewAllFragment) currentFragment).refresh();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 3:
                                    try {
                                        ((Popular) currentFragment).refresh();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 4:
                                    try {
                                        ((ReviewFeeds) currentFragment).refresh();
                                        return true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                // currentFragment is re-read only after the pager has moved, so it matches the
                // newly selected page.
                viewpager_homescreen.setCurrentItem(position);
                currentFragment = adapter.getCurrentFragment();
                switch (position) {
                    case 0:
                        activity.change_toolbar_title("Home");
                        screen_name="Home";
                        break;

                    case 1:
                        activity.change_toolbar_title("Latest");
                        screen_name="Latest";
                        break;
                    case 2:
                        activity.change_toolbar_title("Deals");
                        screen_name="Deals";
                        break;

                        case 3:
                        activity.change_toolbar_title("Top Charts");
                        screen_name="Top Charts";
                        break;

                    case 4:
                        activity.change_toolbar_title("Feeds");
                        screen_name ="Feeds";
                        break;
                }
                // If the position is not 0 to 4, screen_name keeps its previous value and is sent
                // again.
                AppGoogleAnalytics.SendScreenName(screen_name);
                return true;
            }

        });
        // Swiping the pager moves the bar's highlight to the same index, so the bar and the pages
        // stay in step in both directions.
        viewpager_homescreen.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                tablayout_homescreen.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        if(getArguments()!=null) {
            final String deals_tab_value=getArguments().getString("deals_tab_value");
            // The key is 1-based, and a missing key defaults to 1. Example: 3 gives index 2, which
            // is Deals, and a missing key gives 0, which is Home.
            tab_position = getArguments().getInt("tab_position", 1) - 1;
            // Only indexes 0 to 4 change the toolbar title. Any other value is still passed to
            // setCurrentItem below.
            if (tab_position > -1 && tab_position < 5) {
                switch (tab_position) {
                    case 0:
                        tab_name = "Home";
                        break;
                    case 1:
                        tab_name = "Latest";
                        break;
                    case 2:
                        tab_name = "Deals";
                        break;
                    case 3:
                        tab_name = "Top Charts";
                        break;
                    case 4:
                        tab_name = "Feeds";
                        break;
                    default:
                        tab_name = "Home";
                }
                activity.change_toolbar_title(tab_name);
            }

            // Items must be added before getItemsCount is read for the adapter's page count, which
            // is 5 here.
            tablayout_homescreen.addItems(bottomNavigationItems);

            // A limit of 4 with five pages keeps every other page alive beside the current one, so
            // switching tabs does not recreate pages.
            viewpager_homescreen.setOffscreenPageLimit(4);

            // The page count comes from the bar, so the bar's items and the adapter's pages stay
            // the same length.
            adapter = new ViewPagerAdapter_HomeMainFragment(getChildFragmentManager(), tablayout_homescreen.getItemsCount(),getActivity() ,deals_tab_value);

            viewpager_homescreen.setAdapter(adapter);
            // Sets the pager first and then reads currentFragment, so the cached page is the one
            // for the requested tab. The bar is set to the same index afterwards.
            viewpager_homescreen.setCurrentItem(tab_position);
            currentFragment = adapter.getCurrentFragment();
            tablayout_homescreen.setCurrentItem(tab_position);


        }
        else
        {
            tablayout_homescreen.addItems(bottomNavigationItems);
            viewpager_homescreen.setOffscreenPageLimit(4);

            // Without arguments, the child fragment manager is also used and the Deals value is an
            // empty string.
            adapter = new ViewPagerAdapter_HomeMainFragment(getChildFragmentManager(), tablayout_homescreen.getItemsCount(),getActivity() ,"");

            viewpager_homescreen.setAdapter(adapter);

            // Without arguments the screen always opens on Home at index 0.
            viewpager_homescreen.setCurrentItem(0);
            currentFragment = adapter.getCurrentFragment();
            tablayout_homescreen.setCurrentItem(0);

        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();

        // The application object must be a MainApplication, or this cast throws.
        MainApplication application = (MainApplication) activity.getApplication();

    }
    /**
     * true shows the bar and false hides it, both animated. onCreateView must have run, because
     * the bar reference is set there.
     */
    public void showOrHideBottomNavigation(boolean showOrHide) {

        if (showOrHide)
            tablayout_homescreen.restoreBottomNavigation(true);
        else
            tablayout_homescreen.hideBottomNavigation(true);
    }

    @Override
    public void onDestroy() {
        // adView is only destroyed when it has been set.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public int onBackPressed() {

        // 1 is the result whenever the Deals page does not handle the back press. This covers any
        // other page and any exception.
        int page_no =1;
        try {
            Integer page_number = viewpager_homescreen.getCurrentItem();

            // Index 2 is the Deals page in the item order above. The instanceof check guards the
            // cast.
            if (page_number == 2) {
                if (adapter.getCurrentFragment() instanceof DealsViewAllFragment) {
                    DealsViewAllFragment deals = (DealsViewAllFragment) adapter.getCurrentFragment();
                    page_no = deals.onBackPressed();
                }
            }
        }
        catch (Exception e) {}

        return page_no;
    }
}
