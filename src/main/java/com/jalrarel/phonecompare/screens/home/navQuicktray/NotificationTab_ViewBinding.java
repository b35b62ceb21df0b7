/*
 * Binds NotificationTab's tab strip and pager fields from the inflated layout, failing with the
 * quoted field description if either id is missing, and sets both to null again on unbind.
 */
package com.jalrarel.phonecompare.screens.home.navQuicktray;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class NotificationTab_ViewBinding implements Unbinder {
  private NotificationTab target;

  public NotificationTab_ViewBinding(NotificationTab target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.notification_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.notification_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NotificationTab target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
