/*
 * Single shared Observable for a ReviewDetails whose like or dislike state changed. setmReview
 * stores the object and notifies observers, which read it through getmReview.
 */
package com.jalrarel.phonecompare.Observer;

import com.jalrarel.phonecompare.Pojo.ReviewDetails;

import java.util.Observable;

public class ReviewLikeDislikeObserver extends Observable {

    private static ReviewLikeDislikeObserver ourInstance;
    private ReviewDetails mReview;

    private ReviewLikeDislikeObserver() {
    }

    public static ReviewLikeDislikeObserver getInstance() {
        if (ourInstance == null) {
            ourInstance = new ReviewLikeDislikeObserver();
        }
        return ourInstance;
    }

    public ReviewDetails getmReview() {
        return mReview;
    }

    public void setmReview(ReviewDetails mObj) {
        // A null object is skipped, so observers always receive the last non-null details.
        if (mObj != null) {
            this.mReview = mObj;
            setChanged();
            notifyObservers();
        }
    }
}
