/*
 * Single shared Observable for follow changes. setFollowing records a target id and its follow
 * state, then notifies observers, which read both through the getters. The instance is created
 * lazily by getInstance.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class FollowObserver extends Observable {

    private static FollowObserver ourInstance;
    private String isFollowing;
    private String targetId;

    private FollowObserver() {

    }

    public static FollowObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new FollowObserver();
        }
        return ourInstance;
    }

    public String getisFollowing() {
        return isFollowing;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setFollowing(String target_id, String isFollowing) {
        // A null target or null state is ignored entirely, so the previous pair stays in place and
        // observers hear nothing.
        if(target_id != null && isFollowing != null) {
            this.isFollowing = isFollowing;
            this.targetId = target_id;
            setChanged();
            notifyObservers();
        }
    }
}
