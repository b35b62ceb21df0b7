package com.jalrarel.phonecompare.Pojo.com.youtube.pojo;

/**
 * Channel statistics. The API sends counts as text.
 */
public class Statistics {

    private String subscriberCount;

    public String getSubscriberCount() {
        return subscriberCount;
    }
}
