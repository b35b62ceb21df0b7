package com.jalrarel.phonecompare.screens.home;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeActivity$IncludedToolbarLayout_ViewBinding implements Unbinder {
  private HomeActivity.IncludedToolbarLayout toolbarLayout;

  public HomeActivity$IncludedToolbarLayout_ViewBinding(HomeActivity.IncludedToolbarLayout target, View source) {
    this.toolbarLayout = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeActivity.IncludedToolbarLayout target = toolbarLayout;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    toolbarLayout = null;

    target.toolbar = null;
  }
}
