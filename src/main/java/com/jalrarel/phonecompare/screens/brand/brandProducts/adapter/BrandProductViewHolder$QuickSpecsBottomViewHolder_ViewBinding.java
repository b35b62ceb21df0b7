/*
 * Looks up the sixteen views of the quick-specs strip in a given root view and stores them in a
 * QuickSpecsBottomViewHolder. For each of display, camera, processor and battery there are four
 * views: a value text, a unit text, a bar container and an include root. unbind later clears all
 * of them. ButterKnife.bind in that holder's constructor creates this object, so one instance
 * exists per holder.
 */
package com.jalrarel.phonecompare.screens.brand.brandProducts.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class BrandProductViewHolder$QuickSpecsBottomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private BrandProductViewHolder.QuickSpecsBottomViewHolder target;

  /**
   * Each lookup searches source by id and throws an exception naming the field if the id is absent
   * or the view has another type. A layout missing one of the sixteen ids therefore fails here,
   * instead of leaving a null field for bindSpecs to hit later.
   */
  public BrandProductViewHolder$QuickSpecsBottomViewHolder_ViewBinding(BrandProductViewHolder.QuickSpecsBottomViewHolder target,
      View source) {
    this.target = target;

    target.tvDisplayValue = Utils.findRequiredViewAsType(source, R.id.tvDisplayValue, "field 'tvDisplayValue'", AppCompatTextView.class);
    target.tvDisplayUnitType = Utils.findRequiredViewAsType(source, R.id.tvDisplayUnitType, "field 'tvDisplayUnitType'", AppCompatTextView.class);
    target.llDisplay = Utils.findRequiredViewAsType(source, R.id.llDisplay, "field 'llDisplay'", LinearLayout.class);
    target.includeDisplay = Utils.findRequiredViewAsType(source, R.id.include_display, "field 'includeDisplay'", LinearLayout.class);
    target.tvCameraValue = Utils.findRequiredViewAsType(source, R.id.tvCameraValue, "field 'tvCameraValue'", AppCompatTextView.class);
    target.tvCameraUnitType = Utils.findRequiredViewAsType(source, R.id.tvCameraUnitType, "field 'tvCameraUnitType'", AppCompatTextView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    target.includeCamera = Utils.findRequiredViewAsType(source, R.id.include_camera, "field 'includeCamera'", LinearLayout.class);
    target.tvProcessorValue = Utils.findRequiredViewAsType(source, R.id.tvProcessorValue, "field 'tvProcessorValue'", AppCompatTextView.class);
    target.tvProcessorUnitType = Utils.findRequiredViewAsType(source, R.id.tvProcessorUnitType, "field 'tvProcessorUnitType'", AppCompatTextView.class);
    target.llProcessor = Utils.findRequiredViewAsType(source, R.id.llProcessor, "field 'llProcessor'", LinearLayout.class);
    target.includeProcessor = Utils.findRequiredViewAsType(source, R.id.include_processor, "field 'includeProcessor'", LinearLayout.class);
    target.tvBatteryValue = Utils.findRequiredViewAsType(source, R.id.tvBatteryValue, "field 'tvBatteryValue'", AppCompatTextView.class);
    target.tvBatteryUnitType = Utils.findRequiredViewAsType(source, R.id.tvBatteryUnitType, "field 'tvBatteryUnitType'", AppCompatTextView.class);
    target.llBattery = Utils.findRequiredViewAsType(source, R.id.llBattery, "field 'llBattery'", LinearLayout.class);
    target.includeBattery = Utils.findRequiredViewAsType(source, R.id.include_battery, "field 'includeBattery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandProductViewHolder.QuickSpecsBottomViewHolder target = this.target;
    // A second call throws. The target reference is dropped before the fields are cleared, so this
    // binding keeps no hold on the holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views they pointed to stay in the row layout
    // untouched.
    target.tvDisplayValue = null;
    target.tvDisplayUnitType = null;
    target.llDisplay = null;
    target.includeDisplay = null;
    target.tvCameraValue = null;
    target.tvCameraUnitType = null;
    target.llCamera = null;
    target.includeCamera = null;
    target.tvProcessorValue = null;
    target.tvProcessorUnitType = null;
    target.llProcessor = null;
    target.includeProcessor = null;
    target.tvBatteryValue = null;
    target.tvBatteryUnitType = null;
    target.llBattery = null;
    target.includeBattery = null;
  }
}
