/*
 * Binds ProfileSearchFragment's three view fields from the inflated layout and clears them on
 * unbind. The findRequiredView calls throw if an id is missing or has the wrong type. So the
 * layout must contain search_etValue as an EditText, search_rvProfile as a RecyclerView, and
 * search_profile_progress. A second unbind throws.
 */
package com.jalrarel.phonecompare.screens.search.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProfileSearchFragment_ViewBinding implements Unbinder {
  private ProfileSearchFragment target;

  public ProfileSearchFragment_ViewBinding(ProfileSearchFragment target, View source) {
    this.target = target;

    target.etValue = Utils.findRequiredViewAsType(source, R.id.search_etValue, "field 'etValue'", EditText.class);
    target.rvProfile = Utils.findRequiredViewAsType(source, R.id.search_rvProfile, "field 'rvProfile'", RecyclerView.class);
    target.search_profile_progress = Utils.findRequiredView(source, R.id.search_profile_progress, "field 'search_profile_progress'");
  }

  @Override
  public void unbind() {
    ProfileSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;
    target.rvProfile = null;
    target.search_profile_progress = null;
  }
}
