package com.jalrarel.phonecompare.screens.events;

/** Posted after a country was saved in the session. */
public class CountrySelectedEvent {
    public boolean selected;
}
