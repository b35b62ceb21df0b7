/*
 * Single shared Observable for the selected country id. setCountry stores the id and notifies
 * observers, which read it through getCountryId.
 */
package com.jalrarel.phonecompare.Observer;

import java.util.Observable;

public class CountryChangeObserver extends Observable {

    private static CountryChangeObserver ourInstance;
    private int countryId;

    public int getCountryId() {
        return countryId;
    }

    private CountryChangeObserver() {

    }

    public static CountryChangeObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new CountryChangeObserver();
        }
        return ourInstance;
    }

    public void setCountry(int countryId) {
        // The id is not compared with the old one, so setting the same country twice notifies
        // twice.
        this.countryId = countryId;
        setChanged();
        notifyObservers();
    }
}
