package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones;

/**
 * A month header of the latest phones grid: its title and how many phones follow it.
 */
public class MonthSection {

    public final String month;
    public final int count;

    public MonthSection(String month, int count) {
        this.month = month;
        this.count = count;
    }
}
