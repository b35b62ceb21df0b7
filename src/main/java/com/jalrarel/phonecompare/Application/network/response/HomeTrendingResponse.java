/*
 * Holds home trending data as three lists of sections: product sections, text-with-icon sections
 * and icon sections, each with a title, an order_by int and a list of entries. The nested section
 * and entry classes carry @Parcel, and each has a matching wrapper that writes and reads it only
 * through the getters and setters declared here. The outer HomeTrendingResponse has no @Parcel
 * annotation. The three section classes and their entry classes implement AdItem through
 * getListItemType, and each section returns the same value as its own entries.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Plain holder with public list fields and no setters; each list stays null until assigned, and
 * each getter returns the list itself rather than a copy.
 */
public class HomeTrendingResponse {


    /**
     * Product sections, parceled through the TypeProductCategory wrapper.
     */
    public ArrayList<TypeProductCategory> typeProductCategory;
    public ArrayList<TypeTextIconCategory> typeTextIconCategory;
    public ArrayList<TypeIconCategory> typeIconCategory;

    public ArrayList<TypeProductCategory> getTypeProductCategory() {
        return typeProductCategory;
    }

    /**
     * Named getTypeTextCategory, but it returns the typeTextIconCategory field.
     */
    public ArrayList<TypeTextIconCategory> getTypeTextCategory() {
        return typeTextIconCategory;
    }

    public ArrayList<TypeIconCategory> getTypeIconCategory() {
        return typeIconCategory;
    }


    /**
     * The wrapper creates this class with new TypeProductCategory() and then fills it through
     * setProductDetails, setOrder_by and setTitle, so it needs a no-argument constructor, and
     * those accessor names must stay in step with the wrapper.
     */
    @Parcel
    public static class TypeProductCategory implements AdItem {
        /**
         * A primitive int, so it defaults to 0 and is parceled without a null flag.
         */
        public int order_by;

        public int getOrder_by() {
            return order_by;
        }

        public void setOrder_by(int order_by) {
            this.order_by = order_by;
        }

        public String title;
        /**
         * The entries are exposed as getProductDetails and setProductDetails rather than as data
         * accessors, and the wrapper calls those names.
         */
        public ArrayList<ProductCategoryDetailsResponse> data;

        public ArrayList<ProductCategoryDetailsResponse> getProductDetails() {
            return data;
        }

        public void setProductDetails(ArrayList<ProductCategoryDetailsResponse> data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints data through each entry's toString; ProductCategoryDetailsResponse declares
            // none, so entries appear as default object strings.
            return "ClassPojo [title = " + title + ", data = " + data + "]";
        }

        @Override
        public int getListItemType() {
            // Same value that ProductCategoryDetailsResponse returns.
            return 98;
        }
    }

    /**
     * Product entry whose dates, prices, score and id are all kept as strings, so no parsing or
     * number checks happen here. Its wrapper also builds it through a no-argument constructor and
     * the setters below.
     */
    @Parcel
    public static class ProductCategoryDetailsResponse implements AdItem {

        public String announced_date;
        public String launch_date;
        public String product_id;
        public String date_added;
        public String launch_price;
        public String product_name;
        public String brand;
        public String score;
        /**
         * App specs hold structured CategorySpecs pairs, while the website specs below hold plain
         * strings; each list is parceled separately and either may be null.
         */
        public ArrayList<ExtraSpecsForApp> extra_specs_for_app;

        public ArrayList<ExtraSpecsForWebsite> extra_specs_for_website;
        /**
         * Written last in the product's parcel record.
         */
        public UserRating user_rating;

        /**
         * Nested filter holding the affiliate and its list of priced product details.
         */
        public LowestAffiliatePriceFilter lowest_affiliate_price;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * The accessors use camelCase names while the fields use snake_case, and the wrapper goes
         * through the accessors, so renaming one means updating the wrapper too.
         */
        public LowestAffiliatePriceFilter getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }

        public void setLowestAffiliatePrice(LowestAffiliatePriceFilter lowestAffiliatePrice) {
            this.lowest_affiliate_price = lowestAffiliatePrice;
        }

        public UserRating getUserRating() {
            return user_rating;
        }

        public void setUserRating(UserRating userRating) {
            this.user_rating = userRating;
        }

        public String getAnnouncedDate() {
            return announced_date;
        }

        public void setAnnouncedDate(String announcedDate) {
            this.announced_date = announcedDate;
        }

        public String getDateAdded() {
            return date_added;
        }

        public void setDateAdded(String dateAdded) {
            this.date_added = dateAdded;
        }

        public String getLaunchDate() {
            return launch_date;
        }

        public void setLaunchDate(String launchDate) {
            this.launch_date = launchDate;
        }

        public String getProductName() {
            return product_name;
        }

        public void setProductName(String productName) {
            this.product_name = productName;
        }

        public String getLaunchPrice() {
            return launch_price;
        }

