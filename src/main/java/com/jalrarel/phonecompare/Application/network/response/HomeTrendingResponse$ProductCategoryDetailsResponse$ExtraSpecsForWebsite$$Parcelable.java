/*
 * Parcels an ExtraSpecsForWebsite, whose specs are a plain list of strings rather than nested
 * objects. write emits the identity, the name, the score, and then the list as a size followed by
 * each string; read mirrors that order and rebuilds an ArrayList. The size uses -1 for a null
 * list, so null and empty survive the round trip as different values. The
 * ProductCategoryDetailsResponse wrapper calls these statics once for each entry in its website
 * spec list.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite extraSpecsForWebsite;
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling with a fresh identity map.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite extraSpecsForWebsite) {
        this.extraSpecsForWebsite = extraSpecsForWebsite;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity pass for this entry alone.
        write(extraSpecsForWebsite, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeat entry in the same pass writes only its identity; otherwise the identity, both
     * strings and the spec list follow.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite extraSpecsForWebsite, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(extraSpecsForWebsite);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            // Only the entry itself gets an identity; the strings in its list do not.
            int identity = identityMap.put(extraSpecsForWebsite);
            parcel.writeInt(identity);
            parcel.writeString(extraSpecsForWebsite.getCategoryName());
            parcel.writeString(extraSpecsForWebsite.getCategoryScore());
            // For example, ["a","b"] writes 2, "a", "b"; an empty list writes 0 alone; null writes
            // -1 alone.
            if (extraSpecsForWebsite.getCategorySpecs() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(extraSpecsForWebsite.getCategorySpecs().size());
                    // Strings go straight into the Parcel with no identity int, so equal strings
                    // are written out each time.
                    for (String string : extraSpecsForWebsite.getCategorySpecs()) {
                        parcel.writeString(string);
                    }
                }
            }
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite getParcel() {
        return extraSpecsForWebsite;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite read(Parcel parcel, IdentityCollection identityMap) {
        // The identity int from write; a known value returns the cached entry without reading
        // further.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite extraSpecsForWebsite = new HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite();
            identityMap.put(identity, extraSpecsForWebsite);
            extraSpecsForWebsite.setCategoryName(parcel.readString());
            extraSpecsForWebsite.setCategoryScore(parcel.readString());
            {
                // The size decides how many strings are consumed, and reading more or fewer than
                // were written would misalign everything after this record.
                int size = parcel.readInt();
                // A negative size restores null; otherwise the ArrayList is presized to the count
                // that was read.
                ArrayList<String> list = size < 0 ? null : new ArrayList<String>(size);
                if (list != null) {
                    {
                        for (int i = 0; i < size; i++) {
                            list.add(parcel.readString());
                        }
                    }
                }
                // Set even when null, so a null list written stays null.
                extraSpecsForWebsite.setCategorySpecs(list);
            }
            HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite result = extraSpecsForWebsite;
            // Makes later references to this identity return the same instance.
            identityMap.put(name, result);
            return result;
        }
        // A known but still reserved identity means the entry is referenced before it is finished.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
