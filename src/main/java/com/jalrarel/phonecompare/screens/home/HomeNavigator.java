package com.jalrarel.phonecompare.screens.home;

/**
 * The home screen as the drawer sees it: switches the content to the screen a nav item names.
 */
public interface HomeNavigator {

    /** @param selectedItem the nav item's title, one of the R.string.nav_* texts */
    void navigateTo(String selectedItem);
}
