/*
 * Groups two lists: price range records of the inner AffiliatePriceRange type and filter option
 * entities from the database package. Both getters hand back the stored list itself, so callers
 * share and can change it, and each is null until its setter runs. AffiliatePriceRange is a
 * non-static inner class, so each record needs an enclosing AffiliatePriceRootResponse to be
 * created.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.Database.Entity_FilterCategoryData;
import java.util.ArrayList;

public class AffiliatePriceRootResponse {

    private ArrayList<AffiliatePriceRange> affiliate_price_range;
    /**
     * Typed with the database entity class itself, so no mapping step sits between this list and
     * that type here.
     */
    private ArrayList<Entity_FilterCategoryData> filter_options;

    public ArrayList<AffiliatePriceRange> getAffiliatePriceRange() {
        return affiliate_price_range;
    }

    public void setAffiliatePriceRange(ArrayList<AffiliatePriceRange> affiliate_price_range) {
        this.affiliate_price_range = affiliate_price_range;
    }

    public ArrayList<Entity_FilterCategoryData> getFilterOptions() {
        return filter_options;
    }

    public void setFilterOptions(ArrayList<Entity_FilterCategoryData> filter_options) {
        this.filter_options = filter_options;
    }

    public class AffiliatePriceRange {

        private String category_display_value;
        private String currency;
        private int currency_id;
        /**
         * Kept as a raw String; nothing here parses it, so any format checks fall to the caller.
         */
        private String date_updated;
        private String display_currency;
        /**
         * Holds two pairs of bounds, the default min and max and the plain min and max; no method
         * checks that min is at most max or that the defaults lie inside the plain range. All four
         * start at 0.0.
         */
        private double filter_default_max_value;
        private double filter_default_min_value;
        private double filter_max_value;
        private double filter_min_value;
        /**
         * A String flag, unlike the int visibility fields in the other response types, so
         * comparisons against it must use string values.
         */
        private String is_visible_for_filter;

        /**
         * Accessors mix underscore names, as here and for the default bounds, with camelCase names
         * for the other fields, so callers use both styles.
         */
        public String getIs_visible_for_filter() {
            return is_visible_for_filter;
        }

        public void setIs_visible_for_filter(String is_visible_for_filter) {
            this.is_visible_for_filter = is_visible_for_filter;
        }

        public String getCategoryDisplayValue() {
            return category_display_value;
        }

        public void setCategoryDisplayValue(String category_display_value) {
            this.category_display_value = category_display_value;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getCurrencyId() {
            return currency_id;
        }

        public void setCurrencyId(int currency_id) {
            this.currency_id = currency_id;
        }

        public String getDateUpdated() {
            return date_updated;
        }

        public void setDateUpdated(String date_updated) {
            this.date_updated = date_updated;
        }

        public String getDisplayCurrency() {
            return display_currency;
        }

        public void setDisplayCurrency(String display_currency) {
            this.display_currency = display_currency;
        }

        public double getFilter_default_max_value() {
            return filter_default_max_value;
        }

        public void setFilter_default_max_value(double filter_default_max_value) {
            this.filter_default_max_value = filter_default_max_value;
        }

        public double getFilter_default_min_value() {
            return filter_default_min_value;
        }

        public void setFilter_default_min_value(double filter_default_min_value) {
            this.filter_default_min_value = filter_default_min_value;
        }

        public double getFilterMaxValue() {
            return filter_max_value;
        }

        public void setFilterMaxValue(double filter_max_value) {
            this.filter_max_value = filter_max_value;
        }

        public double getFilterMinValue() {
            return filter_min_value;
        }

        public void setFilterMinValue(double filter_min_value) {
            this.filter_min_value = filter_min_value;
        }
    }
}
