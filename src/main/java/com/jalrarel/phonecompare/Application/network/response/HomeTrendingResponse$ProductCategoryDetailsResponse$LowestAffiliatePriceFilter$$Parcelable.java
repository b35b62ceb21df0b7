/*
 * Parcels a LowestAffiliatePriceFilter: its affiliate name, a nullable Integer affiliate id, and a
 * list of ProductDetailFilter records written through that type's wrapper. Because the id is a
 * boxed Integer, write puts a presence flag before it, and read uses that flag to decide whether a
 * second int follows. The filter is reached from the ProductCategoryDetailsResponse wrapper, which
 * passes its IdentityCollection down so the nested product details share one numbering with the
 * rest of the product.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter lowestAffiliatePriceFilter;
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling; the nested product details resolve against this call's
            // identity map.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter lowestAffiliatePriceFilter) {
        this.lowestAffiliatePriceFilter = lowestAffiliatePriceFilter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // New identity pass for a filter parceled on its own.
        write(lowestAffiliatePriceFilter, parcel, flags, new IdentityCollection());
    }

    /**
     * Record layout: identity, name, id flag with an optional id, then the detail list. read must
     * follow exactly this order.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter lowestAffiliatePriceFilter, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(lowestAffiliatePriceFilter);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            // Registered before the details are written, so a detail that refers back to this
            // filter is written as an identity.
            int identity = identityMap.put(lowestAffiliatePriceFilter);
            parcel.writeInt(identity);
            parcel.writeString(lowestAffiliatePriceFilter.getAffiliateName());
            // A null id is a single -1, while a present id is the flag 1 and then the value, so id
            // 42 becomes 1, 42. The flag keeps a stored 0 distinct from null.
            if (lowestAffiliatePriceFilter.getAffiliateId() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(1);
                    // Unboxes the Integer; reached only when it is not null.
                    parcel.writeInt(lowestAffiliatePriceFilter.getAffiliateId());
                }
            }
            // Size -1 for a null list; otherwise the count and then one nested record per entry.
            if (lowestAffiliatePriceFilter.getProductDetails() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(lowestAffiliatePriceFilter.getProductDetails().size());
                    for (HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter productDetailFilter : lowestAffiliatePriceFilter.getProductDetails()) {
                        // Each detail carries its own identity int, so a detail listed twice is
                        // written in full only once.
                        HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable.write(productDetailFilter, parcel, flags, identityMap);
                    }
                }
            }
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter getParcel() {
        return lowestAffiliatePriceFilter;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter read(Parcel parcel, IdentityCollection identityMap) {
        // Identity of the filter record as written by write.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter lowestAffiliatePriceFilter = new HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter();
            identityMap.put(identity, lowestAffiliatePriceFilter);
            lowestAffiliatePriceFilter.setAffiliateName(parcel.readString());
            // The first readInt is the flag and the second, evaluated only when the flag is not
            // negative, is the id: the stream 1, 42 sets 42, while -1 sets null and consumes just
            // one int.
            lowestAffiliatePriceFilter.setAffiliateId(parcel.readInt() < 0 ? null : parcel.readInt());
            {
                int size = parcel.readInt();
                // A negative size gives null; otherwise the list is presized to the count.
                ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter> list = size < 0 ? null : new ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter>(size);
                if (list != null) {
                    {
                        for (int i = 0; i < size; i++) {
                            // Detail records are read inline, each starting with its own identity
                            // int.
                            list.add(HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                lowestAffiliatePriceFilter.setProductDetails(list);
            }
            HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter result = lowestAffiliatePriceFilter;
            // Later references to this identity in the pass return this instance.
            identityMap.put(name, result);
            return result;
        }
        // Stops when the identity is known but its filter is still under construction.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.LowestAffiliatePriceFilter) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
