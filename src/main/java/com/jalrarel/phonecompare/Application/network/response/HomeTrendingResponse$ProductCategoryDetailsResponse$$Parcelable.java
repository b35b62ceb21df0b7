/*
 * Wraps a ProductCategoryDetailsResponse as an Android Parcelable so it can be written to and
 * rebuilt from a Parcel. The static write flattens the product's strings, its app and website spec
 * lists, its lowest price filter and its user rating in one fixed order, handing each nested
 * object to that type's own wrapper along with the same IdentityCollection. The static read
 * consumes the stream in the same order and rebuilds the tree. Every object is prefixed with an
 * int identity, so an instance met twice in one pass is written once and afterwards only
 * referenced. writeToParcel and CREATOR each start a fresh identity map, so identities never carry
 * over between separate parcels.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable implements Parcelable, ParcelWrapper<HomeTrendingResponse.ProductCategoryDetailsResponse> {
    /**
     * The model this wrapper carries; writeToParcel serializes whatever instance is held here at
     * that moment.
     */
    private HomeTrendingResponse.ProductCategoryDetailsResponse productCategoryDetailsResponse;
    /**
     * Android finds this public static CREATOR by name to turn a Parcel back into the wrapper.
     */
    public static final Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable> CREATOR = new Parcelable.Creator<HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable>() {

        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable createFromParcel(Parcel in) {
            // A new IdentityCollection per call means back-references resolve only within this
            // single unparceling.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable(HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable.read(in, new IdentityCollection()));
        }


        @Override
        public final HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays; the slots start out null.
            return new HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable[size];
        }
    };

    /**
     * Keeps the given reference as is; nothing is read from it until writeToParcel runs.
     */
    public HomeTrendingResponse$ProductCategoryDetailsResponse$$Parcelable(HomeTrendingResponse.ProductCategoryDetailsResponse productCategoryDetailsResponse) {
        this.productCategoryDetailsResponse = productCategoryDetailsResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Opens a new identity pass, so an object reached twice inside this product, for example
        // the same CategorySpecs from two app spec entries, is stored once.
        write(productCategoryDetailsResponse, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes an identity int first: a repeat instance costs only that int, and a new one gets a
     * fresh id followed by all its fields. The field order here must match read exactly, because a
     * Parcel is positional and any mismatch shifts every later value.
     */
    public static void write(HomeTrendingResponse.ProductCategoryDetailsResponse productCategoryDetailsResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        {
            int identity = identityMap.getKey(productCategoryDetailsResponse);
            // -1 from getKey means this instance has not been written yet in the current pass.
            if (identity != -1) {
                {
                    parcel.writeInt(identity);
                    return;
                }
            }
        }
        {
            // Registering before the children are written means a child that points back to this
            // product is emitted as a plain identity instead of recursing forever.
            int identity = identityMap.put(productCategoryDetailsResponse);
            parcel.writeInt(identity);
            parcel.writeString(productCategoryDetailsResponse.getDateAdded());
            // A null list is encoded as size -1 and an empty list as 0, so read can tell them
            // apart; three app specs write 3 followed by three nested records.
            if (productCategoryDetailsResponse.getExtraSpecsForApp() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(productCategoryDetailsResponse.getExtraSpecsForApp().size());
                    for (HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp extraSpecsForApp : productCategoryDetailsResponse.getExtraSpecsForApp()) {
                        HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable.write(extraSpecsForApp, parcel, flags, identityMap);
                    }
                }
            }
            parcel.writeString(productCategoryDetailsResponse.getScore());
            // The price filter writes its own identity int and fields inline, between the score
            // and the website specs.
            HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable.write(productCategoryDetailsResponse.getLowestAffiliatePrice(), parcel, flags, identityMap);
            // Same -1 or size convention as the app spec list above.
            if (productCategoryDetailsResponse.getExtraSpecsForWebsite() == null) {
                {
                    parcel.writeInt(-1);
                }
            } else {
                {
                    parcel.writeInt(productCategoryDetailsResponse.getExtraSpecsForWebsite().size());
                    for (HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite extraSpecsForWebsite : productCategoryDetailsResponse.getExtraSpecsForWebsite()) {
                        HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable.write(extraSpecsForWebsite, parcel, flags, identityMap);
                    }
                }
            }
            parcel.writeString(productCategoryDetailsResponse.getAnnouncedDate());
            parcel.writeString(productCategoryDetailsResponse.getLaunchPrice());
            parcel.writeString(productCategoryDetailsResponse.getProductId());
            parcel.writeString(productCategoryDetailsResponse.getLaunchDate());
            parcel.writeString(productCategoryDetailsResponse.getBrand());
            parcel.writeString(productCategoryDetailsResponse.getProductName());
            // The rating is the last item of the record, and read consumes it last too.
            HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable.write(productCategoryDetailsResponse.getUserRating(), parcel, flags, identityMap);
        }
    }

    @Override
    public HomeTrendingResponse.ProductCategoryDetailsResponse getParcel() {
        return productCategoryDetailsResponse;
    }

    /**
     * Reads the identity int first: an unknown one means a full record follows; a known one means
     * the object was already rebuilt in this pass, and nothing more is read for it.
     */
    public static HomeTrendingResponse.ProductCategoryDetailsResponse read(Parcel parcel, IdentityCollection identityMap) {
        int name = parcel.readInt();
        if (!identityMap.containsKey(name)) {
            // The slot is reserved and filled with the empty instance before any field is read, so
            // lookups made during the nested reads find an instance rather than a bare
            // reservation.
            int identity = identityMap.reserve();
            HomeTrendingResponse.ProductCategoryDetailsResponse productCategoryDetailsResponse = new HomeTrendingResponse.ProductCategoryDetailsResponse();
            identityMap.put(identity, productCategoryDetailsResponse);
            productCategoryDetailsResponse.setDateAdded(parcel.readString());
            {
                int appSpecsSize = parcel.readInt();
                // A negative size restores null and zero restores an empty list; a stream of 2,
                // recordA, recordB yields a list of two entries.
                ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp> appSpecs = appSpecsSize < 0 ? null : new ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForApp>(appSpecsSize);
                if (appSpecs != null) {
                    {
                        for (int i = 0; i < appSpecsSize; i++) {
                            appSpecs.add(HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForApp$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                productCategoryDetailsResponse.setExtraSpecsForApp(appSpecs);
            }
            productCategoryDetailsResponse.setScore(parcel.readString());
            productCategoryDetailsResponse.setLowestAffiliatePrice(HomeTrendingResponse$ProductCategoryDetailsResponse$LowestAffiliatePriceFilter$$Parcelable.read(parcel, identityMap));
            {
                int websiteSpecsSize = parcel.readInt();
                ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite> websiteSpecs = websiteSpecsSize < 0 ? null : new ArrayList<HomeTrendingResponse.ProductCategoryDetailsResponse.ExtraSpecsForWebsite>(websiteSpecsSize);
                if (websiteSpecs != null) {
                    {
                        for (int i = 0; i < websiteSpecsSize; i++) {
                            websiteSpecs.add(HomeTrendingResponse$ProductCategoryDetailsResponse$ExtraSpecsForWebsite$$Parcelable.read(parcel, identityMap));
                        }
                    }
                }
                productCategoryDetailsResponse.setExtraSpecsForWebsite(websiteSpecs);
            }
            productCategoryDetailsResponse.setAnnouncedDate(parcel.readString());
            productCategoryDetailsResponse.setLaunchPrice(parcel.readString());
            productCategoryDetailsResponse.setProductId(parcel.readString());
            productCategoryDetailsResponse.setLaunchDate(parcel.readString());
            productCategoryDetailsResponse.setBrand(parcel.readString());
            productCategoryDetailsResponse.setProductName(parcel.readString());
            productCategoryDetailsResponse.setUserRating(HomeTrendingResponse$ProductCategoryDetailsResponse$UserRating$$Parcelable.read(parcel, identityMap));
            HomeTrendingResponse.ProductCategoryDetailsResponse result = productCategoryDetailsResponse;
            // Maps the identity taken from the stream to the finished object, so later references
            // to it in this pass get this same instance.
            identityMap.put(name, result);
            return result;
        }
        // A known identity still marked reserved means the record is referenced while it is being
        // built; the code stops rather than hand back a half-filled object.
        if (identityMap.isReserved(name)) {
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        }
        // Returns the instance from the first occurrence, so shared references stay shared after
        // the round trip.
        return (HomeTrendingResponse.ProductCategoryDetailsResponse) identityMap.get(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
