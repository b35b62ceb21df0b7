/*
 * Parcels a TypeIconCategory: a list of TypeIconCategoryDetails written through that type's
 * wrapper, followed by an int order value and a title. The nested entries share this pass's
 * IdentityCollection, so a details object placed twice in the list is written once and read back
 * as one instance in both positions. read rebuilds the list first and then sets the order and
 * title, matching the write order.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$TypeIconCategory$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.TypeIconCategory> {
    private HomeTrendingResponse.TypeIconCategory typeIconCategory;
    public static final Parcelable.Creator<HomeTrendingResponse$TypeIconCategory$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$TypeIconCategory$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$TypeIconCategory$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling with its own identity map.
            return new HomeTrendingResponse$TypeIconCategory$$Parcelable(HomeTrendingResponse$TypeIconCategory$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$TypeIconCategory$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$TypeIconCategory$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$TypeIconCategory$$Parcelable(HomeTrendingResponse.TypeIconCategory typeIconCategory) {
        this.typeIconCategory = typeIconCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts the identity pass that the nested entries share.
        write(typeIconCategory, parcel, flags, new IdentityCollection());
    }

    /**
     * A section already written in the pass writes only its identity; otherwise the list, the
     * order and the title follow.
     */
    public static void write(HomeTrendingResponse.TypeIconCategory typeIconCategory, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(typeIconCategory);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            // The section is registered before its entries are written, so the identities follow
            // visit order.
            int identity = identityMap.put(typeIconCategory);
            parcel.writeInt(identity);
            // Null data is written as -1 and empty data as 0; two entries write 2 followed by two
            // nested records.
            if (typeIconCategory.getData() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(typeIconCategory.getData().size());
                    for (HomeTrendingResponse.TypeIconCategoryDetails typeIconCategoryDetails : typeIconCategory.getData()) {
                        HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable.write(typeIconCategoryDetails, parcel, flags, identityMap);
                    }
                }
            }
            // order_by is a primitive int, so it is written directly with no null flag.
            parcel.writeInt(typeIconCategory.getOrder_by());
            parcel.writeString(typeIconCategory.getTitle());
        }
    }

    @Override
    public HomeTrendingResponse.TypeIconCategory getParcel() {
        return typeIconCategory;
    }

    public static HomeTrendingResponse.TypeIconCategory read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached section without reading its list.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.TypeIconCategory typeIconCategory = new HomeTrendingResponse.TypeIconCategory();
            identityMap.put(identity, typeIconCategory);
            {
                int size = parcel.readInt();
                // A negative size restores null; otherwise the list is presized to the count.
                ArrayList<HomeTrendingResponse.TypeIconCategoryDetails> list = size < 0 ? null : new ArrayList<HomeTrendingResponse.TypeIconCategoryDetails>(size);
                if (list != null) {
                    {
                        for (int i = 0; i < size; i++) {
                            // Each entry is read inline and starts with its own identity int.
                            list.add(HomeTrendingResponse$TypeIconCategoryDetails$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                typeIconCategory.setData(list);
            }
            // Read after the whole list, since write places it after the last entry.
            typeIconCategory.setOrder_by(parcel.readInt());
            typeIconCategory.setTitle(parcel.readString());
            HomeTrendingResponse.TypeIconCategory result = typeIconCategory;
            // Records the section under the stream identity for later references.
            identityMap.put(name, result);
            return result;
        }
        // A reserved but unfinished identity means the section is referenced before it is
        // complete.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.TypeIconCategory) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
