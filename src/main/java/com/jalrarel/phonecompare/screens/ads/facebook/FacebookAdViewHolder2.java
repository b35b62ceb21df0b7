package com.jalrarel.phonecompare.screens.ads.facebook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdBase;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdSlot;

import java.util.Arrays;

/**
 * Row of a Facebook ad slot (FacebookAdItem) in any of the Facebook ad layouts
 * (layout_ad_facebook, layout_ad_facebook_banner_no_card, layout_ad_facebook_container). The
 * adapter calls bind for the row's item: a loaded native ad is shown (icon, title, body, call to
 * action, AdChoices badge; title and button take the clicks); an empty slot keeps the row
 * collapsed, so a slot that never gets an ad leaves no gap in the list.
 */
public class FacebookAdViewHolder2<T> extends AdSlot<T> {

    private final View content;
    private final ImageView icon;
    private final TextView title;
    private final TextView body;
    private final Button callToAction;
    private final LinearLayout adChoicesContainer;
    private NativeAdBase shownAd;

    public FacebookAdViewHolder2(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.fb_ad_content);
        icon = itemView.findViewById(R.id.fb_ad_icon);
        title = itemView.findViewById(R.id.fb_ad_title);
        body = itemView.findViewById(R.id.fb_ad_body);
        callToAction = itemView.findViewById(R.id.fb_ad_call_to_action);
        adChoicesContainer = itemView.findViewById(R.id.fb_ad_choices_container);
    }

    public void bind(T item) {
        NativeAdBase ad = item instanceof FacebookAdItem ? ((FacebookAdItem) item).nativeAd : null;
        if (shownAd != null && shownAd != ad) {
            shownAd.unregisterView();
            shownAd = null;
        }
        if (ad == null || !ad.isAdLoaded()) {
            content.setVisibility(View.GONE);
            return;
        }

        title.setText(ad.getAdTitle());
        body.setText(ad.getAdBody());
        callToAction.setText(ad.getAdCallToAction());
        NativeAdBase.downloadAndDisplayImage(ad.getAdIcon(), icon);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdChoicesView(itemView.getContext(), ad, true));
        ad.registerViewForInteraction(content, Arrays.<View>asList(title, callToAction));
        shownAd = ad;
        content.setVisibility(View.VISIBLE);
    }
}
