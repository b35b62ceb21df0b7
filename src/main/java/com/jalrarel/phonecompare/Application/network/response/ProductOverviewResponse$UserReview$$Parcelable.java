/*
 * Lets a ProductOverviewResponse.UserReview be sent through an Android Parcel as an identity key
 * followed by twenty-five strings. writeToParcel and CREATOR each begin with a new
 * IdentityCollection and delegate to the static write and read. Because those methods accept a
 * collection from outside, callers can share one collection so that each distinct review is
 * written once and read back as one instance. Every field is a string, including counts and
 * ratings, so no numbers are parsed in either direction.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$UserReview$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.UserReview> {

    /**
     * The review this wrapper holds; getParcel returns exactly what the constructor received or
     * what CREATOR read.
     */
    private ProductOverviewResponse.UserReview userReview$$0;

    /**
     * Android calls createFromParcel to turn parcel bytes back into a wrapper. It reads one review
     * starting at the parcel's current position with an empty collection.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$UserReview$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$UserReview$$Parcelable>() {
        @Override
        public ProductOverviewResponse$UserReview$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$UserReview$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$UserReview$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$UserReview$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$UserReview$$Parcelable(ProductOverviewResponse.UserReview userReview$$2) {
        userReview$$0 = userReview$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userReview$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Checks the collection first: a known review writes only its key. A new review is registered
     * and its key is written, followed by all twenty-five fields.
     */
    public static void write(ProductOverviewResponse.UserReview userReview$$2, Parcel parcel$$1, int flags, IdentityCollection feature$$1) {
        int identity$$1 = feature$$1.getKey(userReview$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(feature$$1.put(userReview$$2));
            // The write order runs from review_id to username, and read must use the identical
            // order because each value is taken positionally. Fields such as average_rating, likes
            // and dislikes travel as text, so any string, including null, survives the round trip
            // unchanged.
            parcel$$1.writeString(userReview$$2.review_id);
            parcel$$1.writeString(userReview$$2.date_updated);
            parcel$$1.writeString(userReview$$2.description);
            parcel$$1.writeString(userReview$$2.title);
            parcel$$1.writeString(userReview$$2.is_expert_reviewer);
            parcel$$1.writeString(userReview$$2.device_name);
            parcel$$1.writeString(userReview$$2.is_like);
            parcel$$1.writeString(userReview$$2.popularity);
            parcel$$1.writeString(userReview$$2.product_id);
            parcel$$1.writeString(userReview$$2.first_name);
            parcel$$1.writeString(userReview$$2.views);
            parcel$$1.writeString(userReview$$2.likes);
            parcel$$1.writeString(userReview$$2.like_id);
            parcel$$1.writeString(userReview$$2.phone_type);
            parcel$$1.writeString(userReview$$2.comments);
            parcel$$1.writeString(userReview$$2.is_visible);
            parcel$$1.writeString(userReview$$2.last_name);
            parcel$$1.writeString(userReview$$2.average_rating);
            parcel$$1.writeString(userReview$$2.dislikes);
            parcel$$1.writeString(userReview$$2.profile_image_url);
            parcel$$1.writeString(userReview$$2.date_of_purchase);
            parcel$$1.writeString(userReview$$2.date_added);
            parcel$$1.writeString(userReview$$2.is_reviewed);
            parcel$$1.writeString(userReview$$2.profile_id);
            parcel$$1.writeString(userReview$$2.username);
        }
    }

    @Override
    public ProductOverviewResponse.UserReview getParcel() {
        return userReview$$0;
    }

    /**
     * Reads the leading key to choose between returning an existing review, rejecting a slot still
     * under construction, or building a new review.
     */
    public static ProductOverviewResponse.UserReview read(Parcel parcel$$0, IdentityCollection feature$$0) {
        int identity$$0 = parcel$$0.readInt();
        // A key already in the collection normally points at a finished review and is returned
        // directly. A key that is still only reserved signals a self-reference during
        // construction, which stops the read with an exception.
        if (feature$$0.containsKey(identity$$0)){
            if (feature$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.UserReview) feature$$0.get(identity$$0);
        } else {
            // A slot is reserved and filled with the empty review before the twenty-five reads.
            // This marks the review as in progress while its fields are still being filled.
            int identity$$2 = feature$$0.reserve();
            ProductOverviewResponse.UserReview userReview$$2 =
                    new ProductOverviewResponse.UserReview();
            feature$$0.put(identity$$2, userReview$$2);
            // Assignments follow the write sequence one for one; a null written for a field is
            // read back as null for that same field.
            userReview$$2.review_id = parcel$$0.readString();
            userReview$$2.date_updated = parcel$$0.readString();
            userReview$$2.description = parcel$$0.readString();
            userReview$$2.title = parcel$$0.readString();
            userReview$$2.is_expert_reviewer = parcel$$0.readString();
            userReview$$2.device_name = parcel$$0.readString();
            userReview$$2.is_like = parcel$$0.readString();
            userReview$$2.popularity = parcel$$0.readString();
            userReview$$2.product_id = parcel$$0.readString();
            userReview$$2.first_name = parcel$$0.readString();
            userReview$$2.views = parcel$$0.readString();
            userReview$$2.likes = parcel$$0.readString();
            userReview$$2.like_id = parcel$$0.readString();
            userReview$$2.phone_type = parcel$$0.readString();
            userReview$$2.comments = parcel$$0.readString();
            userReview$$2.is_visible = parcel$$0.readString();
            userReview$$2.last_name = parcel$$0.readString();
            userReview$$2.average_rating = parcel$$0.readString();
            userReview$$2.dislikes = parcel$$0.readString();
            userReview$$2.profile_image_url = parcel$$0.readString();
            userReview$$2.date_of_purchase = parcel$$0.readString();
            userReview$$2.date_added = parcel$$0.readString();
            userReview$$2.is_reviewed = parcel$$0.readString();
            userReview$$2.profile_id = parcel$$0.readString();
            userReview$$2.username = parcel$$0.readString();
            // The completed review is also registered under the key from the parcel, so later
            // references to that key return this object.
            feature$$0.put(identity$$0, userReview$$2);
            return userReview$$2;
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
