/*
 * Moves a HomeResponse.LowestAffiliatePrice across a Parcel. Its public fields are written
 * directly, and each product detail goes through ProductOverviewResponse$ProductDetail$$Parcelable
 * with the same IdentityCollection, so a detail object met twice is written once and read back as
 * one shared instance. write and read mirror each other field by field, while CREATOR and
 * writeToParcel only supply a fresh map. Any change to LowestAffiliatePrice's fields needs the
 * matching change in both static methods.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of HomeResponse.LowestAffiliatePrice: an identity int, then affiliate name and
 * id, then the product details (-1 for a null list).
 */
public class HomeResponse$LowestAffiliatePrice$$Parcelable implements Parcelable, ParcelWrapper<HomeResponse.LowestAffiliatePrice> {
    private HomeResponse.LowestAffiliatePrice lowestAffiliatePrice;
    public static final Parcelable.Creator<HomeResponse$LowestAffiliatePrice$$Parcelable> CREATOR = new Parcelable.Creator<HomeResponse$LowestAffiliatePrice$$Parcelable>() {

        @Override
        public HomeResponse$LowestAffiliatePrice$$Parcelable createFromParcel(Parcel in) {
            return new HomeResponse$LowestAffiliatePrice$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public HomeResponse$LowestAffiliatePrice$$Parcelable[] newArray(int size) {
            return new HomeResponse$LowestAffiliatePrice$$Parcelable[size];
        }
    };

    public HomeResponse$LowestAffiliatePrice$$Parcelable(HomeResponse.LowestAffiliatePrice lowestAffiliatePrice) {
        this.lowestAffiliatePrice = lowestAffiliatePrice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(lowestAffiliatePrice, parcel, flags, new IdentityCollection());
    }

    /**
     * The caller's identityMap is passed down to the nested detail writer, which ties the identity
     * of nested objects to the whole outer write.
     */
    public static void write(HomeResponse.LowestAffiliatePrice lowestAffiliatePrice, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(lowestAffiliatePrice);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(lowestAffiliatePrice));
        // affiliate_name is written before affiliate_id, the reverse of the declaration order.
        // read follows the same order, and the two methods must stay in step.
        parcel.writeString(lowestAffiliatePrice.affiliate_name);
        parcel.writeString(lowestAffiliatePrice.affiliate_id);
        // The count tells null from empty: a null list writes -1, an empty list writes 0 and no
        // records, and a list of two details writes 2 followed by two detail records.
        if (lowestAffiliatePrice.product_details == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(lowestAffiliatePrice.product_details.size());
            for (ProductOverviewResponse.ProductDetail productDetail : lowestAffiliatePrice.product_details) {
                ProductOverviewResponse$ProductDetail$$Parcelable.write(productDetail, parcel, flags, identityMap);
            }
        }
    }

    @Override
    public HomeResponse.LowestAffiliatePrice getParcel() {
        return lowestAffiliatePrice;
    }

    public static HomeResponse.LowestAffiliatePrice read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HomeResponse.LowestAffiliatePrice) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        HomeResponse.LowestAffiliatePrice lowestAffiliatePrice = new HomeResponse.LowestAffiliatePrice();
        identityMap.put(reservation, lowestAffiliatePrice);
        lowestAffiliatePrice.affiliate_name = parcel.readString();
        lowestAffiliatePrice.affiliate_id = parcel.readString();
        int size = parcel.readInt();
        // A size below zero gives null and a size of zero gives an empty list. Otherwise exactly
        // size detail records are read, and any of them may be just a back-reference key.
        ArrayList<ProductOverviewResponse.ProductDetail> list = size < 0 ? null : new ArrayList<ProductOverviewResponse.ProductDetail>(size);
        for (int index = 0; index < size; index++) {
            list.add(ProductOverviewResponse$ProductDetail$$Parcelable.read(parcel, identityMap));
        }
        lowestAffiliatePrice.product_details = list;
        // Once the fields are filled, the object is stored under the key that was in the parcel,
        // which later back-references in the same parcel use.
        identityMap.put(identity, lowestAffiliatePrice);
        return lowestAffiliatePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
