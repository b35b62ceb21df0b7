package com.jalrarel.phonecompare.screens.home.navMaster;

import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.NavItem;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * The navigation drawer as its presenter sees it.
 */
public interface NavView {

    void showNavItems(List<NavItem> navItems);

    /** Gives the item at groupPosition (of groupCount items) its children. */
    void updateChildren(int groupPosition, int groupCount, List<Child> children);

    /** The index of the Articles item among the given titles, -1 when there is none. */
    int findArticlesIndex(String[] items);

    void clearNavItems();

    void showUserHeader(String userName, String userEmail, RequestCreator requestCreator);

    void showGuestHeader();

    void navigateToProfile(LoginResponse response);
}
