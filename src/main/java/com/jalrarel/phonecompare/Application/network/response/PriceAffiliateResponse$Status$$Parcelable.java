/*
 * Writes a PriceAffiliateResponse.Status to an Android Parcel and reads it back for Parceler. The
 * response wrapper calls it after the affiliate list, passing its shared IdentityCollection. The
 * payload is an identity key followed by the single int affiliate_mapped_data_is_available.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceAffiliateResponse$Status$$Parcelable
    implements Parcelable, ParcelWrapper<PriceAffiliateResponse.Status>
{

  private PriceAffiliateResponse.Status status$$2;
  public final static Parcelable.Creator<PriceAffiliateResponse$Status$$Parcelable> CREATOR = new Creator<PriceAffiliateResponse$Status$$Parcelable>() {


    @Override
    public PriceAffiliateResponse$Status$$Parcelable createFromParcel(Parcel parcel) {
      return new PriceAffiliateResponse$Status$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PriceAffiliateResponse$Status$$Parcelable[] newArray(int size) {
      return new PriceAffiliateResponse$Status$$Parcelable[size] ;
    }

  }
  ;

  public PriceAffiliateResponse$Status$$Parcelable(PriceAffiliateResponse.Status status$$4) {
    // The wrapped Status is held as given, and getParcel returns this same object.
    status$$2 = status$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(status$$2, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PriceAffiliateResponse.Status status$$3, Parcel parcel$$1, int flags$$0, IdentityCollection keyfeature$$1) {
    int identity$$0 = keyfeature$$1 .getKey(status$$3);
    // Already written within this IdentityCollection, so only its key is sent and the reader maps
    // it back to the earlier instance.
    if (identity$$0!= ((-1))) {
      parcel$$1 .writeInt(identity$$0);
      return ;
    }
    // The new key comes before the value, so each new Status takes two ints in the parcel.
    parcel$$1 .writeInt(keyfeature$$1 .put(status$$3));
    parcel$$1 .writeInt(status$$3 .affiliate_mapped_data_is_available);
  }

  @Override
  public PriceAffiliateResponse.Status getParcel() {
    return status$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static PriceAffiliateResponse.Status read(Parcel parcel$$2, IdentityCollection keyfeature$$2) {
    int identity$$1 = parcel$$2 .readInt();
    if (keyfeature$$2 .containsKey(identity$$1)) {
      if (keyfeature$$2 .isReserved(identity$$1)) {
        // A reserved key marks an object still under construction, so the input refers to itself
        // and reading is abandoned.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PriceAffiliateResponse.Status) keyfeature$$2 .get(identity$$1));
    }
    int reservation$$0 = keyfeature$$2 .reserve();
    PriceAffiliateResponse.Status status$$5 = new PriceAffiliateResponse.Status();
    keyfeature$$2 .put(reservation$$0, status$$5);
    // Read with readInt to mirror the writer's single writeInt; any added field must be appended
    // on both sides in the same order.
    status$$5 .affiliate_mapped_data_is_available = parcel$$2 .readInt();
    keyfeature$$2 .put(identity$$1, status$$5);
    return status$$5;
  }

}
