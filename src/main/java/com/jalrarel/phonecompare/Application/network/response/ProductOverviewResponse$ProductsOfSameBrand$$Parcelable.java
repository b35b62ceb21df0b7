/*
 * Writes a ProductOverviewResponse.ProductsOfSameBrand to a Parcel and reads it back, wrapping it
 * as an Android Parcelable. The static write and read carry one IdentityCollection through the
 * nested LowestAffiliatePrice wrapper, so an object shared by several parents is stored once and
 * comes back as a single instance. The order is identity int, score, the nested price, product_id,
 * product_name, and read must consume exactly that order.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$ProductsOfSameBrand$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.ProductsOfSameBrand> {
    /**
     * The wrapped instance, handed back unchanged by getParcel.
     */
    private ProductOverviewResponse.ProductsOfSameBrand productsOfSameBrand;

    /**
     * Android uses this static factory to rebuild the wrapper; each top-level read starts with an
     * empty identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$ProductsOfSameBrand$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$ProductsOfSameBrand$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$ProductsOfSameBrand$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$ProductsOfSameBrand$$Parcelable(ProductOverviewResponse$ProductsOfSameBrand$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$ProductsOfSameBrand$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$ProductsOfSameBrand$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$ProductsOfSameBrand$$Parcelable(ProductOverviewResponse.ProductsOfSameBrand productsOfSameBrand) {
        this.productsOfSameBrand = productsOfSameBrand;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.productsOfSameBrand, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.ProductsOfSameBrand productsOfSameBrand, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means not yet written; any other key was written earlier in this tree, so only that
        // key is emitted.
        int identity = identityMap.getKey(productsOfSameBrand);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(productsOfSameBrand));
        parcel.writeString(productsOfSameBrand.score);
        // The nested price goes through its own wrapper with the same map and flags, so its
        // identity entry lands between score and product_id and read must call the matching read
        // at the same point.
        ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.write(productsOfSameBrand.lowest_affiliate_price, parcel, flags, identityMap);
        parcel.writeString(productsOfSameBrand.product_id);
        parcel.writeString(productsOfSameBrand.product_name);
    }

    @Override
    public ProductOverviewResponse.ProductsOfSameBrand getParcel() {
        return this.productsOfSameBrand;
    }

    /**
     * An already known key returns the earlier object; an unknown one builds a new
     * ProductsOfSameBrand, including its nested price.
     */
    public static ProductOverviewResponse.ProductsOfSameBrand read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.ProductsOfSameBrand result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // Reserved but not yet filled means the object is being referenced while still under
            // construction, so reading stops with an exception.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.ProductsOfSameBrand) identityMap.get(sId);
        } else {
            // The new object is registered before its nested price is read, sharing the same map.
            int realSId = identityMap.reserve();
            ProductOverviewResponse.ProductsOfSameBrand created = new ProductOverviewResponse.ProductsOfSameBrand();
            identityMap.put(realSId, created);
            created.score = parcel.readString();
            created.lowest_affiliate_price = ProductOverviewResponse$LowestAffiliatePrice$$Parcelable.read(parcel, identityMap);
            created.product_id = parcel.readString();
            created.product_name = parcel.readString();
            // Storing under the parcel's key lets a repeated key later return this same object.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 signals that the contents carry no special objects such as file descriptors.
        return 0;
    }
}
