/*
 * Flattens a ProductOverviewResponse.ProductDetail into an Android Parcel and rebuilds it,
 * wrapping the instance so it can travel as a Parcelable. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read, which other wrappers can also
 * call with a shared map. write emits an identity int followed by eleven strings in a fixed order,
 * and read consumes that int and the strings in the same order, so the two lists must always
 * change together.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$ProductDetail$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.ProductDetail> {
    /**
     * The wrapped instance, set by the constructor and handed back as the same reference by
     * getParcel.
     */
    private ProductOverviewResponse.ProductDetail productDetail;

    /**
     * Android looks up this public static field to rebuild the wrapper when unmarshalling, and
     * each top-level read here gets its own identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$ProductDetail$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$ProductDetail$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$ProductDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$ProductDetail$$Parcelable(ProductOverviewResponse$ProductDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$ProductDetail$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$ProductDetail$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$ProductDetail$$Parcelable(ProductOverviewResponse.ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map per top-level write means identities are shared only within this one call
        // tree.
        write(this.productDetail, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.ProductDetail productDetail, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written through this map; any other value means
        // this same object was already written, so only its key goes out, e.g. a second reference
        // to an instance first given key 5 writes just 5.
        int identity = identityMap.getKey(productDetail);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the object and returns its new key, written ahead of the fields so read
        // can match later back-references.
        parcel.writeInt(identityMap.put(productDetail));
        parcel.writeString(productDetail.mrp_amount);
        parcel.writeString(productDetail.new_price_amount);
        parcel.writeString(productDetail.offer);
        parcel.writeString(productDetail.product_url);
        parcel.writeString(productDetail.product_id);
        parcel.writeString(productDetail.mrp_currency);
        parcel.writeString(productDetail.new_price_amount_non_formatted);
        parcel.writeString(productDetail.in_stock);
        parcel.writeString(productDetail.title);
        parcel.writeString(productDetail.affiliate_product_id);
        parcel.writeString(productDetail.new_price_currency);
    }

    @Override
    public ProductOverviewResponse.ProductDetail getParcel() {
        return this.productDetail;
    }

    /**
     * Reads the key first: a key already known yields the earlier object rather than a copy, while
     * an unknown key builds a new ProductDetail from the strings in write's order.
     */
    public static ProductOverviewResponse.ProductDetail read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.ProductDetail result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // Present but still only reserved means the object is referenced while it is being
            // built, so reading stops with an exception instead of returning a partial value.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.ProductDetail) identityMap.get(sId);
        } else {
            // A slot is reserved and given the new object before any field is read, so it is
            // registered while its fields come in.
            int realSId = identityMap.reserve();
            ProductOverviewResponse.ProductDetail created = new ProductOverviewResponse.ProductDetail();
            identityMap.put(realSId, created);
            created.mrp_amount = parcel.readString();
            created.new_price_amount = parcel.readString();
            created.offer = parcel.readString();
            created.product_url = parcel.readString();
            created.product_id = parcel.readString();
            created.mrp_currency = parcel.readString();
            created.new_price_amount_non_formatted = parcel.readString();
            created.in_stock = parcel.readString();
            created.title = parcel.readString();
            created.affiliate_product_id = parcel.readString();
            created.new_price_currency = parcel.readString();
            // Also stored under the key read from the parcel, so a later reference carrying that
            // key returns this same instance.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no special objects such as file descriptors.
        return 0;
    }
}
