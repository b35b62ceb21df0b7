/*
 * Parcels a UserRating made of thirteen strings: five per-star entries, review count, average
 * rating, display, and the battery, performance, UI, design and camera scores. write puts the
 * identity first and then the thirteen strings in a fixed order that is neither alphabetical nor
 * the declaration order, and read must consume exactly that order. The
 * ProductCategoryDetailsResponse wrapper calls these statics as the last item of each product
 * record, using the product's IdentityCollection.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating userRating;
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling with its own identity map.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating userRating) {
        this.userRating = userRating;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // New identity pass for a rating parceled on its own.
        write(userRating, parcel, flags, new IdentityCollection());
    }

    /**
     * A rating already written in this pass writes only its identity; otherwise the thirteen
     * strings follow it.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating userRating, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(userRating);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(userRating);
            parcel.writeInt(identity);
            // The sequence runs star 5, display, star 2, review count, star 1, average, star 4,
            // star 3, then the five aspects. When adding a field, append it at the same position
            // here and in read.
            parcel.writeString(userRating.getStar5());
            parcel.writeString(userRating.getDisplay());
            parcel.writeString(userRating.getStar2());
            parcel.writeString(userRating.getReviewCount());
            parcel.writeString(userRating.getStar1());
            parcel.writeString(userRating.getAverageRating());
            parcel.writeString(userRating.getStar4());
            parcel.writeString(userRating.getStar3());
            // The aspect scores are the last five strings, after all the star and summary entries.
            parcel.writeString(userRating.getBattery());
            parcel.writeString(userRating.getPerformance());
            parcel.writeString(userRating.getUI());
            parcel.writeString(userRating.getDesign());
            parcel.writeString(userRating.getCamera());
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating getParcel() {
        return userRating;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached rating and consumes nothing else.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating userRating = new HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating();
            identityMap.put(identity, userRating);
            // Each setter must consume the same slot that write filled, in the order shown,
            // because all thirteen are strings and no mismatch would be detected.
            userRating.setStar5(parcel.readString());
            userRating.setDisplay(parcel.readString());
            userRating.setStar2(parcel.readString());
            userRating.setReviewCount(parcel.readString());
            userRating.setStar1(parcel.readString());
            userRating.setAverageRating(parcel.readString());
            userRating.setStar4(parcel.readString());
            userRating.setStar3(parcel.readString());
            userRating.setBattery(parcel.readString());
            userRating.setPerformance(parcel.readString());
            userRating.setUI(parcel.readString());
            userRating.setDesign(parcel.readString());
            // The camera score is the last string of the record.
            userRating.setCamera(parcel.readString());
            HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating result = userRating;
            // Lets later references to this identity in the pass return the same object.
            identityMap.put(name, result);
            return result;
        }
        // A known identity still reserved means the rating is referenced before it is complete.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.UserRating) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
