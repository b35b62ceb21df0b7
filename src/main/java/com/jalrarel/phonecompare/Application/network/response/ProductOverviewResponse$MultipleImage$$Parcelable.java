/*
 * Converts a ProductOverviewResponse.MultipleImage to and from an Android Parcel using Parceler's
 * ParcelWrapper and IdentityCollection. The static write emits an identity int, three strings, the
 * activity_extras list and two more strings, in that order. Each extra is written by
 * ProductOverviewResponse$ActivityExtra$$Parcelable with the same identity collection. The static
 * read consumes the same sequence, and writeToParcel and CREATOR supply a fresh collection for
 * each top-level call.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$MultipleImage$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.MultipleImage> {
    /**
     * This field holds the image object that is written by writeToParcel and returned by
     * getParcel.
     */
    private ProductOverviewResponse.MultipleImage multipleImage;

    public static final Parcelable.Creator<ProductOverviewResponse$MultipleImage$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$MultipleImage$$Parcelable>() {
        @Override
        public ProductOverviewResponse$MultipleImage$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for every top-level read.
            return new ProductOverviewResponse$MultipleImage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$MultipleImage$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$MultipleImage$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$MultipleImage$$Parcelable(ProductOverviewResponse.MultipleImage multipleImage) {
        this.multipleImage = multipleImage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(multipleImage, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returning -1 marks an image not yet written in this tree. Any other value is written
     * alone as a back-reference.
     */
    public static void write(ProductOverviewResponse.MultipleImage multipleImage, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(multipleImage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity, which is written ahead of the fields so that read knows
            // whether a full record follows.
            parcel.writeInt(identityMap.put(multipleImage));
            parcel.writeString(multipleImage.activity_name);
            parcel.writeString(multipleImage.image_description);
            parcel.writeString(multipleImage.image_url);
            // The list sits between the strings, so its count and every extra record must be fully
            // written before open_url. Null is written as -1 and an empty list as 0.
            if (multipleImage.activity_extras == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(multipleImage.activity_extras.size());
                for (ProductOverviewResponse.ActivityExtra activityExtra : multipleImage.activity_extras) {
                    ProductOverviewResponse$ActivityExtra$$Parcelable.write(activityExtra, parcel, flags, identityMap);
                }
            }
            // The two trailing strings come after all the extras. For an image with two extras,
            // the stream reads identity, three strings, 2, two extra records, open_url, then
            // image_title.
            parcel.writeString(multipleImage.open_url);
            parcel.writeString(multipleImage.image_title);
        }
    }

    @Override
    public ProductOverviewResponse.MultipleImage getParcel() {
        return multipleImage;
    }

    /**
     * Takes fields in the same order that write emits them, including the nested extras, so every
     * later string lands in the right field.
     */
    public static ProductOverviewResponse.MultipleImage read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity returns the image already built and reads no fields.
        if (identityMap.containsKey(identity)) {
            // A reserved but unfinished identity throws ParcelerRuntimeException rather than
            // returning a partial image.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.MultipleImage) identityMap.get(identity);
        }
        // The blank image is stored in a reserved slot before its fields and extras are read, so
        // an extra that refers back to it can resolve.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.MultipleImage multipleImage;
        multipleImage = new ProductOverviewResponse.MultipleImage();
        identityMap.put(reservation, multipleImage);
        multipleImage.activity_name = parcel.readString();
        multipleImage.image_description = parcel.readString();
        multipleImage.image_url = parcel.readString();
        int size = parcel.readInt();
        // A count below zero gives null, and the loop does not run. Otherwise the list is presized
        // to the count and filled by nested reads.
        ArrayList<ProductOverviewResponse.ActivityExtra> list = size < 0 ? null : new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            list.add(ProductOverviewResponse$ActivityExtra$$Parcelable.read(parcel, identityMap));
        }
        ArrayList<ProductOverviewResponse.ActivityExtra> activityExtras = list;
        multipleImage.activity_extras = activityExtras;
        // These strings are read only after the extras loop, matching where write placed them.
        multipleImage.open_url = parcel.readString();
        multipleImage.image_title = parcel.readString();
        ProductOverviewResponse.MultipleImage result = multipleImage;
        // The image is registered under the identity read from the stream, so a later bare-int
        // reference returns this same instance.
        identityMap.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
