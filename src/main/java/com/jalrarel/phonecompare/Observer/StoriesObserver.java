/*
 * Single shared Observable that passes an Entity_Stories to observers. setmStories stores it and
 * notifies, and observers read it through getmStories.
 */
package com.jalrarel.phonecompare.Observer;

import com.jalrarel.phonecompare.Database.Entity_Stories;

import java.util.Observable;

public class StoriesObserver extends Observable {

    private static StoriesObserver ourInstance;
    private Entity_Stories mStories;

    public Entity_Stories getmStories() {
        return mStories;
    }

    private StoriesObserver() {

    }

    public static StoriesObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new StoriesObserver();
        }
        return ourInstance;
    }

    public void setmStories(Entity_Stories mStories) {
        // A null story is ignored, and the previously stored one stays available.
        if(mStories != null) {
            this.mStories = mStories;
            setChanged();
            notifyObservers();
        }
    }
}
