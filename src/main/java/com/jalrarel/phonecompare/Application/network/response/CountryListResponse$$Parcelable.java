/*
 * Wraps one CountryListResponse so it can cross an Android Parcel, reading and writing its four
 * private string fields by name through InjectionUtil, because the class offers only getters.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which hold the actual format: an int identity key, then id, country_name, currency_id
 * and is_visible as strings in that order. read must consume exactly what write produced, so any
 * change to the field order has to be made in both methods together.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of CountryListResponse (what the Parceler processor generates for a class whose fields are
 * private and have no setters: it reads and writes them through InjectionUtil), so a list of them
 * travels in an Intent as Parcels.wrap(list).
 */
public class CountryListResponse$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.CountryListResponse> {

/**
 * The wrapped instance. The constructor sets it, with either the caller's object or the one
 * rebuilt by read, and getParcel hands it back.
 */
private com.jalrarel.phonecompare.Application.network.response.CountryListResponse countryListResponse$$0;

public CountryListResponse$$Parcelable(com.jalrarel.phonecompare.Application.network.response.CountryListResponse countryListResponse$$2) {
countryListResponse$$0 = countryListResponse$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(countryListResponse$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.jalrarel.phonecompare.Application.network.response.CountryListResponse countryListResponse$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
// A key other than -1 means this object was already written into this parcel with the same map, so
// only its key goes out. For example, writing one instance twice gives key 0 plus four strings,
// then just 0.
int identity$$0 = identityMap$$0.getKey(countryListResponse$$1);
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(countryListResponse$$1));
// Field names are passed as strings. Renaming a field in CountryListResponse without changing
// these names breaks the lookup when the code runs, not when it compiles.
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$1, "id"));
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$1, "country_name"));
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$1, "currency_id"));
parcel$$1.writeString(InjectionUtil.getField(String.class, com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$1, "is_visible"));
}
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.jalrarel.phonecompare.Application.network.response.CountryListResponse getParcel() {
return countryListResponse$$0;
}

public static final Parcelable.Creator<CountryListResponse$$Parcelable> CREATOR = new Parcelable.Creator<CountryListResponse$$Parcelable>() {
@Override
public CountryListResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
return new CountryListResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
}

@Override
public CountryListResponse$$Parcelable[] newArray(int size) {
return new CountryListResponse$$Parcelable[size];
}
};

public static com.jalrarel.phonecompare.Application.network.response.CountryListResponse read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
if (identityMap$$1.containsKey(identity$$1)) {
// A known key that is still only reserved has no finished instance behind it to return, so reading
// stops with an exception.
if (identityMap$$1.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.CountryListResponse) identityMap$$1.get(identity$$1);
} else {
int reservation$$0 = identityMap$$1.reserve();
// The fresh instance is registered under a reserved key before its fields are read. It is then
// stored again under the key read from the parcel, so later references to that key resolve to this
// same object.
com.jalrarel.phonecompare.Application.network.response.CountryListResponse countryListResponse$$3 = new com.jalrarel.phonecompare.Application.network.response.CountryListResponse();
identityMap$$1.put(reservation$$0, countryListResponse$$3);
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$3, "id", parcel$$3.readString());
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$3, "country_name", parcel$$3.readString());
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$3, "currency_id", parcel$$3.readString());
InjectionUtil.setField(com.jalrarel.phonecompare.Application.network.response.CountryListResponse.class, countryListResponse$$3, "is_visible", parcel$$3.readString());
identityMap$$1.put(identity$$1, countryListResponse$$3);
return countryListResponse$$3;
}
}
}
