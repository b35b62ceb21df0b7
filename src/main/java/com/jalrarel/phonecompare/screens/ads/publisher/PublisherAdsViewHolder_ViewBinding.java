/*
 * Connects both views used by PublisherAdsViewHolder, native_ad_container and publisher_adContent,
 * from the source view, and clears both fields on unbind.
 */
package com.jalrarel.phonecompare.screens.ads.publisher;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PublisherAdsViewHolder_ViewBinding implements Unbinder {
  private PublisherAdsViewHolder target;

  public PublisherAdsViewHolder_ViewBinding(PublisherAdsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type. A layout missing
    // either view fails when the holder is constructed.
    target.container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'container'", RelativeLayout.class);
    target.publisher_adContent = Utils.findRequiredViewAsType(source, R.id.publisher_adContent, "field 'publisher_adContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PublisherAdsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeat unbind throws. Both fields are then nulled so the holder no longer
    // references the views.
    this.target = null;

    target.container = null;
    target.publisher_adContent = null;
  }
}
