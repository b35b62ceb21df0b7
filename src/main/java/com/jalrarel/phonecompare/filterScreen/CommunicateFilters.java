/*
 * Lets the filter screen's category and sub-category panes talk through their host instead of to
 * each other; FilterActivity implements it and forwards each call to the fragment or network
 * request that handles it.
 */
package com.jalrarel.phonecompare.filterScreen;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import com.jalrarel.phonecompare.Database.Entity_FilterCategoryOptions;

import java.util.ArrayList;

import org.json.JSONObject;

public interface CommunicateFilters {
    void previousSelectedFilter(ArrayList<Entity_FilterCategoryData> filterCategoryDatas);
    void CategoryToSubCategory(ArrayList<Entity_FilterCategoryOptions> options, String mCat, String preBrandVal);
    void SubCategoryToCategory(String mCat, boolean from);
    void clearAll();
    void apply();
    void filterJSON(JSONObject jsonObject, ArrayList<Entity_FilterCategoryData> filterCategoryDatas);
}
