/*
 * Holds the parsed home feed as public fields with plain getters, one list per section plus the
 * price finder's settings, and defines the item classes those lists hold. Most item classes
 * implement AdItem and report a fixed list-item type number, so a row's kind can be told apart by
 * that number. Only LowestAffiliatePrice and TrendingProductsListData carry @Parcel and setters.
 * Their parcel wrappers read and write these public fields directly, so the field names and types
 * are part of the parcel format. All values, including scores, ratings and dates, are kept as
 * strings.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The home feed of the dashboard's Home tab: banners, trending and latest phones, popular brands,
 * stories (news, articles, videos), user reviews, and the price range and filter categories of the
 * price finder. Every list stays null when the server leaves it out.
 */
public class HomeResponse {

    public ArrayList<BannersListData> banners_list_data;
    public ArrayList<TrendingProductsListData> trending_products_list_data;
    public ArrayList<LatestPhonesListData> latest_phones_list_data;
    public ArrayList<PopularBrandsListData> popular_brands_list_data;
    public ArrayList<Story> stories;
    public ArrayList<StoriesWithoutYoutube> stories_without_youtube;
    public ArrayList<StoriesOnlyYoutube> stories_only_youtube;
    /**
     * Each entry holds a whole review with the reviewer's name and picture inline.
     */
    public ArrayList<ReviewFeedData> review_feed_data;
    /** The price ranges per currency and the filter categories of the price finder. */
    public AffiliatePriceRootResponse affiliate_price_range;

    /**
     * Getters return the stored list itself, not a copy, and null when the section was absent, so
     * callers must check for null before iterating.
     */
    public ArrayList<BannersListData> getBannersListData() {
        return banners_list_data;
    }

    public ArrayList<TrendingProductsListData> getTrendingProductsListData() {
        return trending_products_list_data;
    }

    public ArrayList<LatestPhonesListData> getLatestPhonesListData() {
        return latest_phones_list_data;
    }

    public ArrayList<PopularBrandsListData> getPopularBrandsListData() {
        return popular_brands_list_data;
    }

    public ArrayList<Story> getStories() {
        return stories;
    }

    public ArrayList<StoriesWithoutYoutube> getStoriesWithoutYoutube() {
        return stories_without_youtube;
    }

    public ArrayList<StoriesOnlyYoutube> getStoriesOnlyYoutube() {
        return stories_only_youtube;
    }

    public ArrayList<ReviewFeedData> getReviewFeedData() {
        return review_feed_data;
    }

    public AffiliatePriceRootResponse getAffiliatePriceRange() {
        return affiliate_price_range;
    }

    /** One extra a banner's activity is started with. */
    public static class ActivityExtra {
        /**
         * Both key and value are strings, and any conversion to another type is left to whoever
         * builds the activity's extras.
         */
        public String extras_key_name;
        public String extras_key_value;

        public String getExtrasKeyName() {
            return extras_key_name;
        }

        public String getExtrasKeyValue() {
            return extras_key_value;
        }
    }

    /**
     * A banner: it opens open_url when one is given, otherwise the activity named by
     * activity_name with activity_extras.
     */
    public static class BannersListData implements AdItem {
        /**
         * Every banner field is a string, including banner_id. activity_name is a name as sent,
         * not a resolved class.
         */
        public String banner_id;
        public String banner_title;
        public String banner_description;
        public String image_url;
        public String open_url;
        public String activity_name;
        public ArrayList<ActivityExtra> activity_extras;

        public String getBannerId() {
            return banner_id;
        }

        public String getBannerTitle() {
            return banner_title;
        }

        public String getBannerDescription() {
            return banner_description;
        }

        public String getImageUrl() {
            return image_url;
        }

        public String getOpenUrl() {
            return open_url;
        }

        public String getActivityName() {
            return activity_name;
        }

        public ArrayList<ActivityExtra> getActivityExtras() {
            return activity_extras;
        }

        @Override
        public int getListItemType() {
            // 83 marks banner rows. Each item kind in this file returns its own number: 84
            // trending, 85 stories without video, 86 latest phones, 87 video stories, 88 brands,
            // 89 reviews and 96 stories.
            return 83;
        }
    }

    /** The cheapest shop offer of a phone in the viewer's country: product_details[0]. */
    @Parcel
    public static class LowestAffiliatePrice {
        public String affiliate_id;
        public String affiliate_name;
        /**
         * The parcel wrapper writes a count before the details, or -1 when this is null, so a null
         * list stays null after a round trip and an empty one stays empty.
         */
        public ArrayList<ProductOverviewResponse.ProductDetail> product_details;

        public String getAffiliateId() {
            return affiliate_id;
        }

        public void setAffiliateId(String affiliateId) {
            this.affiliate_id = affiliateId;
        }

        public String getAffiliateName() {
            return affiliate_name;
        }

        public void setAffiliateName(String affiliateName) {
            this.affiliate_name = affiliateName;
        }

        public ArrayList<ProductOverviewResponse.ProductDetail> getProductDetails() {
            return product_details;
        }

        public void setProductDetails(ArrayList<ProductOverviewResponse.ProductDetail> productDetails) {
            this.product_details = productDetails;
        }
    }

