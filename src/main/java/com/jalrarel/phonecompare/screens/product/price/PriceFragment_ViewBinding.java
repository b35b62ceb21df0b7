/*
 * Wires a PriceFragment to its tab strip, view pager and progress view, all found in one source
 * view, and drops all three references on unbind; each binding instance serves one bind and one
 * unbind.
 */
package com.jalrarel.phonecompare.screens.product.price;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class PriceFragment_ViewBinding implements Unbinder {
  private PriceFragment target;

  public PriceFragment_ViewBinding(PriceFragment target, View source) {
    this.target = target;

    target.price_tabView = Utils.findRequiredViewAsType(source, R.id.price_tabView, "field 'price_tabView'", TabLayout.class);
    target.price_vpView = Utils.findRequiredViewAsType(source, R.id.price_vpView, "field 'price_vpView'", ViewPager.class);
    // Bound as a plain View with no type check, unlike the tab and pager lookups, which also
    // verify the class.
    target.price_progress = Utils.findRequiredView(source, R.id.price_progress, "field 'price_progress'");
  }

  @Override
  public void unbind() {
    PriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_tabView = null;
    target.price_vpView = null;
    target.price_progress = null;
  }
}
