/*
 * Converts an ArticleListResponse.MultipleImage to and from an Android Parcel. It sits between the
 * article wrapper, which calls its static write and read for each entry of multiple_images, and
 * the ActivityExtra wrapper, to which it hands each entry of activity_extras. One
 * IdentityCollection is threaded through all three levels, so an instance seen again anywhere in
 * the same parcel is written as its key alone. Read consumes values in exactly the sequence write
 * produced: three strings, the extras list, then two strings.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleListResponse$MultipleImage$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage> {

/**
 * Held by reference from the constructor and returned unchanged by getParcel.
 */
private com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage multipleImage$$0;

public ArticleListResponse$MultipleImage$$Parcelable(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage multipleImage$$2) {
multipleImage$$0 = multipleImage$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
write(multipleImage$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage multipleImage$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int id$$0 = identityMap$$0.getKey(multipleImage$$1);
// For an already-seen instance, only its key is written and none of its fields.
if (id$$0 != -1) {
parcel$$1.writeInt(id$$0);
} else {
// put assigns the key for this instance, which is written ahead of the fields so read encounters
// it first.
parcel$$1.writeInt(identityMap$$0.put(multipleImage$$1));
parcel$$1.writeString(multipleImage$$1.activity_name);
parcel$$1.writeString(multipleImage$$1.image_description);
parcel$$1.writeString(multipleImage$$1.image_url);
// Null extras are written as -1 and an empty list as 0, so read restores null and empty
// distinctly; three extras write 3 followed by three ActivityExtra records.
if (multipleImage$$1.activity_extras == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(multipleImage$$1.activity_extras.size());
for (com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra activityExtra : multipleImage$$1.activity_extras) {
ArticleListResponse$ActivityExtra$$Parcelable.write(activityExtra, parcel$$1, flags, identityMap$$0);
}
}
// open_url and image_title come after the whole extras list and must be read after it.
parcel$$1.writeString(multipleImage$$1.open_url);
parcel$$1.writeString(multipleImage$$1.image_title);
}
}

@Override
public com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage getParcel() {
return multipleImage$$0;
}

public static final Parcelable.Creator<ArticleListResponse$MultipleImage$$Parcelable> CREATOR = new Parcelable.Creator<ArticleListResponse$MultipleImage$$Parcelable>() {
@Override
public ArticleListResponse$MultipleImage$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
// Starts a fresh identity map, as writeToParcel does.
return new ArticleListResponse$MultipleImage$$Parcelable(read(parcel$$4, new IdentityCollection()));
}

@Override
public ArticleListResponse$MultipleImage$$Parcelable[] newArray(int size) {
return new ArticleListResponse$MultipleImage$$Parcelable[size];
}
};

public static com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$1) {
int id$$1  = parcel$$5.readInt();
// If the key is already present, a reserved entry throws ParcelerRuntimeException as a loop;
// otherwise the previously built image is returned.
if (identityMap$$1.containsKey(id$$1)) {
if (identityMap$$1.isReserved(id$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage) identityMap$$1.get(id$$1);
} else {
int id$$2  = identityMap$$1.reserve();
com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage multipleImage$$3 = new com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage();
// The empty instance is stored under a newly reserved key before its fields are filled.
identityMap$$1.put(id$$2, multipleImage$$3);
multipleImage$$3.activity_name = parcel$$5.readString();
multipleImage$$3.image_description = parcel$$5.readString();
multipleImage$$3.image_url = parcel$$5.readString();
  // Any negative size yields a null list; otherwise exactly size ActivityExtra records are read
  // with the shared identity map.
  int size$$0 = parcel$$5.readInt();
  java.util.ArrayList<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra> list$$0;
  if (size$$0 < 0) {
list$$0 = null;
} else {
list$$0 = new java.util.ArrayList<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.ActivityExtra>(size$$0);
for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
list$$0.add(ArticleListResponse$ActivityExtra$$Parcelable.read(parcel$$5, identityMap$$1));
}
}
multipleImage$$3.activity_extras = list$$0;
multipleImage$$3.open_url = parcel$$5.readString();
multipleImage$$3.image_title = parcel$$5.readString();
// Stores the completed image under the parcel's key for later back-references.
identityMap$$1.put(id$$1, multipleImage$$3);
return multipleImage$$3;
}
}

@Override
public int describeContents() {
return 0;
}
}
