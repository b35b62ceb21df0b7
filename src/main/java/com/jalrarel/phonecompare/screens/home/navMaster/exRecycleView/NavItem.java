package com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of the navigation drawer: its title and, for the Articles item, the categories shown
 * under it when it is expanded.
 */
public class NavItem {
    public String title;
    public boolean expanded;
    private List<Child> children = new ArrayList<>();

    public NavItem(String title) {
        this.title = title;
    }

    public List<Child> getChildren() {
        return children;
    }

    public void setChildren(List<Child> children) {
        this.children = children != null ? children : new ArrayList<Child>();
    }
}
