/*
 * Single shared Observable for a web view's loading progress. setWetProgress stores the value and
 * notifies observers, which read it through getWebProgress.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class StoryWebViewObserver extends Observable {

    private static StoryWebViewObserver ourInstance;
    private int webProgress;

    public int getWebProgress() {
        return webProgress;
    }

    private StoryWebViewObserver() {

    }

    public static StoryWebViewObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new StoryWebViewObserver();
        }
        return ourInstance;
    }

    public void setWetProgress(int webProgress) {
        // Zero is filtered out. For example, 45 is stored and broadcast, while 0 keeps the prior
        // value and notifies nobody.
        if(webProgress != 0) {
            this.webProgress = webProgress;
            setChanged();
            notifyObservers();
        }
    }
}
