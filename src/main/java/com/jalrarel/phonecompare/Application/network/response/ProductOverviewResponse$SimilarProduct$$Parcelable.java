/*
 * Serialises a ProductOverviewResponse.SimilarProduct to a Parcel and rebuilds it, wrapping it as
 * an Android Parcelable. The static write and read pass one IdentityCollection on to the
 * LowestAffiliatePrice wrapper, so shared nested objects are stored once and restored as one
 * instance. The layout is identity int, score, nested price, product_id, product_name, and read
 * has to follow it step by step.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$SimilarProduct$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.SimilarProduct> {
    /**
     * The wrapped instance, given back by getParcel without change.
     */
    private ProductOverviewResponse.SimilarProduct similarProduct;

    /**
     * Android's required static factory; each top-level read starts from an empty identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$SimilarProduct$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$SimilarProduct$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$SimilarProduct$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$SimilarProduct$$Parcelable(ProductOverviewResponse$SimilarProduct$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$SimilarProduct$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$SimilarProduct$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$SimilarProduct$$Parcelable(ProductOverviewResponse.SimilarProduct similarProduct) {
        this.similarProduct = similarProduct;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.similarProduct, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.SimilarProduct similarProduct, Parcel parcel, int flags, IdentityCollection identityMap) {
        // Any key but -1 means this object was already written in the same tree, so only the key
        // is written.
        int identity = identityMap.getKey(similarProduct);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(similarProduct));
        parcel.writeString(similarProduct.score);
        // The nested price is written with the same map and flags, so read must call the matching
        // read between score and product_id.
        ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.write(similarProduct.lowest_affiliate_price, parcel, flags, identityMap);
        parcel.writeString(similarProduct.product_id);
        parcel.writeString(similarProduct.product_name);
    }

    @Override
    public ProductOverviewResponse.SimilarProduct getParcel() {
        return this.similarProduct;
    }

    /**
     * An already seen key yields the earlier object; a new key yields a fresh SimilarProduct with
     * its nested price read in between.
     */
    public static ProductOverviewResponse.SimilarProduct read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.SimilarProduct result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // A reserved key marks an object still under construction, so reading stops with an
            // exception.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.SimilarProduct) identityMap.get(sId);
        } else {
            int realSId = identityMap.reserve();
            ProductOverviewResponse.SimilarProduct created = new ProductOverviewResponse.SimilarProduct();
            // Registering the object before the nested read keeps it in the shared map while its
            // fields are filled.
            identityMap.put(realSId, created);
            created.score = parcel.readString();
            created.lowest_affiliate_price = ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.read(parcel, identityMap);
            created.product_id = parcel.readString();
            created.product_name = parcel.readString();
            // Mapping the parcel's key to this object lets later references with that key resolve
            // to it.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors or other special objects are present.
        return 0;
    }
}
