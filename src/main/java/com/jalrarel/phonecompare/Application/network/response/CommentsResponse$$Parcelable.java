/*
 * Moves a CommentsResponse through an Android Parcel by hand. write puts an identity key first and
 * then the eighteen string fields in a fixed order, and read reads the key and fills a new
 * instance in that same order, so any field added to one method must go at the same place in the
 * other. An IdentityCollection, one per top-level write or read, maps instances to keys, so an
 * object already written comes back as the same instance. The transient position is never written
 * and is 0 after reading.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper of CommentsResponse (what the Parceler processor generates for @Parcel): the
 * public non-transient fields, written and read in the same order.
 */
public class CommentsResponse$$Parcelable implements Parcelable, ParcelWrapper<com.jalrarel.phonecompare.Application.network.response.CommentsResponse> {

private com.jalrarel.phonecompare.Application.network.response.CommentsResponse commentsResponse$$0;

public CommentsResponse$$Parcelable(com.jalrarel.phonecompare.Application.network.response.CommentsResponse commentsResponse$$2) {
commentsResponse$$0 = commentsResponse$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
// A fresh IdentityCollection for each top-level write means keys start over for every parcel.
write(commentsResponse$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.jalrarel.phonecompare.Application.network.response.CommentsResponse commentsResponse$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
int identity$$0 = identityMap$$0.getKey(commentsResponse$$1);
// A key other than -1 means this instance is already in the parcel, so only its key is written and
// none of its fields.
if (identity$$0 != -1) {
parcel$$1.writeInt(identity$$0);
} else {
// The new key is written before the fields so that read can register the instance under it before
// reading the rest.
parcel$$1.writeInt(identityMap$$0.put(commentsResponse$$1));
parcel$$1.writeString(commentsResponse$$1.comment_id);
parcel$$1.writeString(commentsResponse$$1.review_id);
parcel$$1.writeString(commentsResponse$$1.story_id);
parcel$$1.writeString(commentsResponse$$1.profile_id);
parcel$$1.writeString(commentsResponse$$1.comment);
parcel$$1.writeString(commentsResponse$$1.is_emoji);
parcel$$1.writeString(commentsResponse$$1.device_name);
parcel$$1.writeString(commentsResponse$$1.date_added);
parcel$$1.writeString(commentsResponse$$1.date_updated);
parcel$$1.writeString(commentsResponse$$1.username);
parcel$$1.writeString(commentsResponse$$1.first_name);
parcel$$1.writeString(commentsResponse$$1.last_name);
parcel$$1.writeString(commentsResponse$$1.profile_image_url);
parcel$$1.writeString(commentsResponse$$1.replies);
parcel$$1.writeString(commentsResponse$$1.likes);
parcel$$1.writeString(commentsResponse$$1.is_like);
parcel$$1.writeString(commentsResponse$$1.like_id);
parcel$$1.writeString(commentsResponse$$1.total_comments);
}
}

@Override
public int describeContents() {
// Only strings and ints are written, so there are no special contents to flag.
return 0;
}

@Override
public com.jalrarel.phonecompare.Application.network.response.CommentsResponse getParcel() {
return commentsResponse$$0;
}

public static final Parcelable.Creator<CommentsResponse$$Parcelable> CREATOR = new Parcelable.Creator<CommentsResponse$$Parcelable>() {
@Override
public CommentsResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
// A fresh IdentityCollection matches the one write started with, so keys line up for this parcel.
return new CommentsResponse$$Parcelable(read(parcel$$2, new IdentityCollection()));
}

@Override
public CommentsResponse$$Parcelable[] newArray(int size) {
return new CommentsResponse$$Parcelable[size];
}
};

public static com.jalrarel.phonecompare.Application.network.response.CommentsResponse read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
int identity$$1 = parcel$$3.readInt();
if (identityMap$$1.containsKey(identity$$1)) {
// A reserved key belongs to an instance that is still being filled, so a reference back to it
// cannot be resolved and reading stops.
if (identityMap$$1.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.jalrarel.phonecompare.Application.network.response.CommentsResponse) identityMap$$1.get(identity$$1);
} else {
int reservation$$0 = identityMap$$1.reserve();
com.jalrarel.phonecompare.Application.network.response.CommentsResponse commentsResponse$$3 = new com.jalrarel.phonecompare.Application.network.response.CommentsResponse();
// The empty instance is stored under the reservation before any field is read.
identityMap$$1.put(reservation$$0, commentsResponse$$3);
commentsResponse$$3.comment_id = parcel$$3.readString();
commentsResponse$$3.review_id = parcel$$3.readString();
commentsResponse$$3.story_id = parcel$$3.readString();
commentsResponse$$3.profile_id = parcel$$3.readString();
commentsResponse$$3.comment = parcel$$3.readString();
commentsResponse$$3.is_emoji = parcel$$3.readString();
commentsResponse$$3.device_name = parcel$$3.readString();
commentsResponse$$3.date_added = parcel$$3.readString();
commentsResponse$$3.date_updated = parcel$$3.readString();
commentsResponse$$3.username = parcel$$3.readString();
commentsResponse$$3.first_name = parcel$$3.readString();
commentsResponse$$3.last_name = parcel$$3.readString();
commentsResponse$$3.profile_image_url = parcel$$3.readString();
commentsResponse$$3.replies = parcel$$3.readString();
commentsResponse$$3.likes = parcel$$3.readString();
commentsResponse$$3.is_like = parcel$$3.readString();
commentsResponse$$3.like_id = parcel$$3.readString();
commentsResponse$$3.total_comments = parcel$$3.readString();
// Also stored under the key from the parcel, so a later occurrence of that key returns this same
// object instead of reading fields again.
identityMap$$1.put(identity$$1, commentsResponse$$3);
return commentsResponse$$3;
}
}
}
