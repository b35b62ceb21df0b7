/*
 * Writes a ProductOverviewResponse.Spec, four strings plus a list of Property objects, into a
 * Parcel and reads it back, wrapping it as an Android Parcelable. The static write and read share
 * one IdentityCollection with the Property wrapper, so a property that appears more than once
 * keeps its identity. The layout is identity int, score, score_text, score_color_code, category, a
 * list size, then one Property record per element, and read follows the same order.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$Spec$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.Spec> {
    /**
     * The wrapped Spec, returned by getParcel as the same reference.
     */
    private ProductOverviewResponse.Spec spec;

    /**
     * Static factory Android requires; each top-level read starts with a fresh identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$Spec$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$Spec$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$Spec$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$Spec$$Parcelable(ProductOverviewResponse$Spec$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$Spec$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$Spec$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$Spec$$Parcelable(ProductOverviewResponse.Spec spec) {
        this.spec = spec;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.spec, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.Spec spec, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means the Spec was already written in this tree, so only that key is
        // emitted.
        int identity = identityMap.getKey(spec);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(spec));
        parcel.writeString(spec.score);
        parcel.writeString(spec.score_text);
        parcel.writeString(spec.score_color_code);
        parcel.writeString(spec.category);
        // A null list is written as size -1 and ends the record; since this return is the last
        // step, any field added later must come before this check or it would be skipped for null
        // lists.
        if (spec.properties == null) {
            parcel.writeInt(-1);
            return;
        }
        // The size lets read pre-size its list and know how many Property records follow, e.g. two
        // properties write 2 and then two records.
        parcel.writeInt(spec.properties.size());
        Iterator it = spec.properties.iterator();
        while (it.hasNext()) {
            // Each element goes through the Property wrapper with the shared map, so a property
            // repeated in the list is written in full once and as a key afterwards.
            ProductOverviewResponse$Property$$Parcelable.write((ProductOverviewResponse.Property) it.next(), parcel, flags, identityMap);
        }
    }

    @Override
    public ProductOverviewResponse.Spec getParcel() {
        return this.spec;
    }

    /**
     * A known key returns the earlier Spec; otherwise a new Spec is read string by string, then
     * its property list.
     */
    public static ProductOverviewResponse.Spec read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<ProductOverviewResponse.Property> arrayList;
        ProductOverviewResponse.Spec result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // A key that is still only reserved belongs to an object being built, so an exception
            // is thrown.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.Spec) identityMap.get(sId);
        } else {
            int realSId = identityMap.reserve();
            ProductOverviewResponse.Spec created = new ProductOverviewResponse.Spec();
            // The Spec is registered before its properties are read, and those property reads use
            // the same map.
            identityMap.put(realSId, created);
            created.score = parcel.readString();
            created.score_text = parcel.readString();
            created.score_color_code = parcel.readString();
            created.category = parcel.readString();
            int size = parcel.readInt();
            // a negative size marks a null list
            if (size < 0) {
                arrayList = null;
            } else {
                // A size of 0 gives an empty list rather than null.
                arrayList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    arrayList.add(ProductOverviewResponse$Property$$Parcelable.read(parcel, identityMap));
                }
            }
            created.properties = arrayList;
            // The parcel's key now points at this Spec, so later references with that key return
            // it.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }
}
