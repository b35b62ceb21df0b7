/*
 * Flattens a ProductOverviewResponse.Property, a name and value string pair, into a Parcel and
 * restores it as an Android Parcelable. The static write and read take an IdentityCollection from
 * the caller, which lets the Spec wrapper stream whole lists of properties through one shared map.
 * Each record is an identity int then property_value then property_name, and read expects that
 * same sequence.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$Property$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.Property> {
    /**
     * The wrapped property, returned as the same reference by getParcel.
     */
    private ProductOverviewResponse.Property property;

    /**
     * Static factory Android needs to recreate the wrapper; every top-level read begins with a new
     * identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$Property$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$Property$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$Property$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$Property$$Parcelable(ProductOverviewResponse$Property$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$Property$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$Property$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$Property$$Parcelable(ProductOverviewResponse.Property property) {
        this.property = property;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.property, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.Property property, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 shows the property was already written in this tree, so a repeated
        // reference writes only that key.
        int identity = identityMap.getKey(property);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key assigned here precedes the two strings so read can tell new records from
        // back-references.
        parcel.writeInt(identityMap.put(property));
        parcel.writeString(property.property_value);
        parcel.writeString(property.property_name);
    }

    @Override
    public ProductOverviewResponse.Property getParcel() {
        return this.property;
    }

    /**
     * A known key returns the earlier Property; an unknown one creates a new Property and reads
     * value then name.
     */
    public static ProductOverviewResponse.Property read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.Property result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // A key that is still only reserved belongs to an object being built, so an exception
            // is thrown.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.Property) identityMap.get(sId);
        } else {
            int realSId = identityMap.reserve();
            ProductOverviewResponse.Property created = new ProductOverviewResponse.Property();
            identityMap.put(realSId, created);
            created.property_value = parcel.readString();
            created.property_name = parcel.readString();
            // The parcel's key now maps to this object, so the same key seen later, e.g. one
            // property listed twice in a Spec, gives back one shared instance.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are included.
        return 0;
    }
}
