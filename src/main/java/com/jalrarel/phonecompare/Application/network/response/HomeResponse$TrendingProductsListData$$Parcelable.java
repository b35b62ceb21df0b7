/*
 * Carries a HomeResponse.TrendingProductsListData through a Parcel as an identity key, four public
 * strings (product_id, product_name, product_image_url, score), then a presence marker and, when
 * present, the nested LowestAffiliatePrice record. The nested record is written and read by
 * HomeResponse$LowestAffiliatePrice$$Parcelable's static methods with the same IdentityCollection,
 * so objects reached from several products in one write are stored once.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of HomeResponse.TrendingProductsListData: an identity int, then id, name, image
 * URL, score and the lowest affiliate price.
 */
public class HomeResponse$TrendingProductsListData$$Parcelable implements Parcelable, ParcelWrapper<HomeResponse.TrendingProductsListData> {
    private HomeResponse.TrendingProductsListData trendingProductsListData;
    public static final Parcelable.Creator<HomeResponse$TrendingProductsListData$$Parcelable> CREATOR = new Parcelable.Creator<HomeResponse$TrendingProductsListData$$Parcelable>() {

        @Override
        public HomeResponse$TrendingProductsListData$$Parcelable createFromParcel(Parcel in) {
            return new HomeResponse$TrendingProductsListData$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public HomeResponse$TrendingProductsListData$$Parcelable[] newArray(int size) {
            return new HomeResponse$TrendingProductsListData$$Parcelable[size];
        }
    };

    public HomeResponse$TrendingProductsListData$$Parcelable(HomeResponse.TrendingProductsListData trendingProductsListData) {
        this.trendingProductsListData = trendingProductsListData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(trendingProductsListData, parcel, flags, new IdentityCollection());
    }

    public static void write(HomeResponse.TrendingProductsListData product, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(product);
        // For an object already known to the map, only its key is written and the method returns
        // before any field.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(product));
        parcel.writeString(product.product_id);
        parcel.writeString(product.product_name);
        parcel.writeString(product.product_image_url);
        parcel.writeString(product.score);
        // The marker is -1 for a missing price and 1 otherwise. read treats any negative value as
        // missing, so only the sign matters on the way back.
        if (product.lowest_affiliate_price == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            HomeResponse$LowestAffiliatePrice$$Parcelable.write(product.lowest_affiliate_price, parcel, flags, identityMap);
        }
    }

    @Override
    public HomeResponse.TrendingProductsListData getParcel() {
        // Returns the wrapped product, which after CREATOR is the instance rebuilt by read.
        return trendingProductsListData;
    }

    public static HomeResponse.TrendingProductsListData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HomeResponse.TrendingProductsListData) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        HomeResponse.TrendingProductsListData product = new HomeResponse.TrendingProductsListData();
        // The product is registered under a reserved key before the nested price is read, so the
        // map already knows it while that nested read runs.
        identityMap.put(reservation, product);
        product.product_id = parcel.readString();
        product.product_name = parcel.readString();
        product.product_image_url = parcel.readString();
        product.score = parcel.readString();
        // Reading the marker and the nested record in one expression keeps the parcel position in
        // step, since a negative marker means no record follows.
        product.lowest_affiliate_price = parcel.readInt() < 0 ? null : HomeResponse$LowestAffiliatePrice$$Parcelable.read(parcel, identityMap);
        identityMap.put(identity, product);
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
