/*
 * Keeps the indicator dots of a SamplePager in step with its ViewPager by reading the activity's
 * indicators list on each page change.
 */
package com.jalrarel.phonecompare.screens.product.samples;

import android.support.v4.view.ViewPager;

import com.jalrarel.phonecompare.R;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
  final SamplePager samplePager;
  IndicatorPageListener(SamplePager samplePager) {
    this.samplePager = samplePager;
  }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }
  @Override
  public void onPageSelected(int position) {

    // Only the dot at the new position gets the selected drawable. With four dots and position 2,
    // dots 0, 1 and 3 are reset to unselected.
    for (int i = 0; i < samplePager.indicators.size(); i++) {
      samplePager.indicators.get(i).setBackgroundResource(i == position ? R.drawable.product_overview_indicator_selected : R.drawable.product_overview_indicator_unselected);
    }

  }
  @Override public void onPageScrollStateChanged(int state) {}
}
