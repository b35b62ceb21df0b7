/*
 * Parcels a TypeProductCategory: a list of ProductCategoryDetailsResponse records, then an int
 * order value and a title. Each product pulls in its spec lists, price filter with its details,
 * and rating through the matching wrappers, all sharing the IdentityCollection started here, so
 * this holds the deepest object tree of these wrappers. read rebuilds the product list first and
 * then sets the order and title.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$TypeProductCategory$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.TypeProductCategory> {
    private HomeTrendingResponse.TypeProductCategory typeProductCategory;
    public static final Parcelable.Creator<HomeTrendingResponse$TypeProductCategory$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$TypeProductCategory$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$TypeProductCategory$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling; all products and their subtrees resolve against this one
            // identity map.
            return new HomeTrendingResponse$TypeProductCategory$$Parcelable(HomeTrendingResponse$TypeProductCategory$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$TypeProductCategory$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$TypeProductCategory$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$TypeProductCategory$$Parcelable(HomeTrendingResponse.TypeProductCategory typeProductCategory) {
        this.typeProductCategory = typeProductCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // One identity pass covers the section and every nested product, spec, filter and rating.
        write(typeProductCategory, parcel, flags, new IdentityCollection());
    }

    /**
     * A section already written in the pass writes only its identity; otherwise the product list,
     * the order and the title follow.
     */
    public static void write(HomeTrendingResponse.TypeProductCategory typeProductCategory, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(typeProductCategory);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(typeProductCategory);
            parcel.writeInt(identity);
            // getProductDetails returns the section's data field; a null list is written as -1 and
            // an empty one as 0.
            if (typeProductCategory.getProductDetails() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(typeProductCategory.getProductDetails().size());
                    for (HomeTrendingResponse.ProductCategoryDetailsResponse productCategoryDetailsResponse : typeProductCategory.getProductDetails()) {
                        // Each product writes its whole subtree inline before the next product
                        // starts, so the stream is depth first.
                        HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable.write(productCategoryDetailsResponse, parcel, flags, identityMap);
                    }
                }
            }
            // Primitive int, written without a presence flag.
            parcel.writeInt(typeProductCategory.getOrder_by());
            parcel.writeString(typeProductCategory.getTitle());
        }
    }

    @Override
    public HomeTrendingResponse.TypeProductCategory getParcel() {
        return typeProductCategory;
    }

    public static HomeTrendingResponse.TypeProductCategory read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached section and skips all of its products.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.TypeProductCategory typeProductCategory = new HomeTrendingResponse.TypeProductCategory();
            identityMap.put(identity, typeProductCategory);
            {
                int size = parcel.readInt();
                // A negative size restores null; otherwise the list is presized to the product
                // count.
                ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse> list = size < 0 ? null : new ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse>(size);
                if (list != null) {
                    {
                        for (int i = 0; i < size; i++) {
                            // Each call consumes one product record, including its nested records,
                            // before the next iteration.
                            list.add(HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                typeProductCategory.setProductDetails(list);
            }
            // Read only after the last product, matching where write puts it.
            typeProductCategory.setOrder_by(parcel.readInt());
            typeProductCategory.setTitle(parcel.readString());
            HomeTrendingResponse.TypeProductCategory result = typeProductCategory;
            // Stores the section under the stream identity.
            identityMap.put(name, result);
            return result;
        }
        // A reserved but unfilled identity means the section is referenced while it is being
        // built.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.TypeProductCategory) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
