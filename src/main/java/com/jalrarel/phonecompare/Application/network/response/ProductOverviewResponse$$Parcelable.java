/*
 * Flattens a ProductOverviewResponse, with all of its nested lists and objects, into an Android
 * Parcel and rebuilds it from one. The static write walks the response's fields in a fixed order:
 * it writes strings directly, writes each list as its size (-1 for null) followed by the elements,
 * and hands each nested element or object to that type's own wrapper. The static read consumes
 * exactly the same sequence. Both pass one IdentityCollection down the whole tree, so an object
 * reached twice is written once and is afterwards referred to only by its integer identity. The
 * instance side just holds the wrapped object for the Parcelable and ParcelWrapper contracts.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one ProductOverviewResponse. writeToParcel serialises it with a fresh identity table,
 * CREATOR reverses that, and getParcel hands the object back after unparcelling.
 */
public class ProductOverviewResponse$$Parcelable
        implements Parcelable, ParcelWrapper<ProductOverviewResponse> {
    /**
     * The wrapped response. It is set only by the constructor and is read by writeToParcel and
     * getParcel.
     */
    private ProductOverviewResponse productOverviewResponse;

    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper from a Parcel,
     * so it must stay public, static and keep that name.
     */
    public static final Creator<ProductOverviewResponse$$Parcelable> CREATOR =
            new Creator<ProductOverviewResponse$$Parcelable>() {
                @Override
                public ProductOverviewResponse$$Parcelable createFromParcel(Parcel parcel) {
                    return new ProductOverviewResponse$$Parcelable(
                            ProductOverviewResponse$$Parcelable.read(parcel, new IdentityCollection()));
                }

                @Override
                public ProductOverviewResponse$$Parcelable[] newArray(int size) {
                    return new ProductOverviewResponse$$Parcelable[size];
                }
            };

    /**
     * Reads one response record and returns it, or returns an instance already built earlier in
     * this parcel when its identity was seen before. The caller must pass the identity table used
     * for the rest of the tree, and the parcel must sit exactly where write put this record. No
     * field carries a tag or a length, so any mismatch misaligns every later read.
     */
    public static ProductOverviewResponse read(Parcel parcel, IdentityCollection identityMap) {
        // Every record begins with the identity int that write emitted, whether or not the full
        // body follows.
        int identity = parcel.readInt();
        // A known identity means write emitted only a back-reference, so no fields follow and the
        // stored instance is returned. For example, if one response is reached twice in a tree,
        // its second occurrence costs one int, and both references come back as the same object.
        if (identityMap.containsKey(identity)) {
            // When the table still marks this identity as reserved rather than filled,
            // deserialisation stops with ParcelerRuntimeException instead of returning an object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse) identityMap.get(identity);
        } else {
            // A placeholder is registered first so that a loop back to this instance is detected
            int reservation = identityMap.reserve();
            ProductOverviewResponse response = new com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse();
            // The empty instance is registered under the reservation before any field is read.
            // This lets nested records that refer back to this response resolve to it.
            identityMap.put(reservation, response);
            // A list is stored as a size followed by that many element records, and any negative
            // size stands for a null list. Null and empty therefore round-trip differently: null
            // is written as -1 and read back as null, while an empty list is written as 0 and read
            // back as a new empty ArrayList.
            int productsOfSameBrandSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.ProductsOfSameBrand> productsOfSameBrand;
            if (productsOfSameBrandSize < 0) {
                productsOfSameBrand = null;
            } else {
                // The list is presized to the stored count. Elements are appended in stored order,
                // so list order survives the round trip.
                productsOfSameBrand = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.ProductsOfSameBrand>(productsOfSameBrandSize);
                for (int i = 0; i < productsOfSameBrandSize; i++) {
                    // Elements are read with the same identityMap, so an element that is shared
                    // with another part of the tree comes back as a single instance.
                    productsOfSameBrand.add(ProductOverviewResponse$ProductsOfSameBrand$$Parcelable.read(parcel, identityMap));
                }
            }
            // Fields are assigned in the same order write emitted them. Moving, adding or removing
            // a field here needs the identical change in write.
            response.products_of_same_brand = productsOfSameBrand;
            // readString yields null wherever write stored a null string.
            String reviewId = parcel.readString();
            response.review_id = reviewId;
            // A single nested object is delegated whole to its own wrapper's read, which consumes
            // that object's identity int and fields from the current position.
            response.lowest_affiliate_price = ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.read(parcel, identityMap);
            int affiliateWidgetSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateWidget> affiliateWidgets;
            if (affiliateWidgetSize < 0) {
                affiliateWidgets = null;
            } else {
                affiliateWidgets = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateWidget>(affiliateWidgetSize);
                for (int i = 0; i < affiliateWidgetSize; i++) {
                    affiliateWidgets.add(ProductOverviewResponse$AffiliateWidget$$Parcelable.read(parcel, identityMap));
                }
            }
            response.affiliate_widget = affiliateWidgets;
            String reviewCount = parcel.readString();
            response.review_count = reviewCount;
            int specBriefInfoSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SpecBriefInfo> specBriefInfos;
            if (specBriefInfoSize < 0) {
                specBriefInfos = null;
            } else {
                specBriefInfos = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SpecBriefInfo>(specBriefInfoSize);
                for (int i = 0; i < specBriefInfoSize; i++) {
                    specBriefInfos.add(ProductOverviewResponse$SpecBriefInfo$$Parcelable.read(parcel, identityMap));
                }
            }
            response.spec_brief_info = specBriefInfos;
            String productDetailDescription = parcel.readString();
            response.product_detail_description = productDetailDescription;
            String noOfImages = parcel.readString();
            response.no_of_images = noOfImages;
            String score = parcel.readString();
            response.score = score;
            int specsSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Spec> specs;
            if (specsSize < 0) {
                specs = null;
            } else {
                specs = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Spec>(specsSize);
                for (int i = 0; i < specsSize; i++) {
                    specs.add(ProductOverviewResponse$Spec$$Parcelable.read(parcel, identityMap));
                }
            }
            response.specs = specs;
            int storiesWithoutYoutubeSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesWithoutYoutube> storiesWithoutYoutube;
            if (storiesWithoutYoutubeSize < 0) {
                storiesWithoutYoutube = null;
            } else {
                storiesWithoutYoutube = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesWithoutYoutube>(storiesWithoutYoutubeSize);
                for (int i = 0; i < storiesWithoutYoutubeSize; i++) {
                    storiesWithoutYoutube.add(ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable.read(parcel, identityMap));
                }
            }
            response.stories_without_youtube = storiesWithoutYoutube;
            String productId = parcel.readString();
            response.product_id = productId;
            int userReviewsSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.UserReview> userReviews;
            if (userReviewsSize < 0) {
                userReviews = null;
            } else {
                userReviews = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.UserReview>(userReviewsSize);
                for (int i = 0; i < userReviewsSize; i++) {
                    userReviews.add(ProductOverviewResponse$UserReview$$Parcelable.read(parcel, identityMap));
                }
            }
            response.user_reviews = userReviews;
            // prices_data lies between user_reviews and brand in both directions. Its wrapper
            // consumes all of its own data before brand is read.
            response.prices_data = ProductOverviewResponse$PricesData$$Parcelable.read(parcel, identityMap);
            String brand = parcel.readString();
            response.brand = brand;
            String keyFeatures = parcel.readString();
            response.key_features = keyFeatures;
            String views = parcel.readString();
            response.views = views;
            int affiliateSearchLinksSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateSearchLink> affiliateSearchLinks;
            if (affiliateSearchLinksSize < 0) {
                affiliateSearchLinks = null;
            } else {
                affiliateSearchLinks = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateSearchLink>(affiliateSearchLinksSize);
                for (int i = 0; i < affiliateSearchLinksSize; i++) {
                    affiliateSearchLinks.add(ProductOverviewResponse$AffiliateSearchLink$$Parcelable.read(parcel, identityMap));
                }
            }
            response.affiliate_search_links = affiliateSearchLinks;
            int allAffiliatePriceSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AllAffiliatePrice> allAffiliatePrices;
            if (allAffiliatePriceSize < 0) {
                allAffiliatePrices = null;
            } else {
                allAffiliatePrices = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AllAffiliatePrice>(allAffiliatePriceSize);
                for (int i = 0; i < allAffiliatePriceSize; i++) {
                    allAffiliatePrices.add(ProductOverviewResponse$AllAffiliatePrice$$Parcelable.read(parcel, identityMap));
                }
            }
            response.all_affiliate_price = allAffiliatePrices;
            int storiesSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Story> stories;
            if (storiesSize < 0) {
                stories = null;
            } else {
                stories = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Story>(storiesSize);
                for (int i = 0; i < storiesSize; i++) {
                    stories.add(ProductOverviewResponse$Story$$Parcelable.read(parcel, identityMap));
                }
            }
            response.stories = stories;
            int similarProductsSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SimilarProduct> similarProducts;
            if (similarProductsSize < 0) {
                similarProducts = null;
            } else {
                similarProducts = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SimilarProduct>(similarProductsSize);
                for (int i = 0; i < similarProductsSize; i++) {
                    similarProducts.add(ProductOverviewResponse$SimilarProduct$$Parcelable.read(parcel, identityMap));
                }
            }
            response.similar_products = similarProducts;
            String averageRating = parcel.readString();
            response.average_rating = averageRating;
            String productName = parcel.readString();
            response.product_name = productName;
            String priceSectionDescription = parcel.readString();
            response.price_section_description = priceSectionDescription;
            // expert_review is read between price_section_description and verdict, matching the
            // write sequence.
            response.expert_review = ProductOverviewResponse$ExpertReview$$Parcelable.read(parcel, identityMap);
            String verdict = parcel.readString();
            response.verdict = verdict;
            int storiesOnlyYoutubeSize = parcel.readInt();
            ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesOnlyYoutube> storiesOnlyYoutube;
            if (storiesOnlyYoutubeSize < 0) {
                storiesOnlyYoutube = null;
            } else {
                storiesOnlyYoutube = new ArrayList<com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesOnlyYoutube>(storiesOnlyYoutubeSize);
                for (int i = 0; i < storiesOnlyYoutubeSize; i++) {
                    storiesOnlyYoutube.add(ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable.read(parcel, identityMap));
                }
            }
            response.stories_only_youtube = storiesOnlyYoutube;
            // star_count is the last item of the record. After it, the parcel is positioned at
            // whatever the caller reads next.
            response.star_count = ProductOverviewResponse$StarCount$$Parcelable.read(parcel, identityMap);
            // The finished object is stored under the identity read at the start, which is the key
            // that later back-references in this parcel carry.
            identityMap.put(identity, response);
            return response;
        }
    }

    /**
     * Holds the given reference itself for writing. Changes made to that response before
     * writeToParcel runs are what get written.
     */
    public ProductOverviewResponse$$Parcelable(ProductOverviewResponse productOverviewResponse) {
        this.productOverviewResponse = productOverviewResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(productOverviewResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits the response as a record that read can consume: an identity int, then, only the first
     * time the object is met, every field in a fixed order. Nested lists and objects go through
     * their own wrappers with the same identityMap and flags.
     */
    public static void write(ProductOverviewResponse response,
                             Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in the table. Any other value is the identity
        // assigned when that object was first written.
        int identity = identityMap.getKey(response);
        if (identity != -1) {
            // A repeated reference writes only its identity and no fields, which is what makes
            // read return the earlier instance.
            parcel.writeInt(identity);
        } else {
            // put assigns a new identity and records the object before its fields are written. A
            // nested reference back to this response then becomes a back-reference instead of
            // writing the response again.
            int newIdentity = identityMap.put(response);
            parcel.writeInt(newIdentity);
            // A null list is written as -1 with no elements, which read turns back into null.
            // Elements are written in the list's iteration order.
            if (response.products_of_same_brand == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.products_of_same_brand.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.ProductsOfSameBrand productsOfSameBrand : response.products_of_same_brand) {
                    ProductOverviewResponse$ProductsOfSameBrand$$Parcelable.write(productsOfSameBrand, parcel, flags, identityMap);
                }
            }
            // writeString accepts null, so null string fields need no separate marker.
            parcel.writeString(response.review_id);
            // Each single nested object is handed to its wrapper's write, which appends its own
            // identity int and fields at this point in the stream.
            ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.write(response.lowest_affiliate_price, parcel, flags, identityMap);
            if (response.affiliate_widget == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.affiliate_widget.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateWidget affiliateWidget : response.affiliate_widget) {
                    ProductOverviewResponse$AffiliateWidget$$Parcelable.write(affiliateWidget, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.review_count);
            if (response.spec_brief_info == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.spec_brief_info.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SpecBriefInfo specBriefInfo : response.spec_brief_info) {
                    ProductOverviewResponse$SpecBriefInfo$$Parcelable.write(specBriefInfo, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.product_detail_description);
            parcel.writeString(response.no_of_images);
            parcel.writeString(response.score);
            if (response.specs == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.specs.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Spec spec : response.specs) {
                    ProductOverviewResponse$Spec$$Parcelable.write(spec, parcel, flags, identityMap);
                }
            }
            if (response.stories_without_youtube == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.stories_without_youtube.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesWithoutYoutube storiesWithoutYoutube : response.stories_without_youtube) {
                    ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable.write(storiesWithoutYoutube, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.product_id);
            if (response.user_reviews == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.user_reviews.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.UserReview userReview : response.user_reviews) {
                    ProductOverviewResponse$UserReview$$Parcelable.write(userReview, parcel, flags, identityMap);
                }
            }
            // prices_data must stay between user_reviews and brand to match read.
            ProductOverviewResponse$PricesData$$Parcelable.write(response.prices_data, parcel, flags, identityMap);
            parcel.writeString(response.brand);
            parcel.writeString(response.key_features);
            parcel.writeString(response.views);
            if (response.affiliate_search_links == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.affiliate_search_links.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateSearchLink affiliateSearchLink : response.affiliate_search_links) {
                    ProductOverviewResponse$AffiliateSearchLink$$Parcelable.write(affiliateSearchLink, parcel, flags, identityMap);
                }
            }
            if (response.all_affiliate_price == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.all_affiliate_price.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AllAffiliatePrice allAffiliatePrice : response.all_affiliate_price) {
                    ProductOverviewResponse$AllAffiliatePrice$$Parcelable.write(allAffiliatePrice, parcel, flags, identityMap);
                }
            }
            if (response.stories == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.stories.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.Story story : response.stories) {
                    ProductOverviewResponse$Story$$Parcelable.write(story, parcel, flags, identityMap);
                }
            }
            if (response.similar_products == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.similar_products.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.SimilarProduct similarProduct : response.similar_products) {
                    ProductOverviewResponse$SimilarProduct$$Parcelable.write(similarProduct, parcel, flags, identityMap);
                }
            }
            parcel.writeString(response.average_rating);
            parcel.writeString(response.product_name);
            parcel.writeString(response.price_section_description);
            // expert_review must stay between price_section_description and verdict to match read.
            ProductOverviewResponse$ExpertReview$$Parcelable.write(response.expert_review, parcel, flags, identityMap);
            parcel.writeString(response.verdict);
            if (response.stories_only_youtube == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(response.stories_only_youtube.size());
                for (com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.StoriesOnlyYoutube storiesOnlyYoutube : response.stories_only_youtube) {
                    ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable.write(storiesOnlyYoutube, parcel, flags, identityMap);
                }
            }
            // star_count closes the record, matching the last read in read.
            ProductOverviewResponse$StarCount$$Parcelable.write(response.star_count, parcel, flags, identityMap);
        }
    }

    /**
     * Returning 0 tells Android the parcel carries no file descriptors. Nothing written here
     * includes one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped response: either the one given to the constructor, or, for an instance
     * made by CREATOR, the object rebuilt by read.
     */
    @Override
    public ProductOverviewResponse getParcel() {
        return productOverviewResponse;
    }
}
