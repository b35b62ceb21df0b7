/*
 * Connects a group header row holder to its layout. The constructor finds the required title view
 * by id and assigns it to the holder, and unbind clears that field again.
 */
package com.jalrarel.phonecompare.screens.product.specs.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ComparisionGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private ComparisionGroupHeaderViewHolder target;

  public ComparisionGroupHeaderViewHolder_ViewBinding(ComparisionGroupHeaderViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ComparisionGroupHeaderViewHolder target = this.target;
    // Only the first unbind succeeds, because the target reference is cleared before the fields; a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
