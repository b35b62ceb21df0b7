package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * One channel of the channels call.
 */
public class Item {

    private Statistics statistics;

    public Statistics getStatistics() {
        return statistics;
    }
}
