/*
 * Butter Knife binding for the specs fragment's root view. The constructor finds the list, the
 * capture container and the included progress root by id and writes them into the fragment, and
 * unbind nulls all three, throwing if it is called a second time.
 */
package com.jalrarel.phonecompare.screens.product.specs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsFragment_ViewBinding implements Unbinder {
  private SpecsFragment target;

  public SpecsFragment_ViewBinding(SpecsFragment target, View source) {
    this.target = target;

    target.rvSpecsList = Utils.findRequiredViewAsType(source, R.id.specs_rvSpecsList, "field 'rvSpecsList'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // Bound as a plain View, because the fragment binds the ProgressBar inside it through a
    // separate holder.
    target.specs_progress = Utils.findRequiredView(source, R.id.specs_progress, "field 'specs_progress'");
  }

  @Override
  public void unbind() {
    SpecsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpecsList = null;
    target.container = null;
    target.specs_progress = null;
  }
}
