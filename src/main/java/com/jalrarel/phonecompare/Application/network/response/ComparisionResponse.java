package com.jalrarel.phonecompare.Application.network.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A side-by-side comparison of two or three phones. Every list in {@link ProductData} holds one
 * entry per compared phone, in the order the ids were asked for (index 0 is the left column), so
 * the screen can drop a column by removing the same index from each list. Fields keep the
 * server's snake_case names.
 */
public class ComparisionResponse {

    private ProductData product_data;
    private List<RelatedComparison> related_comparisons;
    private List<ProductOverviewResponse.AffiliateWidget> affiliate_widget;

    public ProductData getProductData() {
        return product_data;
    }

    /** Other pairs of phones worth comparing; empty when there are none. */
    public List<RelatedComparison> getRelatedComparisons() {
        return related_comparisons != null ? related_comparisons : new ArrayList<RelatedComparison>();
    }

    /** The shop deals of the compared phones; empty when there are none. */
    public List<ProductOverviewResponse.AffiliateWidget> getAffiliateWidget() {
        return affiliate_widget != null ? affiliate_widget : new ArrayList<ProductOverviewResponse.AffiliateWidget>();
    }

    /** The compared phones, one column per list entry. */
    public static class ProductData {
        private List<String> product_name;
        private List<String> brand;
        private List<String> product_image_url;
        private List<String> product_detail_description;
        private List<String> average_rating;
        private List<String> review_count;
        private Score score;
        private List<SpecBriefInfo> spec_brief_info;
        private List<LowestAffiliatePrice> lowest_affiliate_price;
        private List<List<LowestAffiliatePrice>> all_affiliate_price;
        private List<ConvertLaunchPrice> converted_launch_prices;
        private List<AllSpec> all_specs;

        public List<String> getProductName() {
            return product_name;
        }

        public List<String> getBrand() {
            return brand;
        }

        public List<String> getProductImageUrl() {
            return product_image_url;
        }

        public List<String> getProductDetailDescription() {
            return product_detail_description;
        }

        public List<String> getAverageRating() {
            return average_rating;
        }

        public List<String> getReviewCount() {
            return review_count;
        }

        public Score getScore() {
            return score;
        }

        public List<SpecBriefInfo> getSpecBriefInfo() {
            return spec_brief_info;
        }

        /** Each phone's cheapest shop offer. */
        public List<LowestAffiliatePrice> getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }

        /** Each phone's offers of every shop. */
        public List<List<LowestAffiliatePrice>> getAllAffiliatePrice() {
            return all_affiliate_price;
        }

        /** One entry per currency, with each phone's launch price in it. */
        public List<ConvertLaunchPrice> getConvertedLaunchPrices() {
            return converted_launch_prices;
        }

        public List<AllSpec> getAllSpecs() {
            return all_specs;
        }
    }

    /** The overall spec score of each phone. */
    public static class Score {
        private List<String> score;
        private List<String> score_color_code;
        private List<String> score_text;

        public List<String> getScore() {
            return score;
        }

        public List<String> getScoreColorCode() {
            return score_color_code;
        }

        public List<String> getScoreText() {
            return score_text;
        }
    }

    /** One key feature (display, camera, ...) of each phone. */
    public static class SpecBriefInfo {
        private String category_name;
        private List<String> line_1;
        private List<String> line_2;
        private List<String> score;
        private List<String> score_color_code;
        private List<String> score_text;

        public String getCategoryName() {
            return category_name;
        }

        public List<String> getLine1() {
            return line_1;
        }

        public List<String> getLine2() {
            return line_2;
        }

        public List<String> getScore() {
            return score;
        }

        public List<String> getScoreColorCode() {
            return score_color_code;
        }

        public List<String> getScoreText() {
            return score_text;
        }
    }

    /** A shop's offer for one phone; product_details is null when no shop sells it. */
    public static class LowestAffiliatePrice {
        private String affiliate_id;
        private String affiliate_name;
        private List<ProductDetail> product_details;

        public String getAffiliateId() {
            return affiliate_id;
        }

        public String getAffiliateName() {
            return affiliate_name;
        }

        public List<ProductDetail> getProductDetails() {
            return product_details;
        }
    }

    public static class ProductDetail {
        private String product_id;
        private String new_price_amount;
        private String product_url;

        public String getProductId() {
            return product_id;
        }

        public String getNewPriceAmount() {
            return new_price_amount;
        }

        public String getProductUrl() {
            return product_url;
        }
    }

    /** The launch prices of the phones in one currency ("" for a phone without one). */
    public static class ConvertLaunchPrice {
        private int currency_id;
        private String currency;
        private List<String> launch_price;

        public int getCurrencyId() {
            return currency_id;
        }

        /** The currency's code, e.g. "INR". */
        public String getCurrency() {
            return currency;
        }

        public List<String> getLaunchPrice() {
            return launch_price;
        }
    }

    /** A spec category with its properties, each holding one value per phone. */
    public static class AllSpec {
        private String category;
        private List<Property> properties;

        /** A category heading without properties, e.g. "Price". */
        public AllSpec(String category) {
            this.category = category;
            this.properties = new ArrayList<>();
        }

        public String getCategory() {
            return category;
        }

        public List<Property> getProperties() {
            return properties != null ? properties : new ArrayList<Property>();
        }
    }

    public static class Property {
        private String property_name;
        private List<PropertyValue> property_value;

        public String getPropertyName() {
            return property_name;
        }

        public List<PropertyValue> getPropertyValue() {
            return property_value;
        }
    }

    public static class PropertyValue {
        private String value;

        public String getValue() {
            return value;
        }
    }

    /** Another pair of phones, offered as a further comparison. */
    public static class RelatedComparison {
        private ComparisonData comparison_data;

        public ComparisonData getComparisonData() {
            return comparison_data;
        }
    }

    public static class ComparisonData {
        private RelatedProduct lhs;
        private RelatedProduct rhs;

        public RelatedProduct getLhs() {
            return lhs;
        }

        public RelatedProduct getRhs() {
            return rhs;
        }
    }

    public static class RelatedProduct {
        private String product_id;
        private String product_name;
        private String product_image_url;
        private String score;
        private LowestAffiliatePrice lowest_affiliate_price;

        public String getProductId() {
            return product_id;
        }

        public String getProductName() {
            return product_name;
        }

        public String getProductImageUrl() {
            return product_image_url;
        }

        public String getScore() {
            return score;
        }

        public LowestAffiliatePrice getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }
    }
}
