/*
 * Parcels an ExtraSpecsForApp: its category name and score as strings, then its CategorySpecs
 * through that type's wrapper. The nested call writes into the same Parcel with the same
 * IdentityCollection, so the CategorySpecs record sits inline right after the two strings and its
 * identity shares the same numbering. The ProductCategoryDetailsResponse wrapper calls write and
 * read once for each entry in a product's app spec list.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp extraSpecsForApp;
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable createFromParcel(Parcel in) {
            // A standalone unparceling with its own identity map; nested CategorySpecs references
            // resolve only inside it.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp extraSpecsForApp) {
        this.extraSpecsForApp = extraSpecsForApp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts a new identity pass for an entry parceled on its own.
        write(extraSpecsForApp, parcel, flags, new IdentityCollection());
    }

    /**
     * A repeat entry in the same pass is reduced to its identity int, which also skips its nested
     * CategorySpecs.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp extraSpecsForApp, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(extraSpecsForApp);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            // Registered before the nested CategorySpecs is written, so the identities follow the
            // order in which objects are visited.
            int identity = identityMap.put(extraSpecsForApp);
            parcel.writeInt(identity);
            parcel.writeString(extraSpecsForApp.getCategoryName());
            parcel.writeString(extraSpecsForApp.getCategoryScore());
            // The nested record begins with its own identity int; if this CategorySpecs was
            // already written in the pass, only that int appears.
            HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable.write(extraSpecsForApp.getCategorySpecs(), parcel, flags, identityMap);
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp getParcel() {
        return extraSpecsForApp;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp read(Parcel parcel, IdentityCollection identityMap) {
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            // Built empty through the no-argument constructor and filled through the setters
            // below.
            HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp extraSpecsForApp = new HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp();
            identityMap.put(identity, extraSpecsForApp);
            extraSpecsForApp.setCategoryName(parcel.readString());
            extraSpecsForApp.setCategoryScore(parcel.readString());
            // Reads the nested record in place; it must stay after the score read to match the
            // write order.
            extraSpecsForApp.setCategorySpecs(HomeTrendingResponse$ProductCategoryDetailsResponse$CategorySpecs$$Parcelable.read(parcel, identityMap));
            HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp result = extraSpecsForApp;
            // Later references to this identity in the same pass return this instance.
            identityMap.put(name, result);
            return result;
        }
        // Guards against returning an entry that is still being read.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
