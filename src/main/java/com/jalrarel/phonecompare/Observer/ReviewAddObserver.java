/*
 * Single shared Observable signalling that a review was added for a product. setReviewAdded stores
 * the product id and notifies observers, which read it with getProductId.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class ReviewAddObserver extends Observable {

    private static ReviewAddObserver ourInstance;
    private String isAdded;
    private String productId;

    public String getProductId() {
        return productId;
    }

    private ReviewAddObserver() {

    }

    public static ReviewAddObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new ReviewAddObserver();
        }
        return ourInstance;
    }

    public void setReviewAdded(String productId) {
        // A null product id is ignored, and the last id and observers stay untouched.
        if(productId != null) {
            this.productId = productId;
            setChanged();
            notifyObservers();
        }
    }
}
