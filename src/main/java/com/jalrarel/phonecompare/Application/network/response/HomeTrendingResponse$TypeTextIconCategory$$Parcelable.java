/*
 * Parcels a TypeTextIconCategory: a list of TextIconCategoryDetails written through that type's
 * wrapper, then an int order value and a title. The entries share this pass's IdentityCollection,
 * so an entry repeated in the list is stored once and read back as one shared instance. read
 * restores the list, then the order, then the title, in the same sequence that write uses.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$TypeTextIconCategory$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.TypeTextIconCategory> {
    private HomeTrendingResponse.TypeTextIconCategory typeTextIconCategory;
    public static final Parcelable.Creator<HomeTrendingResponse$TypeTextIconCategory$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$TypeTextIconCategory$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$TypeTextIconCategory$$Parcelable createFromParcel(Parcel in) {
            // Top-level unparceling with a new identity map.
            return new HomeTrendingResponse$TypeTextIconCategory$$Parcelable(HomeTrendingResponse$TypeTextIconCategory$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$TypeTextIconCategory$$Parcelable[] newArray(int size) {
            return new HomeTrendingResponse$TypeTextIconCategory$$Parcelable[size];
        }
    };

    public HomeTrendingResponse$TypeTextIconCategory$$Parcelable(HomeTrendingResponse.TypeTextIconCategory typeTextIconCategory) {
        this.typeTextIconCategory = typeTextIconCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Starts the identity pass that the nested entries share.
        write(typeTextIconCategory, parcel, flags, new IdentityCollection());
    }

    /**
     * A section already seen in the pass writes only its identity; otherwise the list, the order
     * and the title follow.
     */
    public static void write(HomeTrendingResponse.TypeTextIconCategory typeTextIconCategory, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(typeTextIconCategory);
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            int identity = identityMap.put(typeTextIconCategory);
            parcel.writeInt(identity);
            // Null data is written as -1 and empty data as 0; three entries write 3 and then three
            // nested records.
            if (typeTextIconCategory.getData() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(typeTextIconCategory.getData().size());
                    for (HomeTrendingResponse.TextIconCategoryDetails textIconCategoryDetails : typeTextIconCategory.getData()) {
                        // Each nested record starts with its own identity int.
                        HomeTrendingResponse$TextIconCategoryDetails$$Parcelable.write(textIconCategoryDetails, parcel, flags, identityMap);
                    }
                }
            }
            // Primitive int, so no null flag precedes it.
            parcel.writeInt(typeTextIconCategory.getOrder_by());
            parcel.writeString(typeTextIconCategory.getTitle());
        }
    }

    @Override
    public HomeTrendingResponse.TypeTextIconCategory getParcel() {
        return typeTextIconCategory;
    }

    public static HomeTrendingResponse.TypeTextIconCategory read(Parcel parcel, IdentityCollection identityMap) {
        // A known identity returns the cached section without consuming its list.
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            int identity = identityMap.reserve();
            HomeTrendingResponse.TypeTextIconCategory typeTextIconCategory = new HomeTrendingResponse.TypeTextIconCategory();
            identityMap.put(identity, typeTextIconCategory);
            {
                int size = parcel.readInt();
                // A negative size restores null; otherwise the list is presized to the count.
                ArrayList<HomeTrendingResponse.TextIconCategoryDetails> list = size < 0 ? null : new ArrayList<HomeTrendingResponse.TextIconCategoryDetails>(size);
                if (list != null) {
                    {
                        for (int i = 0; i < size; i++) {
                            // Entries are read inline in the order they were written.
                            list.add(HomeTrendingResponse$TextIconCategoryDetails$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                typeTextIconCategory.setData(list);
            }
            // Read after the list, matching where write puts it.
            typeTextIconCategory.setOrder_by(parcel.readInt());
            typeTextIconCategory.setTitle(parcel.readString());
            HomeTrendingResponse.TypeTextIconCategory result = typeTextIconCategory;
            // Maps the stream identity to the finished section.
            identityMap.put(name, result);
            return result;
        }
        // A reserved but unfinished identity means the section is referenced during its own read.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        return (HomeTrendingResponse.TypeTextIconCategory) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }
}
