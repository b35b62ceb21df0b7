/*
 * Lets a ProductOverviewResponse.StarCount travel inside an Android Parcel by writing and reading
 * its five int counts in one fixed order. writeToParcel and CREATOR each start with a new, empty
 * IdentityCollection and then call the static write and read. Because those two methods are public
 * and take the collection as a parameter, a caller can share one collection across a larger object
 * graph. An object met twice is then written once and rebuilt as a single instance.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$StarCount$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.StarCount> {

    /**
     * Holds the instance given to the constructor or rebuilt by CREATOR; getParcel returns this
     * same reference.
     */
    private ProductOverviewResponse.StarCount starCount$$0;

    public static final Parcelable.Creator<ProductOverviewResponse$StarCount$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$StarCount$$Parcelable>() {
        @Override
        public ProductOverviewResponse$StarCount$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$StarCount$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$StarCount$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$StarCount$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$StarCount$$Parcelable(ProductOverviewResponse.StarCount starCount$$2) {
        starCount$$0 = starCount$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(starCount$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * If the collection already has a key for this object, only that key is written. Otherwise a
     * new key is registered and written, followed by the counts in the order 5, 2, 1, 4, 3, which
     * read must follow exactly because the parcel carries no field names.
     */
    public static void write(ProductOverviewResponse.StarCount starCount$$2, Parcel parcel$$1, int flags, IdentityCollection feature$$1) {
        int identity$$1 = feature$$1.getKey(starCount$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(feature$$1.put(starCount$$2));
            parcel$$1.writeInt(starCount$$2.star_5);
            parcel$$1.writeInt(starCount$$2.star_2);
            parcel$$1.writeInt(starCount$$2.star_1);
            parcel$$1.writeInt(starCount$$2.star_4);
            parcel$$1.writeInt(starCount$$2.star_3);
        }
    }

    @Override
    public ProductOverviewResponse.StarCount getParcel() {
        return starCount$$0;
    }

    /**
     * A key that is already known and finished returns the instance built earlier. A key that is
     * still only reserved means that object is in the middle of being built, so reading stops with
     * an exception instead of looping.
     */
    public static ProductOverviewResponse.StarCount read(Parcel parcel$$0, IdentityCollection feature$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (feature$$0.containsKey(identity$$0)){
            if (feature$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.StarCount) feature$$0.get(identity$$0);
        } else {
            // The new object is stored under a reserved slot before its fields are read.
            // Afterwards it is also stored under the key taken from the parcel, so a later
            // occurrence of that key resolves to this same object.
            int identity$$2 = feature$$0.reserve();
            ProductOverviewResponse.StarCount starCount$$2 =
                    new ProductOverviewResponse.StarCount();
            feature$$0.put(identity$$2, starCount$$2);
            starCount$$2.star_5 = parcel$$0.readInt();
            starCount$$2.star_2 = parcel$$0.readInt();
            starCount$$2.star_1 = parcel$$0.readInt();
            starCount$$2.star_4 = parcel$$0.readInt();
            starCount$$2.star_3 = parcel$$0.readInt();
            feature$$0.put(identity$$0, starCount$$2);
            return starCount$$2;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
