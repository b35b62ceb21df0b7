/*
 * Writes a ProductOverviewResponse.PricesData into an Android Parcel and reads it back in
 * Parceler's ParcelWrapper form. A record is an identity int, seven strings, then a count of
 * converted_launch_prices. Each element is handed to
 * ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable, which adds its own identity and three
 * strings. One IdentityCollection, created in writeToParcel or CREATOR, is passed through this
 * level and every nested element, so an instance shared within the tree is written in full once.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class ProductOverviewResponse$PricesData$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.PricesData> {
    /**
     * This field holds the prices object that writeToParcel sends and getParcel returns.
     */
    private ProductOverviewResponse.PricesData pricesData;

    public static final Parcelable.Creator<ProductOverviewResponse$PricesData$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$PricesData$$Parcelable>() {
        @Override
        public ProductOverviewResponse$PricesData$$Parcelable createFromParcel(Parcel parcel) {
            // Fresh IdentityCollection per top-level unparcel, so identities are local to one parcel.
            return new ProductOverviewResponse$PricesData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$PricesData$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$PricesData$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$PricesData$$Parcelable(ProductOverviewResponse.PricesData pricesData) {
        this.pricesData = pricesData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(pricesData, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for prices data not yet written through this identityMap. Any other value
     * is written alone and nothing else follows for this object.
     */
    public static void write(ProductOverviewResponse.PricesData pricesData, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(pricesData);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity goes ahead of the fields, because read takes the int first to decide
            // whether a full record follows.
            parcel.writeInt(identityMap.put(pricesData));
            // The seven strings are read back in this exact order, so any change here needs the
            // same change in read.
            parcel.writeString(pricesData.category_name);
            parcel.writeString(pricesData.launch_price_currency);
            parcel.writeString(pricesData.launch_price);
            parcel.writeString(pricesData.lowest_price);
            parcel.writeString(pricesData.launch_price_formatted);
            parcel.writeString(pricesData.launch_price_note);
            parcel.writeString(pricesData.no_of_offers);
            // A null list is written as -1 and comes back as null, while an empty list is written
            // as 0 and comes back empty.
            if (pricesData.converted_launch_prices == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(pricesData.converted_launch_prices.size());
                // Each price is written with the shared identityMap. For two distinct prices the
                // stream holds 2, then for each an identity and three strings. If the same price
                // object is listed twice, the second entry is only its identity int.
                for (ProductOverviewResponse.ConvertedLaunchPrice convertedLaunchPrice : pricesData.converted_launch_prices) {
                    ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable.write(convertedLaunchPrice, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public ProductOverviewResponse.PricesData getParcel() {
        return pricesData;
    }

    /**
     * Reverses write step by step: identity, seven strings, the count, then count nested price
     * records.
     */
    public static ProductOverviewResponse.PricesData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means a repeat, so the stored instance is returned without reading
        // fields.
        if (identityMap.containsKey(identity)) {
            // An identity still only reserved throws ParcelerRuntimeException rather than
            // returning a partly built object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.PricesData) identityMap.get(identity);
        }
        // The slot is reserved and the blank object is stored before its fields are read, so
        // nested reads that point back to it can resolve.
        int reservation = identityMap.reserve();
        ProductOverviewResponse.PricesData pricesData;
        pricesData = new ProductOverviewResponse.PricesData();
        identityMap.put(reservation, pricesData);
        pricesData.category_name = parcel.readString();
        pricesData.launch_price_currency = parcel.readString();
        pricesData.launch_price = parcel.readString();
        pricesData.lowest_price = parcel.readString();
        pricesData.launch_price_formatted = parcel.readString();
        pricesData.launch_price_note = parcel.readString();
        pricesData.no_of_offers = parcel.readString();
        int size = parcel.readInt();
        // A size of -1 gives null and skips the loop. A size of 2 presizes the list and performs
        // two nested ConvertedLaunchPrice reads.
        ArrayList<ProductOverviewResponse.ConvertedLaunchPrice> list = size < 0 ? null : new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            list.add(ProductOverviewResponse$ConvertedLaunchPrice$$Parcelable.read(parcel, identityMap));
        }
        ArrayList<ProductOverviewResponse.ConvertedLaunchPrice> convertedLaunchPrices = list;
        pricesData.converted_launch_prices = convertedLaunchPrices;
        ProductOverviewResponse.PricesData result = pricesData;
        // The completed object is stored under the stream identity, so later bare-int references
        // in this parcel return it.
        identityMap.put(identity, result);
        return result;
    }

    /**
     * A return value of 0 tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
