/*
 * Holds one product response as plain mutable objects: a top-level record of scalar strings plus
 * single instances or lists of nested records for prices, affiliate offers, star counts, specs,
 * stories, user and expert reviews and related products. Every class carries Parceler's
 * annotation, and the Parcelable code Parceler generates reads and writes the public fields, so
 * the whole tree can be packed into a Parcel and rebuilt on the other side. The getters and
 * setters touch those same fields with no copying, validation or defaults beyond Java's null and
 * zero. Several classes implement AdItem and answer getListItemType with a fixed integer, except
 * AffiliateWidget, which picks between two codes by its layout_type.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Top-level record; it declares no constructor and so relies on Java's implicit no-argument one,
 * which Parceler uses to create the instance when unwrapping. Adding a constructor with parameters
 * would remove that implicit one unless a no-argument constructor is written alongside it.
 */
@Parcel //tells parceler to generate a Parcelable implementation.
public class ProductOverviewResponse implements AdItem {


    /**
     * Reads review_id, stored as a String rather than a boolean, so whatever test a caller wants
     * to make on it is up to the caller; the result is null when nothing was ever set.
     */
    public String getHasReviewed() {
        return review_id;
    }
    /**
     * Writes the same review_id field that getHasReviewed reads; there is no separate flag, so
     * clearing it means passing null.
     */
    public void setHasReviewed(String review_id) {
        this.review_id = review_id;
    }


    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object; it is null when the list was never set, and callers must check
     * before iterating.
     */
    public ArrayList<AffiliateSearchLink> getAffiliateSearchLinks() {
        return affiliate_search_links;
    }
    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * here too.
     */
    public void setAffiliateSearchLinks(ArrayList<AffiliateSearchLink> affiliateSearchLinks) {
        this.affiliate_search_links = affiliateSearchLinks;
    }


    /**
     * Returns the single nested PricesData object, or null if none was set; every price field
     * below it must be reached through this reference.
     */
    public PricesData getPricesData() {
        return prices_data;
    }
    public void setPricesData(PricesData pricesData) {
        this.prices_data = pricesData;
    }


    /**
     * May return null, in which case none of the five star counters exist; when it is non-null
     * each counter defaults to 0 if it was never set.
     */
    public StarCount getStarCount() {
        return star_count;
    }
    public void setStarCount(StarCount starCount) {
        this.star_count = starCount;
    }


    /**
     * The count is held as text, so using it as a number needs parsing, for example
     * Integer.parseInt("12") gives 12, while a null value or text with non-digits makes
     * Integer.parseInt throw NumberFormatException.
     */
    public String getNo_of_images() {
        return no_of_images;
    }
    public void setNo_of_images(String no_of_images) {
        this.no_of_images = no_of_images;
    }


    public ArrayList<AffiliateWidget> getAffiliateWidget() {
        return affiliate_widget;
    }
    public void setAffiliateWidget(ArrayList<AffiliateWidget> affiliateWidget) {
        this.affiliate_widget = affiliateWidget;
    }


    public ArrayList<AllAffiliatePrice> getAllAffiliatePrice() {
        return all_affiliate_price;
    }
    public void setAllAffiliatePrice(ArrayList<AllAffiliatePrice> allAffiliatePrice) {
        this.all_affiliate_price = allAffiliatePrice;
    }


    /**
     * The rating is text, not a number; Float.parseFloat turns "4.5" into 4.5f but throws
     * NullPointerException on null and NumberFormatException on text that is not a number, so a
     * caller that computes with it must guard both cases.
     */
    public String getAverageRating() {
        return average_rating;
    }
    public void setAverageRating(String averageRating) {
        this.average_rating = averageRating;
    }


    public String getBrand() {
        return brand;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }


    /**
     * Returns one ExpertReview, not a list; that class is itself an AdItem, so the same object can
     * be handed to code that works on list items.
     */
    public ExpertReview getExpertReview() {
        return expert_review;
    }
    public void setExpertReview(ExpertReview expertReview) {
        this.expert_review = expertReview;
    }


    /**
     * key_features is one String rather than a list, so any splitting into separate features
     * happens outside this class.
     */
    public String getKeyFeatures() {
        return key_features;
    }
    public void setKeyFeatures(String keyFeatures) {
        this.key_features = keyFeatures;
    }


    /**
     * The same LowestAffiliatePrice type is reused inside SimilarProduct and ProductsOfSameBrand,
     * so a change to it affects all three places.
     */
    public LowestAffiliatePrice getLowestAffiliatePrice() {
        return lowest_affiliate_price;
    }
    public void setLowestAffiliatePrice(LowestAffiliatePrice lowestAffiliatePrice) {
        this.lowest_affiliate_price = lowestAffiliatePrice;
    }


    public String getPriceSectionDescription() {
        return price_section_description;
    }
    public void setPriceSectionDescription(String priceSectionDescription) {
        this.price_section_description = priceSectionDescription;
    }


    public String getProductDetailDescription() {
        return product_detail_description;
    }
    public void setProductDetailDescription(String productDetailDescription) {
        this.product_detail_description = productDetailDescription;
    }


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


    /**
     * The list elements are ProductsOfSameBrand, which implement AdItem, unlike the otherwise
     * identical SimilarProduct elements returned by getSimilarProducts.
     */
    public ArrayList<ProductsOfSameBrand> getProductsOfSameBrand() {
        return products_of_same_brand;
    }
    public void setProductsOfSameBrand(ArrayList<ProductsOfSameBrand> productsOfSameBrand) {
        this.products_of_same_brand = productsOfSameBrand;
    }


