/*
 * Turns a ProductOverviewResponse.ProductDetail2 into Parcel data and back, wrapping the instance
 * as an Android Parcelable. writeToParcel and CREATOR open a fresh IdentityCollection and delegate
 * to the static write and read, which other wrappers may call with a shared map. write puts an
 * identity int and then ten strings in a set order, and read takes them back in exactly that
 * order, so adding, removing or moving a field means editing both methods alike.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$ProductDetail2$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.ProductDetail2> {
    /**
     * The wrapped object, returned unchanged by getParcel.
     */
    private ProductOverviewResponse.ProductDetail2 productDetail2;

    /**
     * Required public static factory that Android uses to recreate this wrapper, starting a new
     * identity map for every top-level read.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$ProductDetail2$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$ProductDetail2$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$ProductDetail2$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$ProductDetail2$$Parcelable(ProductOverviewResponse$ProductDetail2$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$ProductDetail2$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$ProductDetail2$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$ProductDetail2$$Parcelable(ProductOverviewResponse.ProductDetail2 productDetail2) {
        this.productDetail2 = productDetail2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags value is passed straight through to the static write.
        write(this.productDetail2, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.ProductDetail2 productDetail2, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this object was already written in the same call tree, so
        // only its key is emitted and the fields are not repeated.
        int identity = identityMap.getKey(productDetail2);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The freshly assigned key precedes the fields; read depends on finding it first.
        parcel.writeInt(identityMap.put(productDetail2));
        parcel.writeString(productDetail2.mrp_amount);
        parcel.writeString(productDetail2.new_price_amount);
        parcel.writeString(productDetail2.product_url);
        parcel.writeString(productDetail2.mrp_amount_non_formatted);
        parcel.writeString(productDetail2.product_id);
        parcel.writeString(productDetail2.mrp_currency);
        parcel.writeString(productDetail2.new_price_amount_non_formatted);
        parcel.writeString(productDetail2.in_stock);
        parcel.writeString(productDetail2.title);
        parcel.writeString(productDetail2.new_price_currency);
    }

    @Override
    public ProductOverviewResponse.ProductDetail2 getParcel() {
        return this.productDetail2;
    }

    /**
     * Returns either an object seen earlier under the same key or a new ProductDetail2 filled from
     * the next ten strings.
     */
    public static ProductOverviewResponse.ProductDetail2 read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.ProductDetail2 result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // A key that is only reserved points at an object still under construction, which
            // cannot be returned, so an exception is thrown.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.ProductDetail2) identityMap.get(sId);
        } else {
            // Reserving a slot and storing the new object there before reading its fields
            // registers it during the reads.
            int realSId = identityMap.reserve();
            ProductOverviewResponse.ProductDetail2 created = new ProductOverviewResponse.ProductDetail2();
            identityMap.put(realSId, created);
            created.mrp_amount = parcel.readString();
            created.new_price_amount = parcel.readString();
            created.product_url = parcel.readString();
            created.mrp_amount_non_formatted = parcel.readString();
            created.product_id = parcel.readString();
            created.mrp_currency = parcel.readString();
            created.new_price_amount_non_formatted = parcel.readString();
            created.in_stock = parcel.readString();
            created.title = parcel.readString();
            created.new_price_currency = parcel.readString();
            // Mapping the parcel's own key to the new object lets any later occurrence of that key
            // resolve to this instance, e.g. key 7 read twice yields one shared object.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means nothing in the data needs special handling such as file descriptors.
        return 0;
    }
}
