/*
 * Parcels a TextIconCategoryDetails as an identity int followed by its title, url and color code
 * strings; read restores them in that order. The TypeTextIconCategory wrapper calls these statics
 * for each entry in its data list, sharing one IdentityCollection across the whole section.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$TextIconCategoryDetails$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.TextIconCategoryDetails> {
    private HomeTrendingResponse.TextIconCategoryDetails textIconCategoryDetails;
    public static final Parcelable.Creator<HomeTrendingResponse$TextIconCategoryDetails$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$TextIconCategoryDetails$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$TextIconCategoryDetails$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling; a fresh identity map is used for this call alone.
            return new HomeTrendingResponse$TextIconCategoryDetails$$Parcelable(HomeTrendingResponse$TextIconCategoryDetails$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$TextIconCategoryDetails$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$TextIconCategoryDetails$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$TextIconCategoryDetails$$Parcelable(HomeTrendingResponse.TextIconCategoryDetails textIconCategoryDetails) {
        this.textIconCategoryDetails = textIconCategoryDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fresh identity pass for this entry alone.
        write(textIconCategoryDetails, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeat entry within the pass writes only its identity; otherwise the three strings follow.
     */
    public static void write(HomeTrendingResponse.TextIconCategoryDetails textIconCategoryDetails, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(textIconCategoryDetails);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(textIconCategoryDetails);
            parcel.writeInt(identity);
            // Title, url, color code: read consumes the strings in this same order, and a swap
            // would go undetected since all three are strings.
            parcel.writeString(textIconCategoryDetails.getTitle());
            parcel.writeString(textIconCategoryDetails.getUrl());
            parcel.writeString(textIconCategoryDetails.getColor_code());
        }
    }

    @Override
    public HomeTrendingResponse.TextIconCategoryDetails getParcel() {
        return textIconCategoryDetails;
    }

    public static HomeTrendingResponse.TextIconCategoryDetails read(Parcel parcel, IdentityCollection identityMap) {
        // The identity int from write; a known value skips reading the strings.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            // Created through the no-argument constructor, so the model class must keep one.
            HomeTrendingResponse.TextIconCategoryDetails textIconCategoryDetails = new HomeTrendingResponse.TextIconCategoryDetails();
            identityMap.put(identity, textIconCategoryDetails);
            textIconCategoryDetails.setTitle(parcel.readString());
            textIconCategoryDetails.setUrl(parcel.readString());
            textIconCategoryDetails.setColor_code(parcel.readString());
            HomeTrendingResponse.TextIconCategoryDetails result = textIconCategoryDetails;
            // Later references to this identity in the pass return this instance.
            identityMap.put(name, result);
            return result;
        }
        // Stops on an identity that is known but whose entry is not yet filled in.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.TextIconCategoryDetails) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