    /** A trending phone; the "view more" row hands the whole list on as a parcel. */
    @Parcel
    public static class TrendingProductsListData implements AdItem {
        /**
         * HomeResponse$TrendingProductsListData$$Parcelable reads and writes these public fields
         * by name, in the order id, name, image URL, score, then price.
         */
        public String product_id;
        public String product_name;
        public String product_image_url;
        /**
         * The score is a string as sent, and no number parsing happens here.
         */
        public String score;
        /**
         * May be null, in which case the wrapper writes a -1 marker and rebuilds it as null.
         */
        public LowestAffiliatePrice lowest_affiliate_price;

        public String getProductId() {
            return product_id;
        }

        public void setProductId(String productId) {
            this.product_id = productId;
        }

        public String getProductName() {
            return product_name;
        }

        public void setProductName(String productName) {
            this.product_name = productName;
        }

        public String getProductImageUrl() {
            return product_image_url;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.product_image_url = productImageUrl;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public LowestAffiliatePrice getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }

        public void setLowestAffiliatePrice(LowestAffiliatePrice lowestAffiliatePrice) {
            this.lowest_affiliate_price = lowestAffiliatePrice;
        }

        @Override
        public int getListItemType() {
            // 84 for trending rows, distinct from the 86 that LatestPhonesListData uses even
            // though the fields match.
            return 84;
        }
    }

    /** A phone of the latest releases. */
    public static class LatestPhonesListData implements AdItem {
        public String product_id;
        public String product_name;
        public String product_image_url;
        public String score;
        public LowestAffiliatePrice lowest_affiliate_price;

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

        @Override
        public int getListItemType() {
            return 86;
        }
    }

    /**
     * A popular brand, holding its name and logo image URL, shown as list type 88.
     */
    public static class PopularBrandsListData implements AdItem {
        public String brand_name;
        public String brand_image_url;

        public String getBrandName() {
            return brand_name;
        }

        public String getBrandImageUrl() {
            return brand_image_url;
        }

        @Override
        public int getListItemType() {
            return 88;
        }
    }

    /** A news story. */
    public static class Story implements AdItem {
        /**
         * Two ids are kept, id and story_id, and nothing in this class derives one from the other.
         */
        public String id;
        public String story_id;
        public String title;
        public String image_path;
        public String tags;
        public String author_name;
        /**
         * updated_at is the raw string from the feed, and no date parsing is done here.
         */
        public String updated_at;

        public String getId() {
            return id;
        }

        public String getStoryId() {
            return story_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImagePath() {
            return image_path;
        }

        public String getTags() {
            return tags;
        }

        public String getAuthorName() {
            return author_name;
        }

        public String getUpdatedAt() {
            return updated_at;
        }

        @Override
        public int getListItemType() {
            // 96 for news story rows, while StoriesWithoutYoutube, with the very same fields,
            // reports 85. Only this number tells the two kinds apart.
            return 96;
        }
    }

    /** An article that is no video. */
    public static class StoriesWithoutYoutube implements AdItem {
        public String id;
        public String story_id;
        public String title;
        public String image_path;
        public String tags;
        public String author_name;
        public String updated_at;

        public String getId() {
            return id;
        }

        public String getStoryId() {
            return story_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImagePath() {
            return image_path;
        }

        public String getTags() {
            return tags;
        }

        public String getAuthorName() {
            return author_name;
        }

        public String getUpdatedAt() {
            return updated_at;
        }

        @Override
        public int getListItemType() {
            return 85;
        }
    }

    /** A video story: video_id is the YouTube id, link the page to share. */
    public static class StoriesOnlyYoutube implements AdItem {
        public String title;
        public String image_path;
        public String link;
        public String video_id;
        public String created_at;

        public String getTitle() {
            return title;
        }

        public String getImagePath() {
            return image_path;
        }

        public String getLink() {
            return link;
        }

        public String getVideoId() {
            return video_id;
        }

        public String getCreatedAt() {
            return created_at;
        }

        @Override
        public int getListItemType() {
            // 87 marks video rows. This kind has no author or tags, only a title, image, link,
            // video id and creation time.
            return 87;
        }
    }

    /** A user's review of a phone. */
    public static class ReviewFeedData implements AdItem {
        public String review_id;
        public String product_id;
        public String product_name;
        /**
         * profile_id names the reviewer and product_id the reviewed phone. Each is paired with a
         * display name (username, product_name) in the same item.
         */
        public String profile_id;
        public String username;
        public String profile_image_url;
        public String title;
        public String description;
        /**
         * The rating is kept as a string, so a caller turning it into a number must handle a null
         * or non-numeric value.
         */
        public String average_rating;
        public String date_updated;

        public String getReviewId() {
            return review_id;
        }

        public String getProductId() {
            return product_id;
        }

        public String getProductName() {
            return product_name;
        }

        public String getProfileId() {
            return profile_id;
        }

        public String getUsername() {
            return username;
        }

        public String getProfileImageUrl() {
            return profile_image_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getAverageRating() {
            return average_rating;
        }

        public String getDateUpdated() {
            return date_updated;
        }

        @Override
        public int getListItemType() {
            // 89 marks review rows. The full set of numbers used in this file is listed at the
            // banner type.
            return 89;
        }
    }
}
