package com.jalrarel.phonecompare.screens.events;

/**
 * Posted when the ad mode changes (the ad job chose a network, or a subscription removed the
 * ads); enabled is set on every change, and lists that show ads rebuild themselves.
 */
public class AdStatusEvent {
    public boolean enabled;
}
