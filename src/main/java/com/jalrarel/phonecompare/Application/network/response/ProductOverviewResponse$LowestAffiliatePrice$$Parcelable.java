/*
 * Serializes a ProductOverviewResponse.LowestAffiliatePrice into an Android Parcel and rebuilds
 * it, in Parceler's ParcelWrapper form. Its record layout matches that of AllAffiliatePrice: an
 * identity int, affiliate_name, affiliate_id, then a list count and elements. Here the elements
 * are ProductDetail2 objects, which are handed to
 * ProductOverviewResponse$ProductDetail2$$Parcelable with the same IdentityCollection. A top-level
 * call through writeToParcel or CREATOR starts a fresh collection, which is then threaded down
 * through every nested write or read.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$LowestAffiliatePrice$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.LowestAffiliatePrice> {
    /**
     * This is the object that writeToParcel parcels and getParcel returns.
     */
    private ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice;

    public static final Parcelable.Creator<ProductOverviewResponse$LowestAffiliatePrice$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$LowestAffiliatePrice$$Parcelable>() {
        @Override
        public ProductOverviewResponse$LowestAffiliatePrice$$Parcelable createFromParcel(Parcel parcel) {
            // Fresh IdentityCollection per top-level unparcel, so identities start over for each parcel.
            return new ProductOverviewResponse$LowestAffiliatePrice$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$LowestAffiliatePrice$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$LowestAffiliatePrice$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$LowestAffiliatePrice$$Parcelable(ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice) {
        this.lowestAffiliatePrice = lowestAffiliatePrice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(lowestAffiliatePrice, parcel, flags, new IdentityCollection());
    }

    /**
     * When getKey returns -1, the object is new to this tree and its full record follows.
     * Otherwise only its identity is written and nothing else.
     */
    public static void write(ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(lowestAffiliatePrice);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity is assigned and written before the strings, because read uses that
            // leading int to choose between a back-reference and a full record.
            parcel.writeInt(identityMap.put(lowestAffiliatePrice));
            parcel.writeString(lowestAffiliatePrice.affiliate_name);
            parcel.writeString(lowestAffiliatePrice.affiliate_id);
            // A null product_details is encoded as -1, which differs from an empty list encoded as
            // 0. Read turns -1 back into null and 0 into an empty ArrayList.
            if (lowestAffiliatePrice.product_details == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(lowestAffiliatePrice.product_details.size());
                // Each element goes through the ProductDetail2 wrapper with the shared
                // identityMap. A detail that appears twice is therefore written once, and the
                // second time only as its identity.
                for (ProductOverviewResponse.ProductDetail2 productDetail : lowestAffiliatePrice.product_details) {
                    ProductOverviewResponse$ProductDetail2$$Parcelable.write(productDetail, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public ProductOverviewResponse.LowestAffiliatePrice getParcel() {
        return lowestAffiliatePrice;
    }

    /**
     * Reads back exactly what write produced, in the same order: the identity, two strings, the
     * count, then count nested ProductDetail2 records.
     */
    public static ProductOverviewResponse.LowestAffiliatePrice read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity stands for a repeat, so the cached instance is returned and nothing
        // more is read for it.
        if (identityMap.containsKey(identity)) {
            // A known but still reserved identity ends the read with ParcelerRuntimeException
            // instead of returning an incomplete object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.LowestAffiliatePrice) identityMap.get(identity);
        }
        // The blank object is placed in a reserved slot first, so nested detail reads that point
        // back to it can resolve.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.LowestAffiliatePrice lowestAffiliatePrice;
        lowestAffiliatePrice = new ProductOverviewResponse.LowestAffiliatePrice();
        identityMap.put(reservation, lowestAffiliatePrice);
        lowestAffiliatePrice.affiliate_name = parcel.readString();
        lowestAffiliatePrice.affiliate_id = parcel.readString();
        int size = parcel.readInt();
        // A count of 3 gives a list presized to 3 and three nested reads. A count of -1 gives
        // null, and the loop runs zero times.
        ArrayList<ProductOverviewResponse.ProductDetail2> list = size < 0 ? null : new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            list.add(ProductOverviewResponse$ProductDetail2$$Parcelable.read(parcel, identityMap));
        }
        ArrayList<ProductOverviewResponse.ProductDetail2> productDetails = list;
        lowestAffiliatePrice.product_details = productDetails;
        ProductOverviewResponse.LowestAffiliatePrice result = lowestAffiliatePrice;
        // The finished object is stored under the stream identity so later references in the
        // parcel return it.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
