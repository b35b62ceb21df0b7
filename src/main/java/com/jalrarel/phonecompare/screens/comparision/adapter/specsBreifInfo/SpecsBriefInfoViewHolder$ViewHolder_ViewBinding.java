/*
 * Connects the twelve view fields of SpecsBriefInfoViewHolder.ViewHolder to the views under a
 * given root, looked up by resource id, and later clears them. ButterKnife.bind(this, view) in the
 * holder's constructor finds this class by the holder's binary name plus "_ViewBinding" and runs
 * the constructor, which fills every field at once. unbind nulls the same fields so the holder
 * stops holding the views, and it may run only once per instance.
 */
package com.jalrarel.phonecompare.screens.comparision.adapter.specsBreifInfo;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class SpecsBriefInfoViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that is already cleared.
   */
  private SpecsBriefInfoViewHolder.ViewHolder target;

  /**
   * Each lookup throws if the id is not present under source or the view has another type. The
   * quoted string names the field in that error message, so a layout that lacks one of these ids
   * fails here rather than later in bind.
   */
  public SpecsBriefInfoViewHolder$ViewHolder_ViewBinding(SpecsBriefInfoViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Left column: value text, description text, score-bar container, and the whole column, which
    // bind shows or hides.
    target.tvSpecsValueLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsValue_left, "field 'tvSpecsValueLeft'", AppCompatTextView.class);
    target.tvSpecsDescriptionLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsDescription_left, "field 'tvSpecsDescriptionLeft'", AppCompatTextView.class);
    target.llSpecsProgressLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecsProgress_left, "field 'llSpecsProgressLeft'", LinearLayout.class);
    target.llSpecsLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecs_left, "field 'llSpecsLeft'", LinearLayout.class);
    // Center column, with the same four views as the left.
    target.tvSpecsValueCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsValue_center, "field 'tvSpecsValueCenter'", AppCompatTextView.class);
    target.tvSpecsDescriptionCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsDescription_center, "field 'tvSpecsDescriptionCenter'", AppCompatTextView.class);
    target.llSpecsProgressCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecsProgress_center, "field 'llSpecsProgressCenter'", LinearLayout.class);
    target.llSpecsCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecs_center, "field 'llSpecsCenter'", LinearLayout.class);
    // Right column, with the same four views as the left.
    target.tvSpecsValueRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsValue_right, "field 'tvSpecsValueRight'", AppCompatTextView.class);
    target.tvSpecsDescriptionRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_tvSpecsDescription_right, "field 'tvSpecsDescriptionRight'", AppCompatTextView.class);
    target.llSpecsProgressRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecsProgress_right, "field 'llSpecsProgressRight'", LinearLayout.class);
    target.llSpecsRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_llSpecs_right, "field 'llSpecsRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so a second call sees null and throws
    // instead of clearing twice.
    SpecsBriefInfoViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twelve fields set in the constructor is nulled here.
    target.tvSpecsValueLeft = null;
    target.tvSpecsDescriptionLeft = null;
    target.llSpecsProgressLeft = null;
    target.llSpecsLeft = null;
    target.tvSpecsValueCenter = null;
    target.tvSpecsDescriptionCenter = null;
    target.llSpecsProgressCenter = null;
    target.llSpecsCenter = null;
    target.tvSpecsValueRight = null;
    target.tvSpecsDescriptionRight = null;
    target.llSpecsProgressRight = null;
    target.llSpecsRight = null;
  }
}
