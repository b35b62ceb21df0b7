package com.jalrarel.phonecompare.screens.ads;

/**
 * The ad side of a list screen's presenter, handed to the screen's adapters. After the rows and
 * their empty ad slots are in the list, loadAds requests the first ad; the screen puts each ad
 * that arrives into the first empty slot of its type and then calls loadNextAd for that type,
 * until the last slot is filled. So ads load one after another, never all at once.
 */
public interface AdsPresenter {

    /** Requests the first ad for the list's slots, from the network the session's ad mode names. */
    void loadAds();

    /** Requests the next ad for slots of this view type (2 Facebook, 3 Google, 4 publisher). */
    void loadNextAd(int viewType);

    /**
     * As loadAds, for a screen with several lists; the tag names the list ("overview_article",
     * "overview_video", "overview_widget"). A presenter with one list takes no notice of it.
     */
    default void loadAds(String listTag) {
        loadAds();
    }

    /** As loadNextAd, for the list the tag names. */
    default void loadNextAd(int viewType, String listTag) {
        loadNextAd(viewType);
    }
}
