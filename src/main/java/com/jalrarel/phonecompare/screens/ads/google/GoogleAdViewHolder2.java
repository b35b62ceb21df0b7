package com.jalrarel.phonecompare.screens.ads.google;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdSlot;

/**
 * Row of a Google ad slot (GoogleAdItem) in layout_ad_google_app_install: an AdMob app-install
 * native ad (icon, headline, body, call to action). The ad comes either from the slot (the
 * screen's presenter loaded it) or from the holder itself, when the screen gave it an ad unit and
 * called loadAd. Until an ad is there, and when none comes, the row stays collapsed.
 */
public class GoogleAdViewHolder2<T> extends AdSlot<T> {

    private final NativeAppInstallAdView adView;
    private final ImageView icon;
    private final TextView headline;
    private final TextView body;
    private final Button callToAction;

    private String adUnitId;
    private int style;
    private NativeAppInstallAd loadedAd;

    public GoogleAdViewHolder2(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.google_ad_view);
        icon = itemView.findViewById(R.id.google_ad_icon);
        headline = itemView.findViewById(R.id.google_ad_headline);
        body = itemView.findViewById(R.id.google_ad_body);
        callToAction = itemView.findViewById(R.id.google_ad_call_to_action);
        adView.setIconView(icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
    }

    /** The ad unit loadAd requests from. */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Background colour of the ad card, applied by applyStyle (AdMobAdUnits.REVIEW_AD_STYLE). */
    public void setStyle(int style) {
        this.style = style;
    }

    public void applyStyle() {
        adView.setBackgroundColor(style);
    }

    /**
     * Requests one app-install ad for this row from the ad unit set before; it is shown when it
     * arrives, and a failed request leaves the row collapsed.
     */
    public void loadAd() {
        new AdLoader.Builder(itemView.getContext(), adUnitId)
                .forAppInstallAd(ad -> {
                    loadedAd = ad;
                    show(ad);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (loadedAd == null) {
                            adView.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the slot's ad, or else the one this holder loaded itself, or nothing.
     */
    public void bind(T item) {
        NativeAppInstallAd ad = item instanceof GoogleAdItem ? ((GoogleAdItem) item).nativeAd : null;
        if (ad == null) {
            ad = loadedAd;
        }
        if (ad == null) {
            adView.setVisibility(View.GONE);
        } else {
            show(ad);
        }
    }

    private void show(NativeAppInstallAd ad) {
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        NativeAd.Image image = ad.getIcon();
        if (image != null) {
            icon.setImageDrawable(image.getDrawable());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        adView.setNativeAd(ad);
        adView.setVisibility(View.VISIBLE);
    }
}
