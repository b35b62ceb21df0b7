package com.jalrarel.phonecompare.screens.filterScreen;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;

import java.util.HashMap;

/**
 * A one-entry map of category key to "_"+option value. It uses the same leading-underscore form as
 * the checked-items strings, so a single option counts as 1.
 */
final class FilterCategoryFragment$4 extends HashMap<String, String> {
    final FilterCategoryFragment fragment;
    final Entity_FilterCategoryData data;
    final Entity_FilterCategoryOptions options;

    FilterCategoryFragment$4(FilterCategoryFragment fragment, Entity_FilterCategoryData data, Entity_FilterCategoryOptions options) {
        super();
        this.fragment = fragment;
        this.data = data;
        this.options = options;
        // Called from the constructor, so the map already holds its only entry when it is first
        // used.
        put(data.getCategory().actual_value, "_" + options.getActual_value());
    }
}
