/*
 * Single shared Observable that hands a newly added Review to observers. setReviewAdded stores the
 * review and notifies, and observers fetch it with getmReview.
 */
package com.jalrarel.phonecompare.Observer;

import com.jalrarel.phonecompare.Pojo.Review;

import java.util.Observable;

public class NewReviewAddObserver extends Observable {

    private static NewReviewAddObserver ourInstance;
    private Review mReview;

    public Review getmReview() {
        return mReview;
    }

    private NewReviewAddObserver() {
    }

    public static NewReviewAddObserver getInstance() {
        if (ourInstance == null) {
            ourInstance = new NewReviewAddObserver();
        }
        return ourInstance;
    }

    public void setReviewAdded(Review mReview) {
        // The review must not be null, because its product_id is read here. A review with a null
        // product_id is dropped without notifying.
        if (mReview.product_id != null) {
            this.mReview = mReview;
            setChanged();
            notifyObservers();
        }
    }
}
