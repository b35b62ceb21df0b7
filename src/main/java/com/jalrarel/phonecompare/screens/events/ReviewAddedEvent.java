package com.jalrarel.phonecompare.screens.events;

/** Posted after a review was saved, with the HTTP status of the save (200 when it succeeded). */
public class ReviewAddedEvent {
    public int statusCode;

    public ReviewAddedEvent(int statusCode) {
        this.statusCode = statusCode;
    }
}