    /**
     * Like the other counts here, review_count is text; parsing it with Integer.parseInt fails on
     * null or non-numeric text, and nothing in this class keeps it consistent with the size of
     * user_reviews.
     */
    public String getReviewCount() {
        return review_count;
    }
    public void setReviewCount(String reviewCount) {
        this.review_count = reviewCount;
    }


    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }


    /**
     * Elements are SimilarProduct, which carry the same four fields as ProductsOfSameBrand but do
     * not implement AdItem.
     */
    public ArrayList<SimilarProduct> getSimilarProducts() {
        return similar_products;
    }
    public void setSimilarProducts(ArrayList<SimilarProduct> similarProducts) {
        this.similar_products = similarProducts;
    }


    /**
     * SpecBriefInfo entries carry a score and two text lines per category, while getSpecs returns
     * the fuller Spec entries with property lists; the two lists are stored independently and
     * nothing links their entries.
     */
    public ArrayList<SpecBriefInfo> getSpecBriefInfo() {
        return spec_brief_info;
    }
    public void setSpecBriefInfo(ArrayList<SpecBriefInfo> specBriefInfo) {
        this.spec_brief_info = specBriefInfo;
    }


    /**
     * Spec entries implement AdItem, so this list can be handed directly to code that expects list
     * items.
     */
    public ArrayList<Spec> getSpecs() {
        return specs;
    }
    public void setSpecs(ArrayList<Spec> specs) {
        this.specs = specs;
    }


    /**
     * Three story lists are kept side by side, stories, stories_only_youtube and
     * stories_without_youtube, each with its own element type; nothing in this class fills one
     * from another or keeps them consistent.
     */
    public ArrayList<Story> getStories() {
        return stories;
    }
    public void setStories(ArrayList<Story> stories) {
        this.stories = stories;
    }


    public ArrayList<StoriesOnlyYoutube> getStoriesOnlyYoutube() {
        return stories_only_youtube;
    }
    public void setStoriesOnlyYoutube(ArrayList<StoriesOnlyYoutube> storiesOnlyYoutube) {
        this.stories_only_youtube = storiesOnlyYoutube;
    }


    public ArrayList<StoriesWithoutYoutube> getStoriesWithoutYoutube() {
        return stories_without_youtube;
    }
    public void setStoriesWithoutYoutube(ArrayList<StoriesWithoutYoutube> storiesWithoutYoutube) {
        this.stories_without_youtube = storiesWithoutYoutube;
    }


    /**
     * Each UserReview element is an AdItem with its own fixed type code, distinct from the code of
     * this outer record.
     */
    public ArrayList<UserReview> getUserReviews() {
        return user_reviews;
    }
    public void setUserReviews(ArrayList<UserReview> userReviews) {
        this.user_reviews = userReviews;
    }


    public String getVerdict() {
        return verdict;
    }
    public void setVerdict(String verdict) {
        this.verdict = verdict;
    }


    /**
     * views is text; Integer.parseInt on it throws NumberFormatException on null, and a count
     * above Integer.MAX_VALUE would need Long.parseLong instead.
     */
    public String getViews() {
        return views;
    }
    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Only product_name appears in the string; for a product named X the result is
     * ProductOverviewResponse{product_name='X'}, and an unset name prints as product_name='null'
     * because string concatenation turns null into the text null.
     */
    @Override
    public String toString() {
        return "ProductOverviewResponse{" +
                "product_name='" + product_name + '\'' +
                '}';
    }

    /**
     * Returns the fixed code 94, which differs from every code the nested AdItem classes in this
     * file return (24, 25, 26, 27, 28, 91 and 93), so list code can tell this record apart from
     * its children.
     */
    @Override
    public int getListItemType() {
        return 94;
    }

    /**
     * Backing state for every accessor above; the fields are public, so Parceler's generated code
     * and any other caller can read or assign them directly without going through the setters.
     * Object fields start as null and stay so until assigned.
     */
    public String review_id;
    /**
     * Affiliate ids inside AffiliateSearchLink are int, while the other affiliate classes hold
     * them as String, so matching entries across these lists needs a conversion.
     */
    public ArrayList<AffiliateSearchLink> affiliate_search_links;
    public PricesData prices_data;
    public StarCount star_count;
    public String no_of_images;
    public ArrayList<AffiliateWidget> affiliate_widget;
    public ArrayList<AllAffiliatePrice> all_affiliate_price;
    public String average_rating;
    public String brand;
    public ExpertReview expert_review;
    public String key_features;
    public LowestAffiliatePrice lowest_affiliate_price;
    public String price_section_description;
    public String product_detail_description;
    public String product_id;
    public String product_name;
    public ArrayList<ProductsOfSameBrand> products_of_same_brand;
    public String review_count;
    public String score;
    public ArrayList<SimilarProduct> similar_products;
    public ArrayList<SpecBriefInfo> spec_brief_info;
    public ArrayList<Spec> specs;
    public ArrayList<Story> stories;
    public ArrayList<StoriesOnlyYoutube> stories_only_youtube;
    public ArrayList<StoriesWithoutYoutube> stories_without_youtube;
    public ArrayList<UserReview> user_reviews;
    public String verdict;
    public String views;

    /**
     * Nested classes are static and each has a public no-argument constructor, which Parceler
     * needs to create instances when unwrapping; a non-static inner class could not be created
     * without an outer instance.
     */
    @Parcel
    public static class AffiliateSearchLink {

        /**
         * Parceler calls this constructor and then fills the fields, so it must stay public and
         * argument-free.
         */
        public AffiliateSearchLink(){}

        /**
         * affiliate_id is a primitive int, so an unset id reads as 0 and cannot be told apart from
         * a real id of 0.
         */
        public int getAffiliateId() {
            return affiliate_id;
        }
        public void setAffiliateId(int affiliateId) {
            this.affiliate_id = affiliateId;
        }


        public String getAffiliateName() {
            return affiliate_name;
        }
        public void setAffiliateName(String affiliateName) {
            this.affiliate_name = affiliateName;
        }

        public String getAffiliateSearchUrl() {
            return affiliate_search_url;
        }
        public void setAffiliateSearchUrl(String affiliateSearchUrl) {
            this.affiliate_search_url = affiliateSearchUrl;
        }

        public int affiliate_id;
        public String affiliate_name;
        public String affiliate_search_url;
    }

    /**
     * Groups launch and lowest price data; launch_price, launch_price_currency and
     * launch_price_formatted are three independent strings, so nothing here derives the formatted
     * text from the amount and currency, and changing one leaves the others as they were.
     */
    @Parcel
    public static class PricesData {

        public PricesData(){}

        public String getCategoryName() {
            return category_name;
        }
        public void setCategoryName(String category_name) {
            this.category_name = category_name;
        }


        /**
         * Each element holds a currency, its id and a launch price in that currency; the list may
         * be null or empty, and no element is marked as the default.
         */
        public ArrayList<ConvertedLaunchPrice> getConvertedLaunchPrices() {
            return converted_launch_prices;
        }
        public void setConvertedLaunchPrices(ArrayList<ConvertedLaunchPrice> converted_launch_prices) {
            this.converted_launch_prices = converted_launch_prices;
        }


        public String getLaunchPrice() {
            return launch_price;
        }
        public void setLaunchPrice(String launch_price) {
            this.launch_price = launch_price;
        }

        public String getLaunchPriceCurrency() {
            return launch_price_currency;
        }
        public void setLaunchPriceCurrency(String launch_price_currency) {
            this.launch_price_currency = launch_price_currency;
        }

        public String getLaunchPriceFormatted() {
            return launch_price_formatted;
        }
        public void setLaunchPriceFormatted(String launch_price_formatted) {
            this.launch_price_formatted = launch_price_formatted;
        }

        public String getLaunchPriceNote() {
            return launch_price_note;
        }
        public void setLaunchPriceNote(String launch_price_note) {
            this.launch_price_note = launch_price_note;
        }


        public String getLowestPrice() {
            return lowest_price;
        }
        public void setLowestPrice(String lowest_price) {
            this.lowest_price = lowest_price;
        }


        /**
         * The number of offers is kept as text and is not tied to the length of any list in this
         * file.
         */
        public String getNoOfOffers() {
            return no_of_offers;
        }
        public void setNoOfOffers(String no_of_offers) {
            this.no_of_offers = no_of_offers;
        }

        public String category_name;
        public ArrayList<ConvertedLaunchPrice> converted_launch_prices;
        public String launch_price;
        public String launch_price_currency;
        public String launch_price_formatted;
        public String launch_price_note;
        public String lowest_price;
        public String no_of_offers;

    }

    /**
     * One launch price expressed in a particular currency; all three fields are independent
     * strings.
     */
    @Parcel
    public static class ConvertedLaunchPrice {

        public ConvertedLaunchPrice(){}

        public String getCurrency() {
            return currency;
        }
        public void setCurrency(String currency) {
            this.currency = currency;
        }


        public String getCurrencyId() {
            return this.currency_id;
        }
        public void setCurrencyId(String currency_id) {
            this.currency_id = currency_id;
        }


        /**
         * Reads launch_price, the same field setLaunchPrice writes.
         */
        public String getLaunchPrice() {
            return launch_price;
        }
        /**
         * The parameter is named lowest_price, but the value is stored in launch_price, which is
         * what getLaunchPrice later returns.
         */
        public void setLaunchPrice(String lowest_price) {
            this.launch_price = lowest_price;
        }

        /**
         * The string form is the currency alone, so wherever these objects are turned into text
         * only the currency shows; when currency is unset this method returns null itself rather
         * than any text.
         */
        @Override
        public String toString() {
            return currency;
        }

        public String currency;
        public String currency_id;
        public String launch_price;

    }

    /**
     * Five independent counters with primitive int type, so each defaults to 0; no total or
     * average is kept, so a caller that needs a total must add them itself, for example 2+0+1+3+4
     * gives 10.
     */
    @Parcel
    public static class StarCount {

        public StarCount(){}

        public int getStar1() {
            return star_1;
        }

        public void setStar1(int star1) {
            this.star_1 = star1;
        }

        public int getStar2() {
            return star_2;
        }

        public void setStar2(int star2) {
            this.star_2 = star2;
        }

        public int getStar3() {
            return star_3;
        }

        public void setStar3(int star3) {
            this.star_3 = star3;
        }

        public int getStar4() {
            return star_4;
        }

        public void setStar4(int star4) {
            this.star_4 = star4;
        }

        public int getStar5() {
            return star_5;
        }

        public void setStar5(int star5) {
            this.star_5 = star5;
        }

        public int star_1;
        public int star_2;
        public int star_3;
        public int star_4;
        public int star_5;
    }

    /**
     * A single user review; flags such as is_expert_reviewer, is_like, is_reviewed and is_visible
     * are Strings, not booleans, so every test on them compares text and must handle null.
     */
    @Parcel
    public static class UserReview implements AdItem {

        /**
         * Required by Parceler to rebuild the object; fields are filled afterwards.
         */
        public UserReview(){}

        public String getAverageRating() {
            return average_rating;
        }
        public void setAverageRating(String average_rating) {
            this.average_rating = average_rating;
        }

        public String getComments() {
            return comments;
        }
        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getDateAdded() {
            return date_added;
        }
        public void setDateAdded(String date_added) {
            this.date_added = date_added;
        }

        public String getDateOfPurchase() {
            return date_of_purchase;
        }
        public void setDateOfPurchase(String date_of_purchase) {
            this.date_of_purchase = date_of_purchase;
        }

        public String getDateUpdated() {
            return date_updated;
        }
        public void setDateUpdated(String date_updated) {
            this.date_updated = date_updated;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public String getDeviceName() {
            return device_name;
        }
        public void setDeviceName(String device_name) {
            this.device_name = device_name;
        }

        /**
         * Likes and dislikes are separate text counts; nothing here computes one from the other or
         * from is_like.
         */
        public String getDislikes() {
            return dislikes;
        }
        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public String getFirstName() {
            return first_name;
        }
        public void setFirstName(String first_name) {
            this.first_name = first_name;
        }

        public String getIsExpertReviewer() {
            return is_expert_reviewer;
        }
        public void setIsExpertReviewer(String is_expert_reviewer) {
            this.is_expert_reviewer = is_expert_reviewer;
        }

        public String getIsLike() {
            return is_like;
        }
        public void setIsLike(String is_like) {
            this.is_like = is_like;
        }

        /**
         * is_reviewed is stored per review here and is unrelated to the outer review_id field; the
         * two are not synchronised.
         */
        public String getIsReviewed() {
            return is_reviewed;
        }
        public void setIsReviewed(String is_reviewed) {
            this.is_reviewed = is_reviewed;
        }

        public String getIsVisible() {
            return is_visible;
        }
        public void setIsVisible(String is_visible) {
            this.is_visible = is_visible;
        }

        public String getLastName() {
            return last_name;
        }
        public void setLastName(String last_name) {
            this.last_name = last_name;
        }

        public String getLikeId() {
            return like_id;
        }
        public void setLikeId(String like_id) {
            this.like_id = like_id;
        }

        public String getLikes() {
            return likes;
        }
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getPhoneType() {
            return phone_type;
        }
        public void setPhoneType(String phone_type) {
            this.phone_type = phone_type;
        }

        public String getPopularity() {
            return popularity;
        }
        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getProductId() {
            return product_id;
        }
        public void setProductId(String product_id) {
            this.product_id = product_id;
        }

        public String getProfileId() {
            return profile_id;
        }
        public void setProfileId(String profile_id) {
            this.profile_id = profile_id;
        }

        public String getProfileImageUrl() {
            return profile_image_url;
        }
        public void setProfileImageUrl(String profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        /**
         * review_id identifies this review; the outer record's review_id field has the same name
         * but is a separate value.
         */
        public String getReviewId() {
            return review_id;
        }
        public void setReviewId(String review_id) {
            this.review_id = review_id;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsername() {
            return username;
        }
        public void setUsername(String username) {
            this.username = username;
        }

        public String getViews() {
            return views;
        }
        public void setViews(String views) {
            this.views = views;
        }

        /**
         * All review fields are Strings, including the dates and counts, so sorting or date
         * arithmetic needs parsing done by the caller.
         */
        public String average_rating;
        public String comments;
        public String date_added;
        public String date_of_purchase;
        public String date_updated;
        public String description;
        public String device_name;
        public String dislikes;
        public String first_name;
        public String is_expert_reviewer;
        public String is_like;
        public String is_reviewed;
        public String is_visible;
        public String last_name;
        public String like_id;
        public String likes;
        public String phone_type;
        public String popularity;
        public String product_id;
        public String profile_id;
        public String profile_image_url;
        public String review_id;
        public String title;
        public String username;
        public String views;

        /**
         * Returns the fixed code 24, which marks list entries built from user reviews as different
         * from the outer record (94) and from the story, spec and product entries.
         */
        @Override
        public int getListItemType() {
            return 24;
        }
    }

    /**
     * Same story fields as StoriesOnlyYoutube plus author_name, and unlike that class it
     * implements AdItem; the classes share no base type, so a field added to one must be added to
     * the others by hand.
     */
    @Parcel
    public static class StoriesWithoutYoutube implements AdItem {

        /**
         * Kept public and argument-free so Parceler can construct the instance before writing the
         * fields.
         */
        public StoriesWithoutYoutube(){}

        public String getAuthor_name() {
            return author_name;
        }
        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public String getComments() {
            return comments;
        }
        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCreatedAt() {
            return created_at;
        }
        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisplay() {
            return display;
        }
        public void setDisplay(String display) {
            this.display = display;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getImagePath() {
            return image_path;
        }
        public void setImagePath(String image_path) {
            this.image_path = image_path;
        }

        public String getIsLike() {
            return is_like;
        }
        public void setIsLike(String is_like) {
            this.is_like = is_like;
        }

        public String getLikeId() {
            return like_id;
        }
        public void setLikeId(String like_id) {
            this.like_id = like_id;
        }

        public String getLikes() {
            return likes;
        }
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public String getPinned() {
            return pinned;
        }
        public void setPinned(String pinned) {
            this.pinned = pinned;
        }

        public String getProductIdsToBeLinked() {
            return product_ids_to_be_linked;
        }
        public void setProductIdsToBeLinked(String product_ids_to_be_linked) {
            this.product_ids_to_be_linked = product_ids_to_be_linked;
        }

        /**
         * story_id is a String here but an Integer in Story, so ids from the two classes cannot be
         * compared directly.
         */
        public String getStoryId() {
            return story_id;
        }
        public void setStoryId(String story_id) {
            this.story_id = story_id;
        }

        public String getTags() {
            return tags;
        }
        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTimeAgo() {
            return time_ago;
        }
        public void setTimeAgo(String time_ago) {
            this.time_ago = time_ago;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatedAt() {
            return updated_at;
        }
        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVideoId() {
            return video_id;
        }
        public void setVideoId(String video_id) {
            this.video_id = video_id;
        }

        public String getViews() {
            return views;
        }
        public void setViews(String views) {
            this.views = views;
        }

        public String author_name;
        public String comments;
        public String created_at;
        public String description;
        public String display;
        public String id;
        public String image_path;
        public String is_like;
        public String like_id;
        public String likes;
        public String link;
        public String pinned;
        public String product_ids_to_be_linked;
        public String story_id;
        public String tags;
        public String time_ago;
        public String title;
        public String updated_at;
        public String video_id;
        public String views;

        /**
         * Returns the fixed code 25, distinct from every other code in this file.
         */
        @Override
        public int getListItemType() {
            return 25;
        }
    }

    /**
     * Carries the same nineteen fields as StoriesWithoutYoutube minus author_name and does not
     * implement AdItem, so its objects cannot be passed where an AdItem is required.
     */
    @Parcel
    public static class StoriesOnlyYoutube {

        public StoriesOnlyYoutube(){}

        public String getComments() {
            return comments;
        }
        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCreatedAt() {
            return created_at;
        }
        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisplay() {
            return display;
        }
        public void setDisplay(String display) {
            this.display = display;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getImagePath() {
            return image_path;
        }
        public void setImagePath(String image_path) {
            this.image_path = image_path;
        }

        public String getIsLike() {
            return is_like;
        }
        public void setIsLike(String is_like) {
            this.is_like = is_like;
        }

        public String getLikeId() {
            return like_id;
        }
        public void setLikeId(String like_id) {
            this.like_id = like_id;
        }

        public String getLikes() {
            return likes;
        }
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public String getPinned() {
            return pinned;
        }
        public void setPinned(String pinned) {
            this.pinned = pinned;
        }

        public String getProductIdsToBeLinked() {
            return product_ids_to_be_linked;
        }
        public void setProductIdsToBeLinked(String product_ids_to_be_linked) {
            this.product_ids_to_be_linked = product_ids_to_be_linked;
        }

        public String getStoryId() {
            return story_id;
        }
        public void setStoryId(String story_id) {
            this.story_id = story_id;
        }

        public String getTags() {
            return tags;
        }
        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTimeAgo() {
            return time_ago;
        }
        public void setTimeAgo(String time_ago) {
            this.time_ago = time_ago;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatedAt() {
            return updated_at;
        }
        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVideoId() {
            return video_id;
        }
        public void setVideoId(String video_id) {
            this.video_id = video_id;
        }

        public String getViews() {
            return views;
        }
        public void setViews(String views) {
            this.views = views;
        }


        /**
         * All fields are Strings, including story_id, pinned and the counts; any numeric or
         * boolean reading of them is done by the caller.
         */
        public String comments;
        public String created_at;
        public String description;
        public String display;
        public String id;
        public String image_path;
        public String is_like;
        public String like_id;
        public String likes;
        public String link;
        public String pinned;
        public String product_ids_to_be_linked;
        public String story_id;
        public String tags;
        public String time_ago;
        public String title;
        public String updated_at;
        public String video_id;
        public String views;
    }

    /**
     * The fullest story record: the common story fields plus author_id, author_name,
     * category_name, images, source and a list of MultipleImage. It does not implement AdItem.
     */
    @Parcel
    public static class Story {

        public Story(){}

        public String getAuthor_id() {
            return author_id;
        }
        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }


        public String getAuthor_name() {
            return author_name;
        }
        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }


        public String getCategory_name() {
            return category_name;
        }
        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }


        /**
         * images is one String while multiple_images is a list of objects; the two are stored
         * separately and nothing here keeps them in step.
         */
        public String getImages() {
            return images;
        }
        public void setImages(String images) {
            this.images = images;
        }


        public ArrayList<MultipleImage> getMultiple_images() {
            return multiple_images;
        }
        public void setMultiple_images(ArrayList<MultipleImage> multiple_images) {
            this.multiple_images = multiple_images;
        }


        public String getSource() {
            return source;
        }
        public void setSource(String source) {
            this.source = source;
        }

        public String getComments() {
            return comments;
        }
        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCreatedAt() {
            return created_at;
        }
        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public String getDisplay() {
            return display;
        }
        public void setDisplay(String display) {
            this.display = display;
        }

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getImagePath() {
            return image_path;
        }
        public void setImagePath(String image_path) {
            this.image_path = image_path;
        }

        public String getIsLike() {
            return is_like;
        }
        public void setIsLike(String is_like) {
            this.is_like = is_like;
        }

        public String getLikeId() {
            return like_id;
        }
        public void setLikeId(String like_id) {
            this.like_id = like_id;
        }

        public String getLikes() {
            return likes;
        }
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public String getPinned() {
            return pinned;
        }
        public void setPinned(String pinned) {
            this.pinned = pinned;
        }

        public String getProductIdsToBeLinked() {
            return product_ids_to_be_linked;
        }
        public void setProductIdsToBeLinked(String product_ids_to_be_linked) {
            this.product_ids_to_be_linked = product_ids_to_be_linked;
        }

        /**
         * Returns the boxed Integer, which is null when unset; assigning the result to an int
         * auto-unboxes it and throws NullPointerException in that case.
         */
        public Integer getStoryId() {
            return story_id;
        }
        /**
         * Accepts null, which clears the id; a primitive int argument is boxed automatically.
         */
        public void setStoryId(Integer story_id) {
            this.story_id = story_id;
        }

        public String getTags() {
            return tags;
        }
        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTimeAgo() {
            return time_ago;
        }
        public void setTimeAgo(String time_ago) {
            this.time_ago = time_ago;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatedAt() {
            return updated_at;
        }
        public void setUpdatedAt(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getVideoId() {
            return video_id;
        }
        public void setVideoId(String video_id) {
            this.video_id = video_id;
        }

        public String getViews() {
            return views;
        }
        public void setViews(String views) {
            this.views = views;
        }


        /**
         * Fields only this story class has; the block below repeats the common story fields of the
         * two other story classes.
         */
        public String author_id;
        public String author_name;
        public String category_name;
        public String images;
        public ArrayList<MultipleImage> multiple_images;
        public String source;


        public String comments;
        public String created_at;
        public String description;
        public String display;
        public String id;
        public String image_path;
        public String is_like;
        public String like_id;
        public String likes;
        public String link;
        public String pinned;
        public String product_ids_to_be_linked;
        /**
         * The only story id in this file held as Integer rather than String.
         */
        public Integer story_id;
        public String tags;
        public String time_ago;
        public String title;
        public String updated_at;
        public String video_id;
        public String views;
    }

    /**
     * One image entry of a story, with a title, description, image URL, URL to open and a list of
     * key/value extras.
     */
    @Parcel
    public static class MultipleImage{

        public MultipleImage(){}

        public List<ActivityExtra> getActivityExtras() {
            return activity_extras;
        }
        public void setActivityExtras(List<ActivityExtra> activity_extras) {
            this.activity_extras = activity_extras;
        }


        /**
         * Reads activity_name; the accessor pair named ActivityId reads and writes that field, and
         * no separate id field exists.
         */
        public String getActivityId() {
            return activity_name;
        }
        public void setActivityId(String activity_name) {
            this.activity_name = activity_name;
        }


        public String getImageDescription() {
            return image_description;
        }
        public void setImageDescription(String image_description) {
            this.image_description = image_description;
        }


        public String getImageTitle() {
            return image_title;
        }
        public void setImageTitle(String image_title) {
            this.image_title = image_title;
        }


        public String getImageUrl() {
            return image_url;
        }
        public void setImageUrl(String image_url) {
            this.image_url = image_url;
        }


        public String getOpenUrl() {
            return open_url;
        }
        public void setOpenUrl(String open_url) {
            this.open_url = open_url;
        }


        /**
         * Declared as List rather than ArrayList, so any List implementation can be assigned
         * through setActivityExtras.
         */
        public List<ActivityExtra> activity_extras;
        public String activity_name;
        public String image_description;
        public String image_title;
        public String image_url;
        public String open_url;

    }

    /**
     * A key id, name and value, all as text; a MultipleImage holds any number of these, and
     * nothing here checks that key names are unique within that list.
     */
    @Parcel
    public static class ActivityExtra{

        public ActivityExtra(){}

        public String getExtrasKeyId() {
            return extras_key_id;
        }
        public void setExtrasKeyId(String extras_key_id) {
            this.extras_key_id = extras_key_id;
        }


        public String getExtrasKeyName() {
            return extras_key_name;
        }
        public void setExtrasKeyName(String extras_key_name) {
            this.extras_key_name = extras_key_name;
        }


        public String getExtrasKeyValue() {
            return extras_key_value;
        }
        public void setExtrasKeyValue(String extras_key_value) {
            this.extras_key_value = extras_key_value;
        }


        public String extras_key_id;
        public String extras_key_name;
        public String extras_key_value;
    }

    /**
     * A spec category with a score, its text and colour code, and a list of name/value properties;
     * it implements AdItem with its own fixed code.
     */
    @Parcel
    public static class Spec implements AdItem{

        public Spec(){}



        public String getScore_color_code() {
            return score_color_code;
        }
        public void setScore_color_code(String score_color_code) {
            this.score_color_code = score_color_code;
        }


        public String getScore_text() {
            return score_text;
        }
        public void setScore_text(String score_text) {
            this.score_text = score_text;
        }

        public String getScore() {
            return score;
        }
        public void setScore(String score) {
            this.score = score;
        }

        public String getCategory() {
            return category;
        }
        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Returns the live list; null when unset, and entries keep whatever order they were added
         * in.
         */
        public ArrayList<Property> getProperties() {
            return properties;
        }
        public void setProperties(ArrayList<Property> properties) {
            this.properties = properties;
        }

        /**
         * The score fields are all Strings; nothing here checks that score_color_code or
         * score_text correspond to score.
         */
        public String score_color_code;
        public String score_text;
        public String score;
        public String category;
        public ArrayList<Property> properties;

        /**
         * Returns the fixed code 93, which differs from the code of SpecBriefInfo-free outer
         * record (94) and from the other nested AdItem codes.
         */
        @Override
        public int getListItemType() {
            return 93;
        }
    }

    /**
     * A single spec property as a name and a value, both text; no unit or type is recorded
     * separately.
     */
    @Parcel
    public static class Property {

        public Property(){}

        public String getPropertyName() {
            return property_name;
        }
        public void setPropertyName(String property_name) {
            this.property_name = property_name;
        }

        public String getPropertyValue() {
            return property_value;
        }
        public void setPropertyValue(String property_value) {
            this.property_value = property_value;
        }

        public String property_name;
        public String property_value;
    }

    /**
     * Shares the score, score text and colour code fields with Spec but has two text lines in
     * place of a property list, and does not implement AdItem.
     */
    @Parcel
    public static class SpecBriefInfo {

        public SpecBriefInfo(){}



        public String getScore_color_code() {
            return score_color_code;
        }
        public void setScore_color_code(String score_color_code) {
            this.score_color_code = score_color_code;
        }


        public String getScore_text() {
            return score_text;
        }
        public void setScore_text(String score_text) {
            this.score_text = score_text;
        }

        public String getCategoryName() {
            return category_name;
        }
        public void setCategoryName(String category_name) {
            this.category_name = category_name;
        }

        /**
         * line_1 and line_2 are independent strings; either may be null while the other is set.
         */
        public String getLine1() {
            return this.line_1;
        }
        public void setLine1(String line_1) {
            this.line_1 = line_1;
        }

        public String getLine2() {
            return this.line_2;
        }
        public void setLine2(String line_2) {
            this.line_2 = line_2;
        }

        public String getScore() {
            return this.score;
        }
        public void setScore(String score) {
            this.score = score;
        }

        public String category_name;
        public String line_1;
        public String line_2;
        public String score;
        public String score_color_code;
        public String score_text;
    }

    /**
     * Same four fields as ProductsOfSameBrand; the only difference is that this class does not
     * implement AdItem, so instances cannot be used where AdItem is required.
     */
    @Parcel
    public static class SimilarProduct {

        public SimilarProduct(){}



        public LowestAffiliatePrice getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }

        public void setLowestAffiliatePrice(LowestAffiliatePrice lowest_affiliate_price) {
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

        /**
         * May be null; when set, its product_details list is of ProductDetail2, not ProductDetail.
         */
        public LowestAffiliatePrice lowest_affiliate_price;

        public String product_id;
        public String product_name;
        public String score;
    }

    /**
     * An affiliate together with a list of ProductDetail2 entries; the affiliate id is a String
     * here, unlike the int in AffiliateSearchLink.
     */
    @Parcel
    public static class LowestAffiliatePrice {

        public LowestAffiliatePrice(){}

        public String getAffiliateId() {
            return affiliate_id;
        }
        public void setAffiliateId(String affiliate_id) {
            this.affiliate_id = affiliate_id;
        }


        public String getAffiliateName() {
            return affiliate_name;
        }
        public void setAffiliateName(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }

        /**
         * Returns the live list, or null when no details were set; nothing here orders entries by
         * price.
         */
        public ArrayList<ProductDetail2> getProductDetails() {
            return product_details;
        }
        public void setProductDetails(ArrayList<ProductDetail2> product_details) {
            this.product_details = product_details;
        }


        public String affiliate_id;
        public String affiliate_name;
        public ArrayList<ProductDetail2> product_details;

    }

    /**
     * Price details with both formatted and non-formatted amounts for the MRP and the new price;
     * it differs from ProductDetail by having mrp_amount_non_formatted and lacking offer and
     * affiliate_product_id.
     */
    @Parcel
    public static class ProductDetail2{

        public ProductDetail2(){}

        public String getInStock() {
            return in_stock;
        }
        public void setInStock(String in_stock) {
            this.in_stock = in_stock;
        }


        public String getMrpAmount() {
            return mrp_amount;
        }
        public void setMrpAmount(String mrp_amount) {
            this.mrp_amount = mrp_amount;
        }


        /**
         * The formatted and non-formatted amounts are independent strings; setting one does not
         * update the other, so code that writes prices must set both.
         */
        public String getMrpAmountNonFormatted() {
            return mrp_amount_non_formatted;
        }
        public void setMrpAmountNonFormatted(String mrp_amount_non_formatted) {
            this.mrp_amount_non_formatted = mrp_amount_non_formatted;
        }


        public String getMrpCurrency() {
            return mrp_currency;
        }
        public void setMrpCurrency(String mrp_currency) {
            this.mrp_currency = mrp_currency;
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

        /**
         * All fields are Strings, including in_stock and the amounts, so stock checks and price
         * comparisons require parsing by the caller.
         */
        public String in_stock;
        public String mrp_amount;
        public String mrp_amount_non_formatted;
        public String mrp_currency;
        public String new_price_amount;
        public String new_price_amount_non_formatted;
        public String new_price_currency;
        public String product_id;
        public String product_url;
        public String title;

    }

    /**
     * Same four fields as SimilarProduct but implements AdItem, returning its own fixed code.
     */
    @Parcel
    public static class ProductsOfSameBrand implements AdItem {

        public ProductsOfSameBrand(){}



        public LowestAffiliatePrice getLowestAffiliatePrice() {
            return lowest_affiliate_price;
        }

        public void setLowestAffiliatePrice(LowestAffiliatePrice lowest_affiliate_price) {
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

        public LowestAffiliatePrice lowest_affiliate_price;
        public String product_id;
        public String product_name;
        public String score;

        /**
         * Returns the fixed code 26, distinct from every other code in this file.
         */
        @Override
        public int getListItemType() {
            return 26;
        }
    }

    /**
     * A single expert review record; it implements AdItem with its own fixed code and is held once
     * in the outer record rather than in a list.
     */
    @Parcel
    public static class ExpertReview implements AdItem{

        public ExpertReview(){}

        /**
         * short_description and description are separate strings; nothing here shortens one into
         * the other.
         */
        public String getShort_description() {
            return short_description;
        }
        public void setShort_description(String short_description) {
            this.short_description = short_description;
        }

        public String getAuthorDisplayName() {
            return author_display_name;
        }
        public void setAuthorDisplayName(String author_display_name) {
            this.author_display_name = author_display_name;
        }

        public String getAuthorId() {
            return author_id;
        }
        public void setAuthorId(String author_id) {
            this.author_id = author_id;
        }

        public String getCreatedAt() {
            return created_at;
        }
        public void setCreatedAt(String created_at) {
            this.created_at = created_at;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }

        public String getExpertReviewId() {
            return expert_review_id;
        }
        public void setExpertReviewId(String expert_review_id) {
            this.expert_review_id = expert_review_id;
        }

        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserNicename() {
            return user_nicename;
        }
        public void setUserNicename(String user_nicename) {
            this.user_nicename = user_nicename;
        }

        /**
         * All fields are Strings, including created_at and the ids, so any date or numeric
         * handling is left to the caller.
         */
        public String short_description;
        public String author_display_name;
        public String author_id;
        public String created_at;
        public String description;
        public String expert_review_id;
        public String link;
        public String title;
        public String user_nicename;

        /**
         * Returns the fixed code 91, distinct from every other code in this file.
         */
        @Override
        public int getListItemType() {
            return 91;
        }
    }

    /**
     * An affiliate with a list of ProductDetail entries; its shape matches LowestAffiliatePrice
     * except for the element type of product_details.
     */
    @Parcel
    public static class AllAffiliatePrice {

        public AllAffiliatePrice(){}

        public String getAffiliateId() {
            return affiliate_id;
        }
        public void setAffiliateId(String affiliate_id) {
            this.affiliate_id = affiliate_id;
        }


        public String getAffiliateName() {
            return affiliate_name;
        }
        public void setAffiliateName(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }

        /**
         * Returns the live list; it may be null or empty, and nothing here marks which entry has
         * the lowest price.
         */
        public ArrayList<ProductDetail> getProductDetails() {
            return product_details;
        }
        public void setProductDetails(ArrayList<ProductDetail> product_details) {
            this.product_details = product_details;
        }


        public String affiliate_id;
        public String affiliate_name;
        public ArrayList<ProductDetail> product_details;

    }

    /**
     * Price details for one affiliate listing; besides the shared price fields it carries offer
     * and affiliate_product_id, and it has only the non-formatted new price, not a non-formatted
     * MRP.
     */
    @Parcel
    public static class ProductDetail{

        public ProductDetail(){}


        public String getOffer() {
            return offer;
        }
        public void setOffer(String offer) {
            this.offer = offer;
        }



        public String getAffiliateProductId() {
            return affiliate_product_id;
        }
        public void setAffiliateProductId(String affiliate_product_id) {
            this.affiliate_product_id = affiliate_product_id;
        }


        public String getInStock() {
            return in_stock;
        }
        public void setInStock(String in_stock) {
            this.in_stock = in_stock;
        }


        public String getMrpAmount() {
            return mrp_amount;
        }
        public void setMrpAmount(String mrp_amount) {
            this.mrp_amount = mrp_amount;
        }


        public String getMrpCurrency() {
            return mrp_currency;
        }
        public void setMrpCurrency(String mrp_currency) {
            this.mrp_currency = mrp_currency;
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

        /**
         * All fields are Strings; new_price_amount and new_price_amount_non_formatted are set
         * independently and may disagree.
         */
        public String offer;
        public String affiliate_product_id;
        public String in_stock;
        public String mrp_amount;
        public String mrp_currency;
        public String new_price_amount;
        public String new_price_amount_non_formatted;
        public String new_price_currency;
        public String product_id;
        public String product_url;
        public String title;

    }

    /**
     * An affiliate promotion entry whose layout_type decides which of two list item codes it
     * reports.
     */
    @Parcel
    public static class AffiliateWidget implements AdItem{

        public AffiliateWidget(){}

        public String getAffiliateId() {
            return affiliate_id;
        }
        public void setAffiliateId(String affiliate_id) {
            this.affiliate_id = affiliate_id;
        }


        public String getAffiliateLogo() {
            return affiliate_logo;
        }
        public void setAffiliateLogo(String affiliate_logo) {
            this.affiliate_logo = affiliate_logo;
        }


        public String getAffiliateName() {
            return affiliate_name;
        }
        public void setAffiliateName(String affiliate_name) {
            this.affiliate_name = affiliate_name;
        }


        public String getButtonText() {
            return button_text;
        }
        public void setButtonText(String button_text) {
            this.button_text = button_text;
        }


        public String getClickUrl() {
            return click_url;
        }
        public void setClickUrl(String click_url) {
            this.click_url = click_url;
        }


        public String getCountryId() {
            return country_id;
        }
        public void setCountryId(String country_id) {
            this.country_id = country_id;
        }


        public String getDateAdded() {
            return date_added;
        }
        public void setDateAdded(String date_added) {
            this.date_added = date_added;
        }


        public String getDateModified() {
            return date_modified;
        }
        public void setDateModified(String date_modified) {
            this.date_modified = date_modified;
        }


        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }


        public String getImageUrl() {
            return image_url;
        }
        public void setImageUrl(String image_url) {
            this.image_url = image_url;
        }


        /**
         * Primitive int, so an unset layout type reads as 0; getListItemType reads it through this
         * getter.
         */
        public int getLayoutType() {
            return layout_type;
        }
        public void setLayoutType(int layout_type) {
            this.layout_type = layout_type;
        }


        public String getMrpAmount() {
            return mrp_amount;
        }
        public void setMrpAmount(String mrp_amount) {
            this.mrp_amount = mrp_amount;
        }


        public String getOffers() {
            return offers;
        }
        public void setOffers(String offers) {
            this.offers = offers;
        }


        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }

        public String affiliate_id;
        public String affiliate_logo;
        public String affiliate_name;
        public String button_text;
        public String click_url;
        public String country_id;
        public String date_added;
        public String date_modified;
        public String description;
        public String image_url;
        /**
         * The only field that changes this class's behaviour: getListItemType tests whether it
         * equals 1.
         */
        public int layout_type;
        public String mrp_amount;
        public String offers;
        public String title;

        /**
         * Chooses between two codes rather than returning one fixed value like the other AdItem
         * classes in this file.
         */
        @Override
        public int getListItemType() {
            // Layout type 1 gives 27; every other value gives 28, including 0 when the field was
            // never set and any unexpected value such as 2 or -1.
            if (getLayoutType() == 1)
                return 27;
            else
                return 28;
        }
    }

}
