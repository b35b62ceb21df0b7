package com.jalrarel.phonecompare.ResponseParserModel;

import java.util.List;

/**
 * A category of notification settings with the items a user can switch on or off. Each item's id
 * names its stored preference and its push topic.
 */
public class SubNotificationResponse {

    private String category_name;
    private List<CategoryItem> category_items;

    public String getCategoryName() {
        return category_name;
    }

    public List<CategoryItem> getCategoryItems() {
        return category_items;
    }

    public static class CategoryItem {

        private int item_id;
        private String item_name;
        private String item_description;

        public int getItemId() {
            return item_id;
        }

        public String getItemName() {
            return item_name;
        }

        public String getItemDescription() {
            return item_description;
        }
    }
}
