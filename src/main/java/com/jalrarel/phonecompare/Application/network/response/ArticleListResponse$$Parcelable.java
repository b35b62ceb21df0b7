/*
 * Converts an ArticleListResponse to and from an Android Parcel field by field, using the Parceler
 * library's IdentityCollection to track instances already handled. writeToParcel and the static
 * write emit an identity key, then each string field and the nested multiple_images list. Each
 * list element is handed to ArticleListResponse$MultipleImage$$Parcelable.write with the same
 * identity map. CREATOR and the static read rebuild the object by consuming values in exactly the
 * order write produced them, so a field added to one method must be added at the same position in
 * the other.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ArticleListResponse$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse> {

/**
 * The wrapped instance: the constructor stores the reference it is given and getParcel returns
 * that same reference, with no copy made.
 */
private com.jalrarel.phonecompare.Application.network.response.ArticleListResponse articleListResponse$$0;

public ArticleListResponse$$Parcelable(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse articleListResponse$$2) {
articleListResponse$$0 = articleListResponse$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
// Each top-level write starts a fresh identity map, so repeated references are collapsed only
// within this one parcel write.
write(articleListResponse$$0, parcel$$0, flags, new IdentityCollection());
}

/**
 * Takes the identity map as a parameter so a caller writing several objects into one parcel can
 * share it and have repeated instances recognized.
 */
public static void write(com.jalrarel.phonecompare.Application.network.response.ArticleListResponse articleListResponse$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int id$$0 = identityMap$$0.getKey(articleListResponse$$1);
// An instance already in the map gets only its existing key written, with no fields, and read
// resolves that key back to the instance built earlier.
if (id$$0 != -1) {
parcel$$1.writeInt(id$$0);
} else {
// On first sighting, put registers the instance and returns its new key, which is written before
// the fields so read sees the key first.
parcel$$1.writeInt(identityMap$$0.put(articleListResponse$$1));
parcel$$1.writeString(articleListResponse$$1.author_name);
parcel$$1.writeString(articleListResponse$$1.pinned);
parcel$$1.writeString(articleListResponse$$1.category_name);
parcel$$1.writeString(articleListResponse$$1.story_id);
parcel$$1.writeString(articleListResponse$$1.link);
parcel$$1.writeString(articleListResponse$$1.created_at);
parcel$$1.writeString(articleListResponse$$1.description);
parcel$$1.writeString(articleListResponse$$1.source);
parcel$$1.writeString(articleListResponse$$1.title);
parcel$$1.writeString(articleListResponse$$1.updated_at);
parcel$$1.writeString(articleListResponse$$1.is_like);
parcel$$1.writeString(articleListResponse$$1.id);
parcel$$1.writeString(articleListResponse$$1.views);
parcel$$1.writeString(articleListResponse$$1.likes);
parcel$$1.writeString(articleListResponse$$1.images);
parcel$$1.writeString(articleListResponse$$1.like_id);
parcel$$1.writeString(articleListResponse$$1.comments);
parcel$$1.writeString(articleListResponse$$1.time_ago);
parcel$$1.writeString(articleListResponse$$1.display);
parcel$$1.writeString(articleListResponse$$1.tags);
parcel$$1.writeString(articleListResponse$$1.image_path);
// A null list is encoded as -1 so read can tell it apart from an empty list, which is written as
// size 0 with no elements; a list of two images writes 2 followed by two image records.
if (articleListResponse$$1.multiple_images == null) {
parcel$$1.writeInt(-1);
} else {
parcel$$1.writeInt(articleListResponse$$1.multiple_images.size());
for (com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage multipleImage : articleListResponse$$1.multiple_images) {
ArticleListResponse$MultipleImage$$Parcelable.write(multipleImage, parcel$$1, flags, identityMap$$0);
}
}
// These three strings follow the list, so read must finish consuming every image record before
// reading them.
parcel$$1.writeString(articleListResponse$$1.product_ids_to_be_linked);
parcel$$1.writeString(articleListResponse$$1.author_id);
parcel$$1.writeString(articleListResponse$$1.video_id);
}
}

@Override
public com.jalrarel.phonecompare.Application.network.response.ArticleListResponse getParcel() {
return articleListResponse$$0;
}

