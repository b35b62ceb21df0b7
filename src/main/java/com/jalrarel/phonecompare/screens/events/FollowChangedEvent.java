package com.jalrarel.phonecompare.screens.events;

/** Posted after the user followed or unfollowed a profile. */
public class FollowChangedEvent {
}
