/*
 * Single shared Observable for a deal search term. setSearchDeal stores the term and notifies
 * observers, which read it through getSearchDeal.
 */
package com.jalrarel.phonecompare.Observer;

import android.text.TextUtils;

import java.util.Observable;

public class SearchDealsObserver extends Observable {

    private static SearchDealsObserver ourInstance;
    private String mSearchDeal;

    private SearchDealsObserver() {

    }

    public static SearchDealsObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new SearchDealsObserver();
        }
        return ourInstance;
    }

    public String getSearchDeal() {
        return mSearchDeal;
    }

    public void setSearchDeal(String mSearch) {
        // Terms made only of digits are not broadcast. For example, "12345" is ignored while
        // "phone 5" is stored and notified.
        if(!TextUtils.isDigitsOnly(mSearch)) {
            this.mSearchDeal = mSearch;
            setChanged();
            notifyObservers();
        }
    }
}
