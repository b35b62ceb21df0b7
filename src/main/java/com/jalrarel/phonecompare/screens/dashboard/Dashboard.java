/*
 * Shows a bottom navigation bar above a pager, and keeps the two on the same tab. onCreateView
 * inflates the layout, binds both views, styles the bar and builds its items from a menu resource.
 * onViewReady later records the item count as "tabCount" in the fragment's arguments and hands
 * them to DashboardPagerAdapter. It then wires the listeners and moves to the requested tab. A tab
 * tap moves the pager, and a page change moves the bar back. Both paths ask HomeActivity to set
 * the title for that position.
 */
package com.jalrarel.phonecompare.screens.dashboard;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.home.HomeActivity;

public class Dashboard extends BaseFragment implements AHBottomNavigation.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.dashboard_view_pager)
    AHBottomNavigationViewPager ahNavigationViewPager;

    @BindView(R.id.dashboard_bottom_navigation)
    public AHBottomNavigation ahBottomNavigation;

    /**
     * Set only in onViewReady, and only when the fragment has arguments; otherwise it stays null
     * and the pager gets a null adapter.
     */
    private DashboardPagerAdapter pagerAdapter;
    /**
     * Filled from pagerAdapter.currentFragment inside onTabSelected; the shown code does not read
     * it anywhere else.
     */
    private Fragment selectedFragment;

    /**
     * "tab_position" picks the tab first shown in onViewReady. The whole bundle, including
     * "deal_tab_position", is handed to DashboardPagerAdapter.
     */
    public static Dashboard newInstance(int tab_position, int deal_tab_position) {
        Dashboard fragment = new Dashboard();
        Bundle args = new Bundle();
        args.putInt("tab_position", tab_position);
        args.putInt("deal_tab_position", deal_tab_position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Fills ahNavigationViewPager and ahBottomNavigation through Dashboard_ViewBinding; the
        // returned Unbinder is kept in the inherited unbinder field so the bindings can be cleared
        // later.
        unbinder = ButterKnife.bind(this, view);

        // Below API 21, AppCompat needs this switch to load vector drawables from resources. It is
        // set before the menu below is turned into bar items.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        ahBottomNavigation.setDefaultBackgroundColor(context.getResources()
                .getColor(R.color.white));
        // Keeps the bar fixed in place instead of sliding it away as content scrolls.
        ahBottomNavigation.setBehaviorTranslationEnabled(false);
        ahBottomNavigation.setAccentColor(context.getResources().getColor(R.color.icon_selected));
        ahBottomNavigation.setInactiveColor(context.getResources().getColor(R.color.icon_unselected));
        // Forces icons to take the accent or inactive color, so the selected and unselected tabs
        // differ by tint.
        ahBottomNavigation.setForceTint(true);
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // With coloring off, the bar keeps the white default background set above rather than a
        // color per item.
        ahBottomNavigation.setColored(false);

        // Builds the navigation items from the menu and puts them on the bottom navigation, in
        // place of any items it already has.
        new AHBottomNavigationAdapter(getActivity(), R.menu.menu_dashboard_bottom_navigation)
                .setupWithBottomNavigation(ahBottomNavigation);

        return view;
    }

    @Override
    public final void onViewReady(View view) {
        if (getArguments() != null) {
            // The items were added in onCreateView, so the count is known here; a menu with four
            // entries gives "tabCount" 4 to the adapter.
            getArguments().putInt("tabCount", ahBottomNavigation.getItemsCount());
            pagerAdapter = new DashboardPagerAdapter(getChildFragmentManager(), getArguments());
            // Swiping is turned off, so pages change only through the bar or selectTab.
            ahNavigationViewPager.setPagingEnabled(false);
        }
        ahBottomNavigation.setOnTabSelectedListener(this);
        ahNavigationViewPager.addOnPageChangeListener(this);
        // Pages within five positions of the current one stay created, so switching between nearby
        // tabs does not rebuild their fragments.
        ahNavigationViewPager.setOffscreenPageLimit(5);
        ahNavigationViewPager.setAdapter(pagerAdapter);
        ((HomeActivity) getActivity()).setTitleForTab(0);
        if (getArguments() != null) {
            // Falls back to the first tab when no position was passed. The pager keeps a position
            // only once it has its pages, so this follows setAdapter.
            selectTab(getArguments().getInt("tab_position", 0));
        }
    }

    /**
     * Moves the bar and the pager together. When the position differs from the current page, the
     * pager's change also reaches onPageSelected, which updates the title.
     */
    public final void selectTab(int tabPosition) {
        ahBottomNavigation.setCurrentItem(tabPosition);
        ahNavigationViewPager.setCurrentItem(tabPosition);
    }

    /**
     * Runs when the user taps a tab. A tap on the tab already shown (wasSelected) only refreshes
     * the title. Any other tap jumps the pager to that page without animation. Returning true in
     * every branch lets the bar mark the tapped tab as selected.
     */
    @Override
    public final boolean onTabSelected(
            int position, boolean wasSelected) {
        ((HomeActivity) getActivity()).setTitleForTab(position);
        if (selectedFragment == null) {
            selectedFragment = pagerAdapter.currentFragment;
        }

        if (wasSelected) return true;

        ahNavigationViewPager.setCurrentItem(position, false);

        if (selectedFragment == null)
            return true;

        // Only reached when selectedFragment was already set before this tap, so the first tap
        // just captures it and later taps refresh it after the page change.
        selectedFragment = pagerAdapter.currentFragment;
        return true;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Keeps the bar in step with the pager, for example after selectTab or the jump in
     * onTabSelected.
     */
    @Override
    public void onPageSelected(int i) {
        ((HomeActivity) getActivity()).setTitleForTab(i);

        ahBottomNavigation.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Reports the same name whatever tab is showing.
     */
    @Override
    public final String getScreenName() {
        return "Home";
    }

    /**
     * This is the inherited single-argument callback, separate from the bar's two-argument
     * listener above, and it does nothing here.
     */
    @Override
    public final void onTabSelected(int event) {

    }

    /**
     * Nothing is loaded lazily by this screen itself; content comes from the pager's fragments.
     */
    @Override
    public final void loadIfNeeded() {
    }
}