        public void setLaunchPrice(String launchPrice) {
            this.launch_price = launchPrice;
        }

        public String getProductId() {
            return product_id;
        }

        public void setProductId(String productId) {
            this.product_id = productId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public ArrayList<ExtraSpecsForApp> getExtraSpecsForApp() {
            return extra_specs_for_app;
        }

        public void setExtraSpecsForApp(ArrayList<ExtraSpecsForApp> extraSpecs) {
            this.extra_specs_for_app = extraSpecs;
        }

        public ArrayList<ExtraSpecsForWebsite> getExtraSpecsForWebsite() {
            return extra_specs_for_website;
        }

        public void setExtraSpecsForWebsite(ArrayList<ExtraSpecsForWebsite> extraSpecs) {
            this.extra_specs_for_website = extraSpecs;
        }

        /**
         * Same value as TypeProductCategory, so a section and its products report one list item
         * type.
         */
        @Override
        public int getListItemType() {
            return 98;
        }

        /**
         * Thirteen string fields; the wrapper parcels them in its own order, not in this
         * declaration order.
         */
        @Parcel
        public static class UserRating {
            public String battery;
            /**
             * An upper-case field name whose accessors are getUI and setUI.
             */
            public String UI;
            public String star_5;
            public String review_count;
            public String star_1;
            public String average_rating;
            public String star_4;
            public String performance;
            public String star_3;
            public String star_2;
            public String design;
            public String display;
            public String camera;

            public String getUI() {
                return UI;
            }

            public void setUI(String UI) {
                this.UI = UI;
            }


            public String getAverageRating() {
                return average_rating;
            }

            public void setAverageRating(String averageRating) {
                this.average_rating = averageRating;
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

            public void setReviewCount(String reviewCount) {
                this.review_count = reviewCount;
            }

            public String getStar1() {
                return star_1;
            }

            public void setStar1(String star1) {
                this.star_1 = star1;
            }

            public String getStar2() {
                return star_2;
            }

            public void setStar2(String star2) {
                this.star_2 = star2;
            }

            public String getStar3() {
                return star_3;
            }

            public void setStar3(String star3) {
                this.star_3 = star3;
            }

            public String getStar4() {
                return star_4;
            }

            public void setStar4(String star4) {
                this.star_4 = star4;
            }

            public String getStar5() {
                return star_5;
            }

            public void setStar5(String star5) {
                this.star_5 = star5;
            }
        }

        /**
         * App spec entry: a name, a score and one nested CategorySpecs object.
         */
        @Parcel
        public static class ExtraSpecsForApp {
            /**
             * Parceled through the CategorySpecs wrapper with the product's identity map, so a
             * shared instance stays shared.
             */
            public CategorySpecs category_specs;
            public String category_score;
            public String category_name;

            public String getCategoryName() {
                return category_name;
            }

            public void setCategoryName(String categoryName) {
                this.category_name = categoryName;
            }

            public String getCategoryScore() {
                return category_score;
            }

            public void setCategoryScore(String categoryScore) {
                this.category_score = categoryScore;
            }

            public CategorySpecs getCategorySpecs() {
                return category_specs;
            }

            public void setCategorySpecs(CategorySpecs categorySpecs) {
                this.category_specs = categorySpecs;
            }
        }

        /**
         * Website spec entry with the same name and score as ExtraSpecsForApp, but with
         * category_specs as a list of strings.
         */
        @Parcel
        public static class ExtraSpecsForWebsite {
            public ArrayList<String> category_specs;
            public String category_score;
            public String category_name;

            public String getCategoryName() {
                return category_name;
            }

            public void setCategoryName(String categoryName) {
                this.category_name = categoryName;
            }

            public String getCategoryScore() {
                return category_score;
            }

            public void setCategoryScore(String categoryScore) {
                this.category_score = categoryScore;
            }

            public ArrayList<String> getCategorySpecs() {
                return category_specs;
            }

            public void setCategorySpecs(ArrayList<String> categorySpecs) {
                this.category_specs = categorySpecs;
            }
        }

        /**
         * affiliate_id is a boxed Integer so it can be null; its wrapper writes a presence flag
         * before it, unlike the primitive order_by ints elsewhere.
         */
        @Parcel
        public static class LowestAffiliatePriceFilter {
            public Integer affiliate_id;
            /**
             * Each detail is a ProductDetailFilter parceled through its own wrapper.
             */
            public ArrayList<ProductDetailFilter> product_details;
            public String affiliate_name;

            public Integer getAffiliateId() {
                return affiliate_id;
            }

            public void setAffiliateId(Integer affiliateId) {
                this.affiliate_id = affiliateId;
            }

            public String getAffiliateName() {
                return affiliate_name;
            }

            public void setAffiliateName(String affiliateName) {
                this.affiliate_name = affiliateName;
            }

            public ArrayList<ProductDetailFilter> getProductDetails() {
                return product_details;
            }

            public void setProductDetails(ArrayList<ProductDetailFilter> productDetails) {
                this.product_details = productDetails;
            }
        }

        /**
         * Flat record of eight strings, with the price held both as new_price_amount and as
         * new_price_amount_non_formatted; no conversion between them happens here.
         */
        @Parcel
        public static class ProductDetailFilter {
            public String new_price_amount;

            public String offer;

            public String product_url;

            public String product_id;

            public String new_price_amount_non_formatted;

            public String in_stock;

            public String title;

            public String new_price_currency;

            public String getInStock() {
                return in_stock;
            }

            public void setInStock(String inStock) {
                this.in_stock = inStock;
            }

            public String getNewPriceAmount() {
                return new_price_amount;
            }

            public void setNewPriceAmount(String newPriceAmount) {
                this.new_price_amount = newPriceAmount;
            }

            public String getNewPriceAmountNonFormatted() {
                return new_price_amount_non_formatted;
            }

            public void setNewPriceAmountNonFormatted(String newPriceAmountNonFormatted) {
                this.new_price_amount_non_formatted = newPriceAmountNonFormatted;
            }

            public String getNewPriceCurrency() {
                return new_price_currency;
            }

            public void setNewPriceCurrency(String newPriceCurrency) {
                this.new_price_currency = newPriceCurrency;
            }

            public String getOffer() {
                return offer;
            }

            /**
             * Accepts any string for the offer, including null, which the wrapper parcels as is.
             */
            public void setOffer(String str) {
                this.offer = str;
            }

            public String getProductId() {
                return product_id;
            }

            public void setProductId(String productId) {
                this.product_id = productId;
            }

            public String getProductUrl() {
                return product_url;
            }

            public void setProductUrl(String productUrl) {
                this.product_url = productUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * A left and a right text; the wrapper writes the right text first.
         */
        @Parcel
        public static class CategorySpecs {

            public String l_text;

            public String r_text;

            public String getLText() {
                return l_text;
            }

            public void setLText(String lText) {
                this.l_text = lText;
            }

            public String getRText() {
                return r_text;
            }

            public void setRText(String rText) {
                this.r_text = rText;
            }
        }
    }


    /**
     * Text-icon section with the same shape as TypeProductCategory, but accessed through getData
     * and setData; it returns the same item type as its entries.
     */
    @Parcel
    public static class TypeTextIconCategory implements AdItem {
        public int order_by;

        public int getOrder_by() {
            return order_by;
        }

        public void setOrder_by(int order_by) {
            this.order_by = order_by;
        }

        public String title;
        public ArrayList<TextIconCategoryDetails> data;

        public ArrayList<TextIconCategoryDetails> getData() {
            return data;
        }

        public void setData(ArrayList<TextIconCategoryDetails> data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Entries print as default object strings, because TextIconCategoryDetails has no
            // toString of its own.
            return "ClassPojo [title = " + title + ", data = " + data + "]";
        }

        @Override
        public int getListItemType() {
            // Shared with TextIconCategoryDetails.
            return 101;
        }
    }

    /**
     * Entry of title, url and color code strings, also an AdItem with the same type value as its
     * section.
     */
    @Parcel
    public static class TextIconCategoryDetails implements AdItem {
        public String color_code;
        public String title;
        public String url;

        public String getColor_code() {
            return color_code;
        }

        public void setColor_code(String color_code) {
            this.color_code = color_code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int getListItemType() {
            return 101;
        }
    }


    /**
     * Icon section with a title, an order_by value and a list of TypeIconCategoryDetails, which
     * its wrapper writes first.
     */
    @Parcel
    public static class TypeIconCategory implements AdItem {

        public int order_by;

        public int getOrder_by() {
            return order_by;
        }

        public void setOrder_by(int order_by) {
            this.order_by = order_by;
        }

        public String title;
        public ArrayList<TypeIconCategoryDetails> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<TypeIconCategoryDetails> getData() {
            return data;
        }

        public void setData(ArrayList<TypeIconCategoryDetails> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            // Entries print readably because TypeIconCategoryDetails overrides toString below.
            return "ClassPojo [title = " + title + ", data = " + data + "]";
        }

        @Override
        public int getListItemType() {
            // Same value that TypeIconCategoryDetails returns.
            return 97;
        }
    }

    /**
     * Icon entry holding a brand name and a brand url; its wrapper writes the name before the url.
     */
    @Parcel
    public static class TypeIconCategoryDetails implements AdItem {

        public String brand_url;
        public String brand_name;

        public String getBrand_url() {
            return brand_url;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url = brand_url;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        @Override
        public String toString() {
            // Prints only the two brand fields; TypeIconCategory's toString relies on this for its
            // data list.
            return "ClassPojo [brand_url = " + brand_url + ", brand_name = " + brand_name + "]";
        }

        @Override
        public int getListItemType() {
            // Matches the value of its section, TypeIconCategory.
            return 97;
        }
    }


}
