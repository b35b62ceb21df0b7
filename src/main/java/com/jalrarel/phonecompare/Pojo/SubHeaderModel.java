/*
 * Carries one public PropertyValuePagerAdapter reference, which stays null until a caller assigns
 * it.
 */
package com.jalrarel.phonecompare.Pojo;

import com.jalrarel.phonecompare.Adapter.PropertyValuePagerAdapter;

public class SubHeaderModel {
    public PropertyValuePagerAdapter mAdapter = null;
}
