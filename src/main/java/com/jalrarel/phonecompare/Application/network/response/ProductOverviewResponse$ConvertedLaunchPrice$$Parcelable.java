/*
 * Writes a ProductOverviewResponse.ConvertedLaunchPrice to an Android Parcel and reads it back,
 * using Parceler's ParcelWrapper pattern with an IdentityCollection. The static write and read are
 * the shared entry points. writeToParcel and CREATOR call them for a top-level object, and the
 * PricesData wrapper calls them for each list element with its own collection. A record is an
 * identity int followed by launch_price, currency and currency_id, and a repeated instance is
 * reduced to the int alone.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.ConvertedLaunchPrice> {
    /**
     * This is the instance that writeToParcel sends and getParcel hands back.
     */
    private ProductOverviewResponse.ConvertedLaunchPrice convertedLaunchPrice;

    public static final Parcelable.Creator<ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable>() {
        @Override
        public ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps identities scoped to this one parcel.
            return new ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable(ProductOverviewResponse.ConvertedLaunchPrice convertedLaunchPrice) {
        this.convertedLaunchPrice = convertedLaunchPrice;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(convertedLaunchPrice, parcel, flags, new IdentityCollection());
    }

    /**
     * This method is shared with enclosing wrappers, so identityMap may already hold objects from
     * the parent tree. getKey returns -1 only for an instance not yet seen in that tree.
     */
    public static void write(ProductOverviewResponse.ConvertedLaunchPrice convertedLaunchPrice, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(convertedLaunchPrice);
        // For a second reference to the same object, only its earlier identity is written, and
        // read resolves it back to the same instance.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity and records the object before its strings are written.
            parcel.writeInt(identityMap.put(convertedLaunchPrice));
            parcel.writeString(convertedLaunchPrice.launch_price);
            parcel.writeString(convertedLaunchPrice.currency);
            parcel.writeString(convertedLaunchPrice.currency_id);
        }
    }

    @Override
    public ProductOverviewResponse.ConvertedLaunchPrice getParcel() {
        return convertedLaunchPrice;
    }

    /**
     * Reads fields in exactly the order that write emitted them. Reading a different number of
     * strings would shift every record that follows in an enclosing parcel.
     */
    public static ProductOverviewResponse.ConvertedLaunchPrice read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the instance already built, and a still-reserved one aborts
        // with ParcelerRuntimeException instead of yielding a partial object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.ConvertedLaunchPrice) identityMap.get(identity);
        }
        // The slot is reserved and the new object is stored before its strings are read.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.ConvertedLaunchPrice convertedLaunchPrice;
        convertedLaunchPrice = new ProductOverviewResponse.ConvertedLaunchPrice();
        identityMap.put(reservation, convertedLaunchPrice);
        convertedLaunchPrice.launch_price = parcel.readString();
        convertedLaunchPrice.currency = parcel.readString();
        convertedLaunchPrice.currency_id = parcel.readString();
        ProductOverviewResponse.ConvertedLaunchPrice result = convertedLaunchPrice;
        // The object is stored under the stream identity as well, so later back-references in the
        // same parcel find it.
        identityMap.put(identity, result);
        return result;
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
