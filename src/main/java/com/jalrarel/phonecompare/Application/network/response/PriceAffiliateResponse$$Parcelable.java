/*
 * Writes a PriceAffiliateResponse to an Android Parcel and rebuilds it for Parceler. write emits
 * an identity key, then the data list as a count (-1 for null) followed by each Affiliates, then
 * the Status, handing both to their own wrappers. read consumes the same ints in the same order,
 * so the two must change together. One IdentityCollection is passed through all nested calls, so
 * an object met twice is written once and restored as one shared instance.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceAffiliateResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PriceAffiliateResponse>
{

  private PriceAffiliateResponse response$$0;
  /**
   * Android calls this to rebuild the wrapper; each call starts a fresh IdentityCollection, so
   * keys never refer across separate parcels.
   */
  public final static Parcelable.Creator<PriceAffiliateResponse$$Parcelable> CREATOR = new Creator<PriceAffiliateResponse$$Parcelable>() {


    @Override
    public PriceAffiliateResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new PriceAffiliateResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PriceAffiliateResponse$$Parcelable[] newArray(int size) {
      return new PriceAffiliateResponse$$Parcelable[size] ;
    }

  }
  ;

  public PriceAffiliateResponse$$Parcelable(PriceAffiliateResponse response$$2) {
    response$$0 = response$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(response$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PriceAffiliateResponse response$$1, Parcel parcel$$1, int flags$$0, IdentityCollection keyfeature$$1) {
    int identity$$0 = keyfeature$$1 .getKey(response$$1);
    // getKey gives -1 for an object not yet written; any other key means it was already written,
    // so only that key goes out.
    if (identity$$0!= ((-1))) {
      parcel$$1 .writeInt(identity$$0);
      return ;
    }
    // put registers the object and returns its new key, written first so the reader can tell a
    // fresh object from a back-reference.
    parcel$$1 .writeInt(keyfeature$$1 .put(response$$1));
    // A null list writes -1 and reads back as null; an empty list writes 0 and comes back as an
    // empty list.
    if (response$$1 .data == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(response$$1 .data.size());
      for (PriceAffiliateResponse.Affiliates affiliates$$1 : response$$1 .data) {
        PriceAffiliateResponse$Affiliates$$Parcelable.write(affiliates$$1, parcel$$1, flags$$0, keyfeature$$1);
      }
    }
    PriceAffiliateResponse$Status$$Parcelable.write(response$$1 .status, parcel$$1, flags$$0, keyfeature$$1);
  }

  @Override
  public PriceAffiliateResponse getParcel() {
    return response$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static PriceAffiliateResponse read(Parcel parcel$$2, IdentityCollection keyfeature$$2) {
    int identity$$1 = parcel$$2 .readInt();
    if (keyfeature$$2 .containsKey(identity$$1)) {
      // A reserved key means that object is still being built, so the input refers back into
      // itself and reading stops with an exception.
      if (keyfeature$$2 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((PriceAffiliateResponse) keyfeature$$2 .get(identity$$1));
    }
    // The empty response is registered before its fields are read, so nested reads that point back
    // to it get this instance.
    int reservation$$0 = keyfeature$$2 .reserve();
    PriceAffiliateResponse.Status status$$0 ;
    PriceAffiliateResponse response$$3 = new PriceAffiliateResponse();
    keyfeature$$2 .put(reservation$$0, response$$3);
    int count$$0 = parcel$$2 .readInt();
    ArrayList<PriceAffiliateResponse.Affiliates> list$$0;
    if (count$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<PriceAffiliateResponse.Affiliates>(count$$0);
      for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
        PriceAffiliateResponse.Affiliates affiliates$$0 = null;
        affiliates$$0 = PriceAffiliateResponse$Affiliates$$Parcelable.read(parcel$$2, keyfeature$$2);
        list$$0 .add(affiliates$$0);
      }
    }
    response$$3 .data = list$$0;
    status$$0 = PriceAffiliateResponse$Status$$Parcelable.read(parcel$$2,  keyfeature$$2);
    response$$3 .status = status$$0;
    // Also stored under the key read from the parcel, so later back-references carrying that key
    // return this instance.
    keyfeature$$2 .put(identity$$1, response$$3);
    return response$$3;
  }

}
