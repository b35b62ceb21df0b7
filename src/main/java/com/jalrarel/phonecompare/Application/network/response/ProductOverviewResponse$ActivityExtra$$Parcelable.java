/*
 * Parcels the three string fields of ProductOverviewResponse.ActivityExtra and restores them. It
 * uses the same record layout as the other response wrappers: an identity int, then, the first
 * time the object is met, extras_key_value, extras_key_id and extras_key_name in that order. The
 * static write and read share the caller's IdentityCollection, so a repeated instance is written
 * once and read back as one object. writeToParcel and CREATOR each start a fresh table for a
 * top-level parcel.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$ActivityExtra$$Parcelable
        implements Parcelable, ParcelWrapper<ProductOverviewResponse.ActivityExtra> {
    private ProductOverviewResponse.ActivityExtra activityExtra;

    public static final Creator<ProductOverviewResponse$ActivityExtra$$Parcelable> CREATOR =
            new Creator<ProductOverviewResponse$ActivityExtra$$Parcelable>() {
                @Override
                public ProductOverviewResponse$ActivityExtra$$Parcelable createFromParcel(
                        Parcel parcel) {
                    return new ProductOverviewResponse$ActivityExtra$$Parcelable(
                            ProductOverviewResponse$ActivityExtra$$Parcelable.read(parcel,
                                    new IdentityCollection()));
                }

                @Override
                public ProductOverviewResponse$ActivityExtra$$Parcelable[] newArray(int size) {
                    return new ProductOverviewResponse$ActivityExtra$$Parcelable[size];
                }
            };

    /**
     * Returns the already-built instance when the identity was seen before in this parcel. It
     * throws ParcelerRuntimeException when the table still marks the identity as reserved, and
     * otherwise reads the three strings.
     */
    public static ProductOverviewResponse.ActivityExtra read(Parcel parcel,
                                                             IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.ActivityExtra) identityMap.get(identity);
        } else {
            // A placeholder is registered first so that a loop back to this instance is detected
            int reservation = identityMap.reserve();
            ProductOverviewResponse.ActivityExtra extra;
            String extrasKeyValue;
            String extrasKeyId;
            String extrasKeyName;
            extra = new com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.ActivityExtra();
            // The empty object is registered under the reservation before its strings are read,
            // the same pattern used for every nested type.
            identityMap.put(reservation, extra);
            // The read order must stay value, id, name, which is the order write uses. Each of the
            // three may come back null.
            extrasKeyValue = parcel.readString();
            extra.extras_key_value = extrasKeyValue;
            extrasKeyId = parcel.readString();
            extra.extras_key_id = extrasKeyId;
            extrasKeyName = parcel.readString();
            extra.extras_key_name = extrasKeyName;
            // Storing the object under the identity from the stream lets later back-references in
            // this parcel resolve to it.
            identityMap.put(identity, extra);
            return extra;
        }
    }

    public ProductOverviewResponse$ActivityExtra$$Parcelable(ProductOverviewResponse.ActivityExtra activityExtra) {
        this.activityExtra = activityExtra;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(activityExtra, parcel, flags, new IdentityCollection());
    }

    /**
     * A known object (getKey not -1) costs one int. Otherwise a new identity is assigned and
     * written, followed by the three strings.
     */
    public static void write(ProductOverviewResponse.ActivityExtra extra,
                             Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(extra);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(extra);
            parcel.writeInt(newIdentity);
            parcel.writeString(extra.extras_key_value);
            parcel.writeString(extra.extras_key_id);
            parcel.writeString(extra.extras_key_name);
        }
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ProductOverviewResponse.ActivityExtra getParcel() {
        return activityExtra;
    }
}
