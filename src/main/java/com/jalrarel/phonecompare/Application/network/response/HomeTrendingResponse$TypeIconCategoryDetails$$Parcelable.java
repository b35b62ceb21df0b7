/*
 * Parcels a TypeIconCategoryDetails as an identity int followed by its brand name and brand url
 * strings; read restores them in that order. The TypeIconCategory wrapper calls these statics for
 * each entry in its data list, passing the section's IdentityCollection.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.TypeIconCategoryDetails> {
    private HomeTrendingResponse.TypeIconCategoryDetails typeIconCategoryDetails;
    public static final Parcelable.Creator<HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling; the identity map is new for this call.
            return new HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable(HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable(HomeTrendingResponse.TypeIconCategoryDetails typeIconCategoryDetails) {
        this.typeIconCategoryDetails = typeIconCategoryDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fresh identity pass for an entry parceled on its own.
        write(typeIconCategoryDetails, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeat entry in the pass writes only its identity.
     */
    public static void write(HomeTrendingResponse.TypeIconCategoryDetails typeIconCategoryDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(typeIconCategoryDetails);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(typeIconCategoryDetails);
            parcel.writeInt(identity);
            // The name is written before the url, the reverse of the field declaration order; read
            // follows this stream order, not the declaration order.
            parcel.writeString(typeIconCategoryDetails.getBrand_name());
            parcel.writeString(typeIconCategoryDetails.getBrand_url());
        }
    }

    @Override
    public HomeTrendingResponse.TypeIconCategoryDetails getParcel() {
        return typeIconCategoryDetails;
    }

    public static HomeTrendingResponse.TypeIconCategoryDetails read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached entry and reads nothing more.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            // Built through the no-argument constructor and filled through the setters.
            HomeTrendingResponse.TypeIconCategoryDetails typeIconCategoryDetails = new HomeTrendingResponse.TypeIconCategoryDetails();
            identityMap.put(identity, typeIconCategoryDetails);
            typeIconCategoryDetails.setBrand_name(parcel.readString());
            typeIconCategoryDetails.setBrand_url(parcel.readString());
            HomeTrendingResponse.TypeIconCategoryDetails result = typeIconCategoryDetails;
            // Lets later references in this pass return the same entry.
            identityMap.put(name, result);
            return result;
        }
        // A reserved identity without a finished entry means it is referenced during its own read.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.TypeIconCategoryDetails) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
