/*
 * Parcels ProductOverviewResponse.AffiliateWidget and rebuilds it; the top-level response wrapper
 * calls this for each element of its affiliate_widget list. A record is an identity int followed,
 * the first time the object is met, by fourteen fields in a fixed order: thirteen strings and
 * layout_type, the only int, sixth in the sequence. Nothing in the stream names the fields, so
 * read and write must list them identically. A widget reached twice in one tree is written once
 * and comes back as one instance, through the IdentityCollection shared with the caller.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$AffiliateWidget$$Parcelable
        implements Parcelable, ParcelWrapper<ProductOverviewResponse.AffiliateWidget> {
    private ProductOverviewResponse.AffiliateWidget affiliateWidget;

    public static final Creator<ProductOverviewResponse$AffiliateWidget$$Parcelable> CREATOR =
            new Creator<ProductOverviewResponse$AffiliateWidget$$Parcelable>() {
                @Override
                public ProductOverviewResponse$AffiliateWidget$$Parcelable createFromParcel(
                        Parcel parcel) {
                    return new ProductOverviewResponse$AffiliateWidget$$Parcelable(
                            ProductOverviewResponse$AffiliateWidget$$Parcelable.read(parcel,
                                    new IdentityCollection()));
                }

                @Override
                public ProductOverviewResponse$AffiliateWidget$$Parcelable[] newArray(int size) {
                    return new ProductOverviewResponse$AffiliateWidget$$Parcelable[size];
                }
            };

    /**
     * Returns a previously built widget when its identity was already seen, aborts with
     * ParcelerRuntimeException when the identity is still reserved, and otherwise builds a new
     * widget from the fourteen stored fields.
     */
    public static ProductOverviewResponse.AffiliateWidget read(Parcel parcel,
                                                               IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.AffiliateWidget) identityMap.get(identity);
        } else {
            // A placeholder is registered first so that a loop back to this instance is detected
            int reservation = identityMap.reserve();
            ProductOverviewResponse.AffiliateWidget widget;
            String mrpAmount;
            String offers;
            String affiliateId;
            String imageUrl;
            String description;
            // layout_type is the one primitive, read with readInt between description and title.
            // Reading a string in that slot would shift every following field.
            int layoutType;
            String title;
            String affiliateLogo;
            String affiliateName;
            String dateAdded;
            String dateModified;
            String buttonText;
            String clickUrl;
            String countryId;
            widget = new com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse.AffiliateWidget();
            // The widget is registered under the reservation before any of its fields are read,
            // the same order used by the other wrappers.
            identityMap.put(reservation, widget);
            // Strings may come back null wherever write stored null.
            mrpAmount = parcel.readString();
            widget.mrp_amount = mrpAmount;
            offers = parcel.readString();
            widget.offers = offers;
            affiliateId = parcel.readString();
            widget.affiliate_id = affiliateId;
            imageUrl = parcel.readString();
            widget.image_url = imageUrl;
            description = parcel.readString();
            widget.description = description;
            layoutType = parcel.readInt();
            widget.layout_type = layoutType;
            title = parcel.readString();
            widget.title = title;
            affiliateLogo = parcel.readString();
            widget.affiliate_logo = affiliateLogo;
            affiliateName = parcel.readString();
            widget.affiliate_name = affiliateName;
            dateAdded = parcel.readString();
            widget.date_added = dateAdded;
            dateModified = parcel.readString();
            widget.date_modified = dateModified;
            buttonText = parcel.readString();
            widget.button_text = buttonText;
            clickUrl = parcel.readString();
            widget.click_url = clickUrl;
            countryId = parcel.readString();
            widget.country_id = countryId;
            // The finished widget is stored under the stream's identity, the key later
            // back-references in this parcel use.
            identityMap.put(identity, widget);
            return widget;
        }
    }

    public ProductOverviewResponse$AffiliateWidget$$Parcelable(ProductOverviewResponse.AffiliateWidget affiliateWidget) {
        this.affiliateWidget = affiliateWidget;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(affiliateWidget, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the identity for an object already in the table. Otherwise it assigns a new
     * identity, writes it, and then writes the fields in the same order read consumes them.
     */
    public static void write(ProductOverviewResponse.AffiliateWidget widget,
                             Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(widget);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityMap.put(widget);
            parcel.writeInt(newIdentity);
            parcel.writeString(widget.mrp_amount);
            parcel.writeString(widget.offers);
            // affiliate_id is a String in this type and is written with writeString, unlike the
            // int affiliate_id of AffiliateSearchLink.
            parcel.writeString(widget.affiliate_id);
            parcel.writeString(widget.image_url);
            parcel.writeString(widget.description);
            // writeInt keeps layout_type in the slot where read expects an int.
            parcel.writeInt(widget.layout_type);
            parcel.writeString(widget.title);
            parcel.writeString(widget.affiliate_logo);
            parcel.writeString(widget.affiliate_name);
            parcel.writeString(widget.date_added);
            parcel.writeString(widget.date_modified);
            parcel.writeString(widget.button_text);
            parcel.writeString(widget.click_url);
            // country_id is the last field of the record, matching the final read.
            parcel.writeString(widget.country_id);
        }
    }

    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the widget given to the constructor, or the one rebuilt by read for a CREATOR-made
     * wrapper.
     */
    @Override
    public ProductOverviewResponse.AffiliateWidget getParcel() {
        return affiliateWidget;
    }
}
