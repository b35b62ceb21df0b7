/*
 * Flattens a ProductOverviewResponse.SpecBriefInfo into a Parcel and restores it, wrapping it as
 * an Android Parcelable. writeToParcel and CREATOR start a fresh IdentityCollection for the static
 * write and read, which other wrappers can call with a shared map. The data is an identity int
 * followed by six strings: line_1, line_2, score, score_text, category_name, score_color_code.
 * read takes them in that order, so any change to the field list must be made in both methods.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$SpecBriefInfo$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.SpecBriefInfo> {
    /**
     * The wrapped instance, handed back unchanged by getParcel.
     */
    private ProductOverviewResponse.SpecBriefInfo specBriefInfo;

    /**
     * Android uses this static factory to rebuild the wrapper; each top-level read begins with an
     * empty identity map.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$SpecBriefInfo$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$SpecBriefInfo$$Parcelable>() {
        @Override
        public final ProductOverviewResponse$SpecBriefInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$SpecBriefInfo$$Parcelable(ProductOverviewResponse$SpecBriefInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final ProductOverviewResponse$SpecBriefInfo$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$SpecBriefInfo$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$SpecBriefInfo$$Parcelable(ProductOverviewResponse.SpecBriefInfo specBriefInfo) {
        this.specBriefInfo = specBriefInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map here limits shared identities to this one write.
        write(this.specBriefInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(ProductOverviewResponse.SpecBriefInfo specBriefInfo, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object is new to this map; any other key means it was written before, so
        // only that key is sent.
        int identity = identityMap.getKey(specBriefInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key from put comes first so read can detect a repeat before reading any string.
        parcel.writeInt(identityMap.put(specBriefInfo));
        parcel.writeString(specBriefInfo.line_1);
        parcel.writeString(specBriefInfo.line_2);
        parcel.writeString(specBriefInfo.score);
        parcel.writeString(specBriefInfo.score_text);
        parcel.writeString(specBriefInfo.category_name);
        parcel.writeString(specBriefInfo.score_color_code);
    }

    @Override
    public ProductOverviewResponse.SpecBriefInfo getParcel() {
        return this.specBriefInfo;
    }

    /**
     * Returns the earlier object for a known key, or builds a new SpecBriefInfo from the next six
     * strings.
     */
    public static ProductOverviewResponse.SpecBriefInfo read(Parcel parcel, IdentityCollection identityMap) {
        ProductOverviewResponse.SpecBriefInfo result = null;
        int sId = parcel.readInt();
        if (identityMap.containsKey(sId)) {
            // A reserved key marks an object still being assembled, which cannot be returned, so
            // an exception is thrown.
            if (identityMap.isReserved(sId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (ProductOverviewResponse.SpecBriefInfo) identityMap.get(sId);
        } else {
            // Reserving a slot and placing the new object in it registers the object before its
            // fields are read.
            int realSId = identityMap.reserve();
            ProductOverviewResponse.SpecBriefInfo created = new ProductOverviewResponse.SpecBriefInfo();
            identityMap.put(realSId, created);
            created.line_1 = parcel.readString();
            created.line_2 = parcel.readString();
            created.score = parcel.readString();
            created.score_text = parcel.readString();
            created.category_name = parcel.readString();
            created.score_color_code = parcel.readString();
            // Adding the parcel's own key lets a repeated key, e.g. 4 read a second time, return
            // this same instance.
            identityMap.put(sId, created);
            result = created;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 says the flattened data contains no file descriptors or other special objects.
        return 0;
    }
}
