/*
 * Connects PublisherAdsHorizontalViewHolder.container to the native_ad_container RelativeLayout in
 * the source view, and clears it on unbind.
 */
package com.jalrarel.phonecompare.screens.ads.publisher;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PublisherAdsHorizontalViewHolder_ViewBinding implements Unbinder {
    private PublisherAdsHorizontalViewHolder target;

    public PublisherAdsHorizontalViewHolder_ViewBinding(PublisherAdsHorizontalViewHolder target, View source) {
        this.target = target;

        // This throws when native_ad_container is missing from the source view or is not a
        // RelativeLayout.
        target.container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PublisherAdsHorizontalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a second unbind call fails with IllegalStateException.
        this.target = null;

        target.container = null;
    }
}
