/*
 * Finds the progress bar and AffiliateWebView in the inflated layout for AffiliateWeb and assigns
 * them to its fields; unbind nulls both and throws if repeated.
 */
package com.jalrarel.phonecompare.screens.product.price.fragments.affiliateWeb;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.browser.AffiliateWebView;

public class AffiliateWeb_ViewBinding implements Unbinder {
  private AffiliateWeb target;

  public AffiliateWeb_ViewBinding(AffiliateWeb target, View source) {
    this.target = target;

    target.affiliate_webView_pb = Utils.findRequiredViewAsType(source, R.id.affiliate_webView_pb, "field 'affiliate_webView_pb'", ProgressBar.class);
    // Fails here unless the id resolves to an AffiliateWebView, so loadUrl in AffiliateWeb can
    // rely on the field being set after binding.
    target.affiliate_webView = Utils.findRequiredViewAsType(source, R.id.affiliate_webView, "field 'affiliate_webView'", AffiliateWebView.class);
  }

  @Override
  public void unbind() {
    AffiliateWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.affiliate_webView_pb = null;
    target.affiliate_webView = null;
  }
}
