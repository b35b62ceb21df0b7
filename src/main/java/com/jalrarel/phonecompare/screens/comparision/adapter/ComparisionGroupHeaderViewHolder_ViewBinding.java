/*
 * Binds the single tvTitle view of a group header holder and clears it on unbind, which throws if
 * run twice.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter;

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

    // Throws an exception naming field 'title' if the item layout lacks tvTitle or that view is
    // not an AppCompatTextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ComparisionGroupHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes the next unbind call fail at the check above.
    this.target = null;

    target.title = null;
  }
}
