package com.jalrarel.phonecompare.screens.home;

/** Posted when the user signed in or out; loggedIn is set when the screens should reload. */
public class LoginStatusEvent {
    public boolean loggedIn;
}
