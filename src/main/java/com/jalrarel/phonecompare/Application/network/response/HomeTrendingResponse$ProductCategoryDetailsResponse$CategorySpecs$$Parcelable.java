/*
 * Moves a CategorySpecs, a pair of text fields, into and out of an Android Parcel. write emits an
 * identity int followed by the right text and then the left text; read consumes them in the same
 * order, or returns the cached instance when the identity was already seen. The ExtraSpecsForApp
 * wrapper calls both statics with its own IdentityCollection, so a CategorySpecs shared between
 * app spec entries is stored once and read back as one object.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs categorySpecs;
    /**
     * Rebuilds a standalone CategorySpecs wrapper; each call starts its own identity map.
     */
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable createFromParcel(Parcel in) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs categorySpecs) {
        this.categorySpecs = categorySpecs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Begins a fresh identity pass for a CategorySpecs parceled on its own.
        write(categorySpecs, parcel, flags, new IdentityCollection());
    }

    /**
     * Identity first, then the two strings; an instance already written in this pass writes only
     * its identity.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs categorySpecs, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(categorySpecs);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(categorySpecs);
            parcel.writeInt(identity);
            // The right text goes before the left. Both are strings, so swapping one side without
            // the other would not fail but would silently exchange the two texts.
            parcel.writeString(categorySpecs.getRText());
            parcel.writeString(categorySpecs.getLText());
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs getParcel() {
        return categorySpecs;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs read(Parcel parcel, IdentityCollection identityMap) {
        // name holds the identity int that write put first, not one of the text fields.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs categorySpecs = new HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs();
            // The instance is registered under the reserved slot before its texts are read.
            identityMap.put(identity, categorySpecs);
            categorySpecs.setRText(parcel.readString());
            categorySpecs.setLText(parcel.readString());
            HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs result = categorySpecs;
            // Records the stream identity so that a second occurrence returns this same object.
            identityMap.put(name, result);
            return result;
        }
        // Reached only when the identity is known but its object was never completed.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.CategorySpecs) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
