package com.jalrarel.phonecompare.screens.events;

/** Posted after a currency was saved in the session. */
public class CurrencySelectedEvent {
    public boolean selected;
}
