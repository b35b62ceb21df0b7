/*
 * Holds one filtered product and supplies static comparators for sorting a list of them: by price
 * (either direction), by score (highest first), by name (either direction) and by announced date
 * (either direction). The price comparators read the lowest affiliate price's first product
 * detail. The score comparator reads score, the name comparators product_name and the date
 * comparators announced_date. Every comparator maps missing values to a fixed default or position
 * instead of failing. The nested classes carry the spec groups, the affiliate offers and the user
 * rating that make up the row.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.text.TextUtils;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * A product row from a quick-filter result, listed as an AdItem. None of the static comparators
 * checks the compared objects themselves for null.
 */
public class BrandProductsResponse implements AdItem {
    /**
     * Highest price first: it returns 1 when the first item's price is lower, so that item moves
     * after the second. Each price is the unformatted new price of the first product detail,
     * parsed as a double and truncated to int. A null or empty detail list or an empty price
     * string counts as 0, so unpriced items end up last. Example: "349.99" vs "99" gives 349 vs
     * 99, returns -1, and the first item stays ahead.
     */
    public static Comparator<BrandProductsResponse> DesCompareProductPrice = (brandProductsResponse, brandProductsResponse1) -> {
        // Both prices default to 0 and keep that value unless the checks below find a usable price
        // string.
        int productPrice=0, compareProductPrice=0;
        if(brandProductsResponse.getLowestAffiliatePrice().getProductDetails()!=null
                && brandProductsResponse.getLowestAffiliatePrice().getProductDetails().size()!=0
                && !TextUtils.isEmpty(brandProductsResponse.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted()))
            productPrice = (int) Double.parseDouble(brandProductsResponse.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted());
        if(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails()!=null
                && brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().size()!=0
                && !TextUtils.isEmpty(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted()))
            compareProductPrice = (int) Double.parseDouble(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted());
        // Because of the int truncation, "199.2" and "199.9" both compare as 199 and tie. A
        // non-numeric price string makes Double.parseDouble throw NumberFormatException out of the
        // sort.
        if(productPrice == compareProductPrice)
            return 0;
        else if (productPrice < compareProductPrice)
            return 1;
        return -1;
    };
    /**
     * Mirror of the descending price order: lowest price first. Unpriced items count as 0, so they
     * come before every item with a positive price.
     */
    public static Comparator<BrandProductsResponse> AscCompareProductPrice = (brandProductsResponse, brandProductsResponse1) -> {
        int productPrice=0, compareProductPrice=0;
        if(brandProductsResponse.getLowestAffiliatePrice().getProductDetails()!=null
                && brandProductsResponse.getLowestAffiliatePrice().getProductDetails().size()!=0
                && !TextUtils.isEmpty(brandProductsResponse.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted()))
            productPrice = (int) Double.parseDouble(brandProductsResponse.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted());
        if(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails()!=null
                && brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().size()!=0
                && !TextUtils.isEmpty(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted()))
            compareProductPrice = (int) Double.parseDouble(brandProductsResponse1.getLowestAffiliatePrice().getProductDetails().get(0).getNewPriceAmountNonFormatted());
        // The only difference from the descending version is the sign here: the larger price
        // returns 1 and moves later.
        if(productPrice == compareProductPrice)
            return 0;
        else if (productPrice > compareProductPrice)
            return 1;
        return -1;
    };
    /**
     * Highest score first. TextUtils.isEmpty accepts null, so a null or empty score counts as 0
     * and sorts after positive scores. Example: "8.7" and "8.2" both truncate to 8 and tie, while
     * "9.1" vs "8.7" gives 9 vs 8 and returns -1.
     */
    public static Comparator<BrandProductsResponse> DesCompareProductScore = (brandProductsResponse, brandProductsResponse1) -> {
        int productScore=0, compareProductScore=0;
        if(TextUtils.isEmpty(brandProductsResponse.getScore()))
            productScore = 0;
        else
            productScore = (int) Double.parseDouble(brandProductsResponse.getScore());
        if(TextUtils.isEmpty(brandProductsResponse1.getScore()))
            compareProductScore = 0;
        else
            compareProductScore = (int) Double.parseDouble(brandProductsResponse1.getScore());
        if(productScore == compareProductScore)
            return 0;
        else if (productScore < compareProductScore)
            return 1;
        return -1;
    };
    /**
     * Case-insensitive A to Z by product name: "apple" vs "Banana" is negative, so "apple" comes
     * first.
     */
    public static Comparator<BrandProductsResponse> AscCompareProduct = (brandProductsResponse, brandProductsResponse1) -> brandProductsResponse.getProductName().compareToIgnoreCase(brandProductsResponse1.getProductName());
    /**
     * Swaps the arguments instead of negating the result, which gives Z to A with the same
     * case-insensitive rule.
     */
    public static Comparator<BrandProductsResponse> DesCompareProduct = (brandProductsResponse, brandProductsResponse1) -> brandProductsResponse1.getProductName().compareToIgnoreCase(brandProductsResponse.getProductName());
    /**
     * Oldest announced date first.
     */
    public static Comparator<BrandProductsResponse> AscCompareDate = (brandProductsResponse, brandProductsResponse1) -> {
        // The format is built inside the lambda on every call, so no comparison shares
        // SimpleDateFormat's mutable parsing state with another.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Null dates sort last: two nulls tie, a null first argument returns 1 and a null second
        // argument returns -1.
        if (brandProductsResponse.getAnnouncedDate() == null && brandProductsResponse1.getAnnouncedDate() == null)
            return 0;
        else if (brandProductsResponse.getAnnouncedDate() == null)
            return 1;
        else if (brandProductsResponse1.getAnnouncedDate() == null)
            return -1;
        try {
            // SimpleDateFormat is lenient by default, so "2021-13-01" rolls over to 2022-01-01.
            // DateFormat.parse(String) may also stop before the end of the text, so
            // "2021-03-05T10:00" parses as that day.
            return simpleDateFormat.parse(brandProductsResponse.getAnnouncedDate()).compareTo(simpleDateFormat.parse(brandProductsResponse1.getAnnouncedDate()));
        } catch (ParseException e) {
            // After logging, control falls through to the fallback below instead of returning.
            e.printStackTrace();
        }
        // Reached only after a ParseException. Unparseable dates go after parseable ones and tie
        // with each other.
        boolean parsed = isParseable(simpleDateFormat, brandProductsResponse.getAnnouncedDate());
        boolean parsed1 = isParseable(simpleDateFormat, brandProductsResponse1.getAnnouncedDate());
        // A ParseException means at least one date failed, so a 0 here only happens when both
        // fail. Example: "2020-01-10" vs "TBA" gives parsed true and parsed1 false, returns -1,
        // and the real date stays ahead.
        return parsed == parsed1 ? 0 : (parsed ? -1 : 1);
    };
    /**
     * Newest first: the parse order is swapped relative to the ascending version. The null checks
     * and the unparseable fallback are not swapped, so null and unparseable dates still sort last
     * here.
     */
    public static Comparator<BrandProductsResponse> DesCompareDate = (brandProductsResponse, brandProductsResponse1) -> {
        // The fully qualified name refers to the same java.text.SimpleDateFormat as the import.
        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (brandProductsResponse.getAnnouncedDate() == null && brandProductsResponse1.getAnnouncedDate() == null)
            return 0;
        else if (brandProductsResponse.getAnnouncedDate() == null)
            return 1;
        else if (brandProductsResponse1.getAnnouncedDate() == null)
            return -1;
        try {
            return simpleDateFormat.parse(brandProductsResponse1.getAnnouncedDate()).compareTo(simpleDateFormat.parse(brandProductsResponse.getAnnouncedDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same fallback as the ascending comparator, so an unparseable date sits after any
        // parseable one.
        boolean parsed = isParseable(simpleDateFormat, brandProductsResponse.getAnnouncedDate());
        boolean parsed1 = isParseable(simpleDateFormat, brandProductsResponse1.getAnnouncedDate());
        return parsed == parsed1 ? 0 : (parsed ? -1 : 1);
    };

    /**
     * Parses only to learn whether parsing succeeds, and the result is discarded. Both callers
     * reach it only after returning early for null dates.
     */
    private static boolean isParseable(SimpleDateFormat format, String date) {
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Text in "yyyy-MM-dd" form, read only by the date comparators. A null here places the product
     * last in both date orders.
     */
    private String announced_date;
    private String brand;
    private String date_added;
    /**
     * Each app spec group holds a single CategorySpecs pair, unlike the website groups.
     */
    private ArrayList<ExtraSpecsForApp> extra_specs_for_app;
    /**
     * Each website spec group holds its specs as a list of plain strings.
     */
    private ArrayList<ExtraSpecsForWebsite> extra_specs_for_website;
    private String launch_date;
    private String launch_price;
    /**
     * The price source for both price comparators, which read only the first entry of its product
     * details.
     */
    private LowestAffiliatePriceFilter lowest_affiliate_price;
    private String product_id;
    private String product_name;
    /**
     * Numeric text that DesCompareProductScore parses and truncates to int. Null or empty counts
     * as 0.
     */
    private String score;
    /**
     * All rating figures inside are stored as text.
     */
    private UserRating user_rating;

    public String getAnnouncedDate() {
        return announced_date;
    }

    public void setAnnouncedDate(String announced_date) {
        this.announced_date = announced_date;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDateAdded() {
        return date_added;
    }

    public void setDateAdded(String date_added) {
        this.date_added = date_added;
    }

    public ArrayList<ExtraSpecsForApp> getExtraSpecsForApp() {
        return extra_specs_for_app;
    }

    public void setExtraSpecsForApp(ArrayList<ExtraSpecsForApp> extra_specs_for_app) {
        this.extra_specs_for_app = extra_specs_for_app;
    }

    public ArrayList<ExtraSpecsForWebsite> getExtraSpecsForWebsite() {
        return extra_specs_for_website;
    }

    public void setExtraSpecsForWebsite(ArrayList<ExtraSpecsForWebsite> extra_specs_for_website) {
        this.extra_specs_for_website = extra_specs_for_website;
    }

    public String getLaunchDate() {
        return launch_date;
    }

    public void setLaunchDate(String launch_date) {
        this.launch_date = launch_date;
    }

    public String getLaunchPrice() {
        return launch_price;
    }

    public void setLaunchPrice(String launch_price) {
        this.launch_price = launch_price;
    }

    public LowestAffiliatePriceFilter getLowestAffiliatePrice() {
        return lowest_affiliate_price;
    }

    public void setLowestAffiliatePrice(LowestAffiliatePriceFilter lowest_affiliate_price) {
        this.lowest_affiliate_price = lowest_affiliate_price;
    }

    public String getProductId() {
        return product_id;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }

    public String getProductName() {
        return product_name;
    }

    public void setProductName(String product_name) {
        this.product_name = product_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public UserRating getUserRating() {
        return user_rating;
    }

    public void setUserRating(UserRating user_rating) {
        this.user_rating = user_rating;
    }

    @Override
    public int getListItemType() {
        // Every product row reports the same fixed list item type, 66.
        return 66;
    }

    /**
     * A non-static, package-private inner class, so creating one in code needs an enclosing
     * BrandProductsResponse instance.
     */
    class ExtraSpecsForWebsite {
        private String category_name;
        private String category_score;
        private ArrayList<String> category_specs;

        public String getCategoryName() {
            return category_name;
        }

        public void setCategoryName(String category_name) {
            this.category_name = category_name;
        }

        public String getCategoryScore() {
            return category_score;
        }

        public void setCategoryScore(String category_score) {
            this.category_score = category_score;
        }

        public ArrayList<String> getCategorySpecs() {
            return category_specs;
        }

        public void setCategorySpecs(ArrayList<String> category_specs) {
            this.category_specs = category_specs;
        }
    }

    /**
     * A pair of texts held by ExtraSpecsForApp. Being an inner class, it also needs an enclosing
     * BrandProductsResponse when created in code.
     */
    public class CategorySpecs {
        private String l_text;
        private String r_text;

        public String getLText() {
            return l_text;
        }

        public void setLText(String l_text) {
            this.l_text = l_text;
        }

        public String getRText() {
            return r_text;
        }

        public void setRText(String r_text) {
            this.r_text = r_text;
        }
    }

    /**
     * Carries the same category name and score as ExtraSpecsForWebsite, but its specs are one
     * CategorySpecs pair instead of a list of strings.
     */
    public class ExtraSpecsForApp {
        private String category_name;
        private String category_score;
        private CategorySpecs category_specs;

        public String getCategoryName() {
            return category_name;
        }

        public void setCategoryName(String category_name) {
            this.category_name = category_name;
        }

        public String getCategoryScore() {
            return category_score;
        }

        public void setCategoryScore(String category_score) {
            this.category_score = category_score;
        }

        public CategorySpecs getCategorySpecs() {
            return category_specs;
        }

        public void setCategorySpecs(CategorySpecs category_specs) {
            this.category_specs = category_specs;
        }
    }

    /**
     * One affiliate offer for the product. The comparators read only its unformatted new price.
     */
    public class ProductDetailFilter {
        private String in_stock;
        private String new_price_amount;
        /**
         * The text the price comparators parse with Double.parseDouble: "12999.00" becomes 12999.
         * The formatted new_price_amount is never parsed here.
         */
        private String new_price_amount_non_formatted;
        private String new_price_currency;
        private String offer;
        private String product_id;
        private String product_url;
        private String title;

        public String getInStock() {
            return in_stock;
        }

        public void setInStock(String in_stock) {
            this.in_stock = in_stock;
        }

        public String getNewPriceAmount() {
            return new_price_amount;
        }

        public void setNewPriceAmount(String new_price_amount) {
            this.new_price_amount = new_price_amount;
        }

        public String getNewPriceAmountNonFormatted() {
            return new_price_amount_non_formatted;
        }

        public void setNewPriceAmountNonFormatted(String new_price_amount_non_formatted) {
            this.new_price_amount_non_formatted = new_price_amount_non_formatted;
        }

        public String getNewPriceCurrency() {
            return new_price_currency;
        }

        public void setNewPriceCurrency(String new_price_currency) {
            this.new_price_currency = new_price_currency;
        }

        public String getOffer() {
            return offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public String getProductId() {
            return product_id;
        }

        public void setProductId(String product_id) {
            this.product_id = product_id;
        }

        public String getProductUrl() {
            return product_url;
        }

        public void setProductUrl(String product_url) {
            this.product_url = product_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public class LowestAffiliatePriceFilter {
        /**
         * Stored as a boxed Integer, so it can be null when the value is absent, unlike an int
         * field.
         */
        private Integer affiliate_id;
        private String affiliate_name;
        /**
         * Only index 0 is read by the price comparators. A null or empty list makes the product's
         * price count as 0.
         */
        private ArrayList<ProductDetailFilter> product_details;

        public Integer getAffiliateId() {
            return affiliate_id;
        }

        public void setAffiliateId(Integer affiliate_id) {
            this.affiliate_id = affiliate_id;
        }

        public String getAffiliateName() {
            return affiliate_name;
        }

        public void setAffiliateName(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }

        public ArrayList<ProductDetailFilter> getProductDetails() {
            return product_details;
        }

        public void setProductDetails(ArrayList<ProductDetailFilter> product_details) {
            this.product_details = product_details;
        }
    }

    public class UserRating {
        private String UI;
        private String average_rating;
        private String battery;
        private String camera;
        private String design;
        private String display;
        private String performance;
        /**
         * The review count is text like every other rating value, so any arithmetic on it needs
         * parsing first.
         */
        private String review_count;
        /**
         * The five star fields star_1 to star_5 are separate text values rather than a list.
         */
        private String star_1;
        private String star_2;
        private String star_3;
        private String star_4;
        private String star_5;

        public String getUI() {
            return UI;
        }

        public void setUI(String UI) {
            this.UI = UI;
        }

        public String getAverageRating() {
            return average_rating;
        }

        public void setAverageRating(String average_rating) {
            this.average_rating = average_rating;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public String getCamera() {
            return camera;
        }

        public void setCamera(String camera) {
            this.camera = camera;
        }

        public String getDesign() {
            return design;
        }

        public void setDesign(String design) {
            this.design = design;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getReviewCount() {
            return review_count;
        }

        public void setReviewCount(String review_count) {
            this.review_count = review_count;
        }

        public String getStar1() {
            return star_1;
        }

        public void setStar1(String star_1) {
            this.star_1 = star_1;
        }

        public String getStar2() {
            return star_2;
        }

        public void setStar2(String star_2) {
            this.star_2 = star_2;
        }

        public String getStar3() {
            return star_3;
        }

        public void setStar3(String star_3) {
            this.star_3 = star_3;
        }

        public String getStar4() {
            return star_4;
        }

        public void setStar4(String star_4) {
            this.star_4 = star_4;
        }

        public String getStar5() {
            return star_5;
        }

        public void setStar5(String star_5) {
            this.star_5 = star_5;
        }


    }
}
