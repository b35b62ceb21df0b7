/*
 * Single shared Observable that passes a NativeAd and a list position to observers. setAds stores
 * both and notifies, and observers read them through getAds and getPosition.
 */
package com.jalrarel.phonecompare.Observer;

import com.facebook.ads.NativeAd;

import java.util.Observable;

public class ProductStoriesAdsObserver extends Observable {

    private static ProductStoriesAdsObserver ourInstance;
    private NativeAd Ads;
    private int position;

    public int getPosition() {
        return position;
    }

    public NativeAd getAds() {
        return Ads;
    }

    private ProductStoriesAdsObserver() {

    }

    public static ProductStoriesAdsObserver getInstance() {
        if(ourInstance == null){
            ourInstance =  new ProductStoriesAdsObserver();
        }
        return ourInstance;
    }


    public void setAds(NativeAd Ads, int i) {
        // There is no null check, so a null ad and any position are stored and broadcast.
        this.Ads = Ads;
        this.position = i;
        setChanged();
        notifyObservers();
    }
}
