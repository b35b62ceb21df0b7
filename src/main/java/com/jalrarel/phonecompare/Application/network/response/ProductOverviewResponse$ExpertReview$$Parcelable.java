/*
 * Moves a ProductOverviewResponse.ExpertReview in and out of an Android Parcel as nine strings
 * behind an identity int, following Parceler's ParcelWrapper shape. writeToParcel and CREATOR open
 * a fresh IdentityCollection and delegate to the static write and read. Enclosing wrappers can
 * call those methods directly with a shared collection, so the same review object is written in
 * full only once per tree.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$ExpertReview$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.ExpertReview> {
    /**
     * This field holds the review that writeToParcel writes and getParcel returns unchanged.
     */
    private ProductOverviewResponse.ExpertReview expertReview;

    public static final Parcelable.Creator<ProductOverviewResponse$ExpertReview$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$ExpertReview$$Parcelable>() {
        @Override
        public ProductOverviewResponse$ExpertReview$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each top-level read, never one shared across parcels.
            return new ProductOverviewResponse$ExpertReview$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$ExpertReview$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$ExpertReview$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$ExpertReview$$Parcelable(ProductOverviewResponse.ExpertReview expertReview) {
        this.expertReview = expertReview;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(expertReview, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 when the review has not yet been written through this identityMap. Any
     * other value means it was written earlier, so only that number goes out.
     */
    public static void write(ProductOverviewResponse.ExpertReview expertReview, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(expertReview);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put returns the new identity, which must come before the fields because read takes
            // the int first to decide whether any fields follow.
            parcel.writeInt(identityMap.put(expertReview));
            // The nine strings follow in a fixed order that read assigns in the same sequence.
            // Adding or moving one here without the matching change in read shifts every later
            // value into the wrong field.
            parcel.writeString(expertReview.short_description);
            parcel.writeString(expertReview.link);
            parcel.writeString(expertReview.created_at);
            parcel.writeString(expertReview.description);
            parcel.writeString(expertReview.user_nicename);
            parcel.writeString(expertReview.author_display_name);
            parcel.writeString(expertReview.author_id);
            parcel.writeString(expertReview.title);
            parcel.writeString(expertReview.expert_review_id);
        }
    }

    @Override
    public ProductOverviewResponse.ExpertReview getParcel() {
        return expertReview;
    }

    /**
     * Takes the identity int first and then either returns a known instance or consumes the full
     * nine-string record.
     */
    public static ProductOverviewResponse.ExpertReview read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfinished identity stops deserialization with
            // ParcelerRuntimeException rather than returning a half-filled review.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.ExpertReview) identityMap.get(identity);
        }
        // The slot is reserved and the blank review is stored before any field is read, so the map
        // never holds an identity with no object behind it.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.ExpertReview expertReview;
        expertReview = new ProductOverviewResponse.ExpertReview();
        identityMap.put(reservation, expertReview);
        // Null strings written by writeString come back as null from readString, so absent fields
        // stay absent.
        expertReview.short_description = parcel.readString();
        expertReview.link = parcel.readString();
        expertReview.created_at = parcel.readString();
        expertReview.description = parcel.readString();
        expertReview.user_nicename = parcel.readString();
        expertReview.author_display_name = parcel.readString();
        expertReview.author_id = parcel.readString();
        expertReview.title = parcel.readString();
        expertReview.expert_review_id = parcel.readString();
        ProductOverviewResponse.ExpertReview result = expertReview;
        // Registering the review under the stream identity lets a later bare-int reference in the
        // same parcel return this same object.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