/**
 * Android uses CREATOR to rebuild the wrapper; createFromParcel reads with a fresh identity map,
 * matching the fresh map used by writeToParcel.
 */
public static final Parcelable.Creator<ArticleListResponse$$Parcelable> CREATOR = new Parcelable.Creator<ArticleListResponse$$Parcelable>() {
@Override
public ArticleListResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
return new ArticleListResponse$$Parcelable(read(parcel$$4, new IdentityCollection()));
}

@Override
public ArticleListResponse$$Parcelable[] newArray(int size) {
return new ArticleListResponse$$Parcelable[size];
}
};

/**
 * Mirror of write: every readString and readInt here must line up one-for-one with a value write
 * emitted, or all later fields are read from the wrong position.
 */
public static com.jalrarel.phonecompare.Application.network.response.ArticleListResponse read(android.os.Parcel parcel$$5, IdentityCollection identityMap$$1) {
int id$$1  = parcel$$5.readInt();
// A key already in the map means write emitted only a back-reference, so the earlier instance is
// returned instead of reading fields.
if (identityMap$$1.containsKey(id$$1)) {
// A reserved key is treated as a loop, and reading stops with ParcelerRuntimeException.
if (identityMap$$1.isReserved(id$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.ArticleListResponse) identityMap$$1.get(id$$1);
} else {
// A key is reserved and the new, still empty instance is stored under it before any field is read.
int id$$2  = identityMap$$1.reserve();
com.jalrarel.phonecompare.Application.network.response.ArticleListResponse articleListResponse$$3 = new com.jalrarel.phonecompare.Application.network.response.ArticleListResponse();
identityMap$$1.put(id$$2, articleListResponse$$3);
articleListResponse$$3.author_name = parcel$$5.readString();
articleListResponse$$3.pinned = parcel$$5.readString();
articleListResponse$$3.category_name = parcel$$5.readString();
articleListResponse$$3.story_id = parcel$$5.readString();
articleListResponse$$3.link = parcel$$5.readString();
articleListResponse$$3.created_at = parcel$$5.readString();
articleListResponse$$3.description = parcel$$5.readString();
articleListResponse$$3.source = parcel$$5.readString();
articleListResponse$$3.title = parcel$$5.readString();
articleListResponse$$3.updated_at = parcel$$5.readString();
articleListResponse$$3.is_like = parcel$$5.readString();
articleListResponse$$3.id = parcel$$5.readString();
articleListResponse$$3.views = parcel$$5.readString();
articleListResponse$$3.likes = parcel$$5.readString();
articleListResponse$$3.images = parcel$$5.readString();
articleListResponse$$3.like_id = parcel$$5.readString();
articleListResponse$$3.comments = parcel$$5.readString();
articleListResponse$$3.time_ago = parcel$$5.readString();
articleListResponse$$3.display = parcel$$5.readString();
articleListResponse$$3.tags = parcel$$5.readString();
articleListResponse$$3.image_path = parcel$$5.readString();
  // A negative size means the list was null when written; otherwise size entries follow, each read
  // through the MultipleImage reader with the same identity map so shared images resolve to one
  // instance.
  int size$$0 = parcel$$5.readInt();
  java.util.ArrayList<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage> list$$0;
  if (size$$0 < 0) {
list$$0 = null;
} else {
list$$0 = new java.util.ArrayList<com.jalrarel.phonecompare.Application.network.response.ArticleListResponse.MultipleImage>(size$$0);
for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
list$$0.add(ArticleListResponse$MultipleImage$$Parcelable.read(parcel$$5, identityMap$$1));
}
}
articleListResponse$$3.multiple_images = list$$0;
articleListResponse$$3.product_ids_to_be_linked = parcel$$5.readString();
articleListResponse$$3.author_id = parcel$$5.readString();
articleListResponse$$3.video_id = parcel$$5.readString();
// Only after every field is set is the instance stored under the key read from the parcel, so
// later back-references to that key return this object.
identityMap$$1.put(id$$1, articleListResponse$$3);
return articleListResponse$$3;
}
}

@Override
public int describeContents() {
// Zero reports that the written data holds no special objects such as file descriptors.
return 0;
}
}
