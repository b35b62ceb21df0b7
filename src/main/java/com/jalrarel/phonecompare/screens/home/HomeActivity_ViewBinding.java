/*
 * Looks up the home screen's content view, its two navigation panels and its drawer layout in a
 * source view, then stores them into a HomeActivity's fields. The binding holds the activity from
 * construction until the single allowed call to unbind, which sets those fields back to null.
 */
package com.jalrarel.phonecompare.screens.home;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.home_content = Utils.findRequiredView(source, R.id.home_content, "field 'home_content'");
    // The typed lookup also checks the view's class, so a layout where this ID belongs to another
    // kind of widget fails here rather than at first use.
    target.home_nav_view = Utils.findRequiredViewAsType(source, R.id.home_nav_view, "field 'home_nav_view'", NavigationView.class);
    target.home_notification_view = Utils.findRequiredViewAsType(source, R.id.home_notification_view, "field 'home_notification_view'", NavigationView.class);
    target.home_drawer_layout = Utils.findRequiredViewAsType(source, R.id.home_drawer_layout, "field 'home_drawer_layout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_content = null;
    target.home_nav_view = null;
    target.home_notification_view = null;
    target.home_drawer_layout = null;
  }
}
