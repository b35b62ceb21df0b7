// Stand-in for Facebook Audience Network (not served): an ad unit.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
