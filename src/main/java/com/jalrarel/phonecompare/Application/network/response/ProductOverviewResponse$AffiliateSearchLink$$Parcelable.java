/*
 * Parcels ProductOverviewResponse.AffiliateSearchLink and rebuilds it. The top-level response
 * wrapper calls this for each entry of its affiliate_search_links list. Each record is an identity
 * int followed, only the first time the object is met, by affiliate_name, affiliate_id and
 * affiliate_search_url. The IdentityCollection passed in by the caller keeps a link referenced
 * twice in one tree as a single object after unparcelling.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$AffiliateSearchLink$$Parcelable
        implements Parcelable, ParcelWrapper<ProductOverviewResponse.AffiliateSearchLink> {
    private ProductOverviewResponse.AffiliateSearchLink affiliateSearchLink;

    public static final Creator<ProductOverviewResponse$AffiliateSearchLink$$Parcelable> CREATOR =
            new Creator<ProductOverviewResponse$AffiliateSearchLink$$Parcelable>() {
                @Override
                public ProductOverviewResponse$AffiliateSearchLink$$Parcelable createFromParcel(
                        Parcel parcel) {
                    return new ProductOverviewResponse$AffiliateSearchLink$$Parcelable(
                            ProductOverviewResponse$AffiliateSearchLink$$Parcelable.read(parcel,
                                    new IdentityCollection()));
                }

                @Override
                public ProductOverviewResponse$AffiliateSearchLink$$Parcelable[] newArray(
                        int size) {
                    return new ProductOverviewResponse$AffiliateSearchLink$$Parcelable[size];
                }
            };

    /**
     * Expects the parcel to be positioned at a link record. A known identity returns the existing
     * instance without consuming any fields, and a reserved one aborts with
     * ParcelerRuntimeException.
     */
    public static ProductOverviewResponse.AffiliateSearchLink read(Parcel parcel,
                                                                   IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.AffiliateSearchLink) identityMap.get(identity);
        } else {
            // A placeholder is registered first so that a loop back to this instance is detected
            int reservation = identityMap.reserve();
            ProductOverviewResponse.AffiliateSearchLink link;
            String affiliateName;
            int affiliateId;
            String affiliateSearchUrl;
            link = new com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateSearchLink();
            // Registering the new link under the reservation before reading its fields mirrors the
            // order write used when it assigned the identity.
            identityMap.put(reservation, link);
            affiliateName = parcel.readString();
            link.affiliate_name = affiliateName;
            // affiliate_id is a primitive int, so unlike the two strings it can never be null. It
            // reads back as exactly the number stored; for example, 0 stays 0.
            affiliateId = parcel.readInt();
            link.affiliate_id = affiliateId;
            affiliateSearchUrl = parcel.readString();
            link.affiliate_search_url = affiliateSearchUrl;
            // Stores the link under the identity from the stream so that later back-references
            // return this instance.
            identityMap.put(identity, link);
            return link;
        }
    }

    public ProductOverviewResponse$AffiliateSearchLink$$Parcelable(ProductOverviewResponse.AffiliateSearchLink affiliateSearchLink) {
        this.affiliateSearchLink = affiliateSearchLink;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(affiliateSearchLink, parcel, flags, new IdentityCollection());
    }

    /**
     * The identity is written first in both branches. Only a new object gets its fields, in the
     * order name, id, url that read expects.
     */
    public static void write(ProductOverviewResponse.AffiliateSearchLink link,
                             Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(link);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(link);
            parcel.writeInt(newIdentity);
            parcel.writeString(link.affiliate_name);
            // writeInt is used here because affiliate_id is an int in this type; switching it to
            // writeString would misalign read.
            parcel.writeInt(link.affiliate_id);
            parcel.writeString(link.affiliate_search_url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the link given to the constructor, or the one rebuilt by read for a CREATOR-made
     * wrapper.
     */
    @Override
    public ProductOverviewResponse.AffiliateSearchLink getParcel() {
        return affiliateSearchLink;
    }
}
