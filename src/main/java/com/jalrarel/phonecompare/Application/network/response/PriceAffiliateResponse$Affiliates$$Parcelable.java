/*
 * Writes a PriceAffiliateResponse.Affiliates to an Android Parcel and reads it back for Parceler.
 * The response wrapper also calls it for each list element, passing its shared IdentityCollection.
 * After the identity key it writes five fields in a fixed order: deals URL, name, id, search URL,
 * separator. read takes them in exactly that order, so reordering either side shifts every later
 * value.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceAffiliateResponse$Affiliates$$Parcelable
    implements Parcelable, ParcelWrapper<PriceAffiliateResponse.Affiliates>
{

  private PriceAffiliateResponse.Affiliates affiliates$$2;
  public final static Parcelable.Creator<PriceAffiliateResponse$Affiliates$$Parcelable> CREATOR = new Creator<PriceAffiliateResponse$Affiliates$$Parcelable>() {


    @Override
    public PriceAffiliateResponse$Affiliates$$Parcelable createFromParcel(Parcel parcel) {
      return new PriceAffiliateResponse$Affiliates$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PriceAffiliateResponse$Affiliates$$Parcelable[] newArray(int size) {
      return new PriceAffiliateResponse$Affiliates$$Parcelable[size] ;
    }

  }
  ;

  public PriceAffiliateResponse$Affiliates$$Parcelable(PriceAffiliateResponse.Affiliates affiliates$$4) {
    affiliates$$2 = affiliates$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(affiliates$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PriceAffiliateResponse.Affiliates affiliates$$3, Parcel parcel$$1, int flags$$0, IdentityCollection keyfeature$$1) {
    int identity$$0 = keyfeature$$1 .getKey(affiliates$$3);
    if (identity$$0!= ((-1))) {
      parcel$$1 .writeInt(identity$$0);
      return ;
    }
    parcel$$1 .writeInt(keyfeature$$1 .put(affiliates$$3));
    // writeString accepts null, so a missing URL or name comes back as null.
    parcel$$1 .writeString(affiliates$$3 .affiliate_deals_url);
    parcel$$1 .writeString(affiliates$$3 .affiliate_name);
    parcel$$1 .writeInt(affiliates$$3 .affiliate_id);
    parcel$$1 .writeString(affiliates$$3 .affiliate_search_url);
    // isChecked is not written, so after a round trip it holds false.
    parcel$$1 .writeString(affiliates$$3 .separator_for_affiliate_search_url);
  }

  @Override
  public PriceAffiliateResponse.Affiliates getParcel() {
    return affiliates$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static PriceAffiliateResponse.Affiliates read(Parcel parcel$$2, IdentityCollection keyfeature$$2) {
    int identity$$1 = parcel$$2 .readInt();
    if (keyfeature$$2 .containsKey(identity$$1)) {
      // Reserved means the object is still being built, so the data loops back into itself and
      // reading aborts.
      if (keyfeature$$2 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A known, finished key returns the instance already rebuilt, so an Affiliates shared in the
      // original stays shared.
      return ((PriceAffiliateResponse.Affiliates) keyfeature$$2 .get(identity$$1));
    }
    int reservation$$0 = keyfeature$$2 .reserve();
    PriceAffiliateResponse.Affiliates affiliates$$5 = new PriceAffiliateResponse.Affiliates();
    // Registering the empty object before filling it lets nested back-references find it.
    keyfeature$$2 .put(reservation$$0, affiliates$$5);
    affiliates$$5 .affiliate_deals_url = parcel$$2 .readString();
    affiliates$$5 .affiliate_name = parcel$$2 .readString();
    affiliates$$5 .affiliate_id = parcel$$2 .readInt();
    affiliates$$5 .affiliate_search_url = parcel$$2 .readString();
    affiliates$$5 .separator_for_affiliate_search_url = parcel$$2 .readString();
    // Also filed under the key from the parcel, which is the key later back-references carry.
    keyfeature$$2 .put(identity$$1, affiliates$$5);
    return affiliates$$5;
  }

}
