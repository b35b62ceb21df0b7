package com.jalrarel.phonecompare.screens.base;

/** A section heading row in a list, e.g. "Best Deals" in the comparison. */
public class GroupHeader {
    public final String title;

    public GroupHeader(String title) {
        this.title = title;
    }
}
