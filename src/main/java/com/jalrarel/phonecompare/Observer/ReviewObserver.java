/*
 * Single shared Observable that passes a Review to observers. setmReview stores it and notifies,
 * and observers read it through getmReview.
 */
package com.jalrarel.phonecompare.Observer;

import com.jalrarel.phonecompare.Pojo.Review;

import java.util.Observable;

public class ReviewObserver extends Observable {

    private static ReviewObserver ourInstance;
    private Review mReview;

    public Review getmReview() {
        return mReview;
    }

    private ReviewObserver() {

    }

    public static ReviewObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new ReviewObserver();
        }
        return ourInstance;
    }

    public void setmReview(Review review) {
        // Null reviews are ignored without notifying.
        if(review != null) {
            this.mReview = review;
            setChanged();
            notifyObservers();
        }
    }
}
