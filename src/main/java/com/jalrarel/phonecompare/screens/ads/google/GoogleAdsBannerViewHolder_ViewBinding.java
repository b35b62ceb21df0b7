/*
 * Connects GoogleAdsBannerViewHolder.container to the banner_container LinearLayout found in the
 * source view, and clears the field when unbound.
 */
package com.jalrarel.phonecompare.screens.ads.google;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class GoogleAdsBannerViewHolder_ViewBinding implements Unbinder {
    private GoogleAdsBannerViewHolder target;

    public GoogleAdsBannerViewHolder_ViewBinding(GoogleAdsBannerViewHolder target, View source) {
        this.target = target;

        // This fails with an exception when the id is absent or the view is not a LinearLayout.
        target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoogleAdsBannerViewHolder target = this.target;
        // Unbinding twice throws, because the first unbind clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
    }
}
