/*
 * Lets a CurrencyListResponse travel in a Parcel by reading and writing its two private strings,
 * currency_id then currency, by field name through InjectionUtil. The instance methods only open a
 * new IdentityCollection and call the static write and read, so nested callers can reuse those
 * static methods with a shared map. Each record starts with an int key, and an object already
 * written in the same map repeats as that key alone.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of CurrencyListResponse (what the Parceler processor generates for a class whose fields are
 * private and have no setters: it reads and writes them through InjectionUtil), so a list of them
 * travels in an Intent as Parcels.wrap(list).
 */
public class CurrencyListResponse$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse> {

private com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse currencyListResponse$$0;

public CurrencyListResponse$$Parcelable(com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse currencyListResponse$$2) {
currencyListResponse$$0 = currencyListResponse$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
// A new map per call means identity sharing covers only what is written within this one call.
write(currencyListResponse$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse currencyListResponse$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(currencyListResponse$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
// put assigns the next key and records the object, so a second write of the same object in this
// map takes the branch above.
parcel$$1.writeInt(identityMap$$0.put(currencyListResponse$$1));
// Strings go out in the order currency_id, then currency, and read takes them back in that order.
// A null string round-trips as null through Parcel.writeString and readString.
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse.class, currencyListResponse$$1, "currency_id"));
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse.class, currencyListResponse$$1, "currency"));
}
}

@Override
public int describeContents() {
// No file descriptors are written, so no content flags are reported.
return 0;
}

@Override
public com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse getParcel() {
return currencyListResponse$$0;
}

public static final Parcelable.Creator<CurrencyListResponse$$Parcelable> CREATOR = new Parcelable.Creator<CurrencyListResponse$$Parcelable>() {
@Override
public CurrencyListResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new CurrencyListResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
}

@Override
public CurrencyListResponse$$Parcelable[] newArray(int size) {
return new CurrencyListResponse$$Parcelable[size];
}
};

public static com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
// The leading int is either a new key followed by the two strings, or a key already seen in this
// map with nothing after it.
int identity$$1 = parcel$$3.readInt();
if (identityMap$$1.containsKey(identity$$1)) {
if (identityMap$$1.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse) identityMap$$1.get(identity$$1);
} else {
int reservation$$0 = identityMap$$1.reserve();
com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse currencyListResponse$$3 = new com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse();
// The fields are set by name on the fresh, empty instance, and the instance is stored under the
// parcel's key once both strings are read.
identityMap$$1.put(reservation$$0, currencyListResponse$$3);
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse.class, currencyListResponse$$3, "currency_id", parcel$$3.readString());
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CurrencyListResponse.class, currencyListResponse$$3, "currency", parcel$$3.readString());
identityMap$$1.put(identity$$1, currencyListResponse$$3);
return currencyListResponse$$3;
}
}
}
