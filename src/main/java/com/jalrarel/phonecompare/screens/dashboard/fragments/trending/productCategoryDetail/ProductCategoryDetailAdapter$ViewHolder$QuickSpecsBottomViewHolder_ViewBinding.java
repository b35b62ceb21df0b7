/*
 * Connects the quick-specs sub-holder to four spec blocks (display, camera, processor, battery)
 * inside a row's bottom view. The constructor looks up sixteen views by id under source and writes
 * them straight into the holder's package-visible fields. unbind later clears those same fields.
 * Binding has to finish before bindQuickSpecs reads any field, and unbind may run only once per
 * instance.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.trending.productCategoryDetail;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ProductCategoryDetailAdapter$ViewHolder$QuickSpecsBottomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. A null value marks this binding as already
   * released.
   */
  private ProductCategoryDetailAdapter.ViewHolder.QuickSpecsBottomViewHolder target;

  /**
   * Each block contributes a value text, a unit-type text, a container for its score bar and the
   * enclosing include layout. A missing id or a view of another class makes the lookup throw, with
   * the quoted field description in the message, so the layout must define all sixteen ids.
   */
  public ProductCategoryDetailAdapter$ViewHolder$QuickSpecsBottomViewHolder_ViewBinding(ProductCategoryDetailAdapter.ViewHolder.QuickSpecsBottomViewHolder target,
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
    ProductCategoryDetailAdapter.ViewHolder.QuickSpecsBottomViewHolder target = this.target;
    // A second call finds target already null and throws, so a double release fails loudly rather
    // than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call even if
    // clearing stops partway.
    this.target = null;

    // Dropping every view reference stops the holder from pinning the row's views after release.
    // The views themselves are not detached or changed here.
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
