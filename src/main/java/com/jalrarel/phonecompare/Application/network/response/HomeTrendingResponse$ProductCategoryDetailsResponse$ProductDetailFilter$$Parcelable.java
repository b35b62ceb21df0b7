/*
 * Parcels a ProductDetailFilter, a flat record of eight strings: price amount, offer, product url,
 * product id, unformatted price amount, stock, title and currency. write emits the identity int
 * and then the eight strings; read sets them back through the setters in the same order. The
 * LowestAffiliatePriceFilter wrapper calls these statics once for each entry in its product
 * details list, passing its shared IdentityCollection.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter> {
    private HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter productDetailFilter;
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling with its own identity map.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$ProductCategoryDetailsResponse$ProductDetailFilter$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter productDetailFilter) {
        this.productDetailFilter = productDetailFilter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens a fresh identity pass for this record alone.
        write(productDetailFilter, parcel, flags, new IdentityCollection());
    }

    /**
     * A detail already written in this pass writes only its identity; otherwise the identity and
     * all eight strings follow.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter productDetailFilter, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(productDetailFilter);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(productDetailFilter);
            parcel.writeInt(identity);
            // Every field is a String, so a reorder here or in read would not fail; values would
            // simply land in the wrong fields. Keep both sequences identical.
            parcel.writeString(productDetailFilter.getNewPriceAmount());
            parcel.writeString(productDetailFilter.getOffer());
            parcel.writeString(productDetailFilter.getProductUrl());
            parcel.writeString(productDetailFilter.getProductId());
            // The formatted and unformatted amounts travel as separate strings; neither is derived
            // from the other in this code.
            parcel.writeString(productDetailFilter.getNewPriceAmountNonFormatted());
            parcel.writeString(productDetailFilter.getInStock());
            parcel.writeString(productDetailFilter.getTitle());
            parcel.writeString(productDetailFilter.getNewPriceCurrency());
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter getParcel() {
        return productDetailFilter;
    }

    public static HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached record without reading any strings.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            // Built through the no-argument constructor and filled through the setters.
            HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter productDetailFilter = new HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter();
            identityMap.put(identity, productDetailFilter);
            productDetailFilter.setNewPriceAmount(parcel.readString());
            productDetailFilter.setOffer(parcel.readString());
            productDetailFilter.setProductUrl(parcel.readString());
            productDetailFilter.setProductId(parcel.readString());
            productDetailFilter.setNewPriceAmountNonFormatted(parcel.readString());
            productDetailFilter.setInStock(parcel.readString());
            productDetailFilter.setTitle(parcel.readString());
            // The currency is the last string, matching its position in write.
            productDetailFilter.setNewPriceCurrency(parcel.readString());
            HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter result = productDetailFilter;
            // Stores the record under the stream identity for later references.
            identityMap.put(name, result);
            return result;
        }
        // A reserved but unfilled identity means the record is referenced while still being read.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.ProductCategoryDetailsResponse.ProductDetailFilter) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
