package com.jalrarel.phonecompare.screens.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class HomeActivity$IncludedContentLayout_ViewBinding implements Unbinder {
  private HomeActivity.IncludedContentLayout contentLayout;

  public HomeActivity$IncludedContentLayout_ViewBinding(HomeActivity.IncludedContentLayout target, View source) {
    this.contentLayout = target;

    target.home_container = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'home_container'", FrameLayout.class);
    target.content_toolbar = Utils.findRequiredView(source, R.id.content_toolbar, "field 'content_toolbar'");
  }

  @Override
  public void unbind() {
    HomeActivity.IncludedContentLayout target = contentLayout;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    contentLayout = null;

    target.home_container = null;
    target.content_toolbar = null;
  }
}
