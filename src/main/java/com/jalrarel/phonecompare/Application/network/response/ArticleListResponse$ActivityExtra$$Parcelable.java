/*
 * Converts an ArticleListResponse.ActivityExtra, three strings, to and from an Android Parcel,
 * with a Parceler IdentityCollection recording instances already handled so that a repeated
 * instance is written as just its key. The static write and read are also called by the
 * MultipleImage wrapper for each entry of its activity_extras list, sharing that caller's identity
 * map.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleListResponse$ActivityExtra$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra> {

/**
 * Same reference that was passed to the constructor; getParcel returns it without copying.
 */
private com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra activityExtra$$0;

public ArticleListResponse$ActivityExtra$$Parcelable(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra activityExtra$$2) {
activityExtra$$0 = activityExtra$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(activityExtra$$0, parcel$$0, flags, new IdentityCollection());
}

/**
 * Writes a key and then, only the first time this instance is seen in the map, extras_key_value,
 * extras_key_id and extras_key_name in that order.
 */
public static void write(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra activityExtra$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int id$$0 = identityMap$$0.getKey(activityExtra$$1);
// A key found in the map means the fields were already written earlier in this parcel, so only the
// key is emitted.
if (id$$0 != -1) {
parcel$$1.writeInt(id$$0);
} else {
parcel$$1.writeInt(identityMap$$0.put(activityExtra$$1));
parcel$$1.writeString(activityExtra$$1.extras_key_value);
parcel$$1.writeString(activityExtra$$1.extras_key_id);
parcel$$1.writeString(activityExtra$$1.extras_key_name);
}
}

@Override
public com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra getParcel() {
return activityExtra$$0;
}

public static final Parcelable.Creator<ArticleListResponse$ActivityExtra$$Parcelable> CREATOR = new Parcelable.Creator<ArticleListResponse$ActivityExtra$$Parcelable>() {
@Override
public ArticleListResponse$ActivityExtra$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
// Uses a fresh identity map per top-level read, paired with the fresh map in writeToParcel.
return new ArticleListResponse$ActivityExtra$$Parcelable(read(parcel$$4, new IdentityCollection()));
}

@Override
public ArticleListResponse$ActivityExtra$$Parcelable[] newArray(int size) {
return new ArticleListResponse$ActivityExtra$$Parcelable[size];
}
};

public static com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$1) {
int id$$1  = parcel$$5.readInt();
// For a known key, a reserved entry throws as a loop; otherwise the instance built earlier is
// returned without reading any strings.
if (identityMap$$1.containsKey(id$$1)) {
if (identityMap$$1.isReserved(id$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra) identityMap$$1.get(id$$1);
} else {
int id$$2  = identityMap$$1.reserve();
com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra activityExtra$$3 = new com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra();
identityMap$$1.put(id$$2, activityExtra$$3);
// Read order must match write order (value, id, name), which differs from the field declaration
// order in ActivityExtra; reordering either side shifts every string.
activityExtra$$3.extras_key_value = parcel$$5.readString();
activityExtra$$3.extras_key_id = parcel$$5.readString();
activityExtra$$3.extras_key_name = parcel$$5.readString();
// Registers the finished instance under the key from the parcel so later back-references resolve
// to it.
identityMap$$1.put(id$$1, activityExtra$$3);
return activityExtra$$3;
}
}

@Override
public int describeContents() {
return 0;
}
}
