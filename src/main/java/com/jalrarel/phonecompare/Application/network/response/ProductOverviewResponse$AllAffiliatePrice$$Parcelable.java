/*
 * Flattens a ProductOverviewResponse.AllAffiliatePrice into an Android Parcel and rebuilds it from
 * one, in the Parceler library's ParcelWrapper form. writeToParcel and CREATOR each start a new
 * IdentityCollection and pass it to the static write and read. Those methods hand the same
 * collection to ProductOverviewResponse$ProductDetail$$Parcelable for every list element, so an
 * object reached twice in one tree is stored once and afterwards only as its identity int. Each
 * record holds an identity int, affiliate_name, affiliate_id, then a count and that many detail
 * records, and read must take them in that order.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$AllAffiliatePrice$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.AllAffiliatePrice> {
    /**
     * The wrapped value: writeToParcel sends it and getParcel returns the same reference.
     */
    private ProductOverviewResponse.AllAffiliatePrice allAffiliatePrice;

    /**
     * Android looks up this public static field by name when it unparcels, and newArray only
     * allocates the typed array.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$AllAffiliatePrice$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$AllAffiliatePrice$$Parcelable>() {
        @Override
        public ProductOverviewResponse$AllAffiliatePrice$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with a fresh IdentityCollection, so identities never carry
            // over from another parcel.
            return new ProductOverviewResponse$AllAffiliatePrice$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$AllAffiliatePrice$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$AllAffiliatePrice$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$AllAffiliatePrice$$Parcelable(ProductOverviewResponse.AllAffiliatePrice allAffiliatePrice) {
        this.allAffiliatePrice = allAffiliatePrice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(allAffiliatePrice, parcel, flags, new IdentityCollection());
    }

    /**
     * This method is static so an enclosing wrapper can write this record into its own stream and
     * share its identityMap. getKey gives -1 for an object not yet written. In that case put
     * assigns a new identity, which is written ahead of the fields, and a repeat writes only that
     * int.
     */
    public static void write(ProductOverviewResponse.AllAffiliatePrice allAffiliatePrice, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(allAffiliatePrice);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(allAffiliatePrice));
            parcel.writeString(allAffiliatePrice.affiliate_name);
            parcel.writeString(allAffiliatePrice.affiliate_id);
            // A null list is written as -1 so read can give back null, while an empty list writes
            // 0 and comes back as an empty ArrayList. For two details the stream holds 2, followed
            // by two ProductDetail records.
            if (allAffiliatePrice.product_details == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(allAffiliatePrice.product_details.size());
                for (ProductOverviewResponse.ProductDetail productDetail : allAffiliatePrice.product_details) {
                    ProductOverviewResponse$ProductDetail$$Parcelable.write(productDetail, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public ProductOverviewResponse.AllAffiliatePrice getParcel() {
        return allAffiliatePrice;
    }

    public static ProductOverviewResponse.AllAffiliatePrice read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An identity that is already known means write emitted only the int for a repeat, so the
        // stored instance is returned and no fields are read.
        if (identityMap.containsKey(identity)) {
            // An identity that is known but only reserved is refused with
            // ParcelerRuntimeException, rather than returning an object that is still being built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.AllAffiliatePrice) identityMap.get(identity);
        }
        // The empty object is stored under a reserved slot before its fields are read, so a nested
        // read that refers back to it can find it.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.AllAffiliatePrice allAffiliatePrice;
        allAffiliatePrice = new ProductOverviewResponse.AllAffiliatePrice();
        identityMap.put(reservation, allAffiliatePrice);
        allAffiliatePrice.affiliate_name = parcel.readString();
        allAffiliatePrice.affiliate_id = parcel.readString();
        int size = parcel.readInt();
        // A size of -1 yields null, and the loop is skipped because index 0 is not below -1.
        ArrayList<ProductOverviewResponse.ProductDetail> list = size < 0 ? null : new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            list.add(ProductOverviewResponse$ProductDetail$$Parcelable.read(parcel, identityMap));
        }
        ArrayList<ProductOverviewResponse.ProductDetail> productDetails = list;
        allAffiliatePrice.product_details = productDetails;
        ProductOverviewResponse.AllAffiliatePrice result = allAffiliatePrice;
        // The object is also stored under the identity read from the stream, so later references
        // to that number resolve to this instance.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
