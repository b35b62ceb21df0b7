package com.jalrarel.phonecompare.screens.events;

/** Posted with the text to search the open affiliate store for. */
public class SearchQueryEvent {
    public final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }
}
