package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

/**
 * The brands screen's data: the popular brands (a horizontal row) and every brand (a grid). Each
 * brand is a list row of the brands adapters.
 */
public class BrandResponse {

    private ArrayList<TopBrandsList> top_brands_list;
    private ArrayList<AllBrandsList> all_brands_list;

    public ArrayList<TopBrandsList> getTopBrandsList() {
        return top_brands_list;
    }

    public ArrayList<AllBrandsList> getAllBrandsList() {
        return all_brands_list;
    }

    /** A popular brand. */
    public static class TopBrandsList implements AdItem {
        private String brand_id;
        private String brand_name;
        private String brand_url;

        public String getBrandId() {
            return brand_id;
        }

        public String getBrandName() {
            return brand_name;
        }

        public String getBrandUrl() {
            return brand_url;
        }

        @Override
        public int getListItemType() {
            return 0;
        }
    }

    /** A brand of the full list. */
    public static class AllBrandsList implements AdItem {
        private String brand_id;
        private String brand_name;
        private String brand_url;

        public String getBrandId() {
            return brand_id;
        }

        public String getBrandName() {
            return brand_name;
        }

        public String getBrandUrl() {
            return brand_url;
        }

        @Override
        public int getListItemType() {
            return 0;
        }
    }
}
