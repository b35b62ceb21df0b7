/*
 * Lets a ProductOverviewResponse.StoriesWithoutYoutube cross an Android Parcel as an identity key
 * followed by twenty strings. writeToParcel and CREATOR wrap the static write and read, and each
 * of them starts a new IdentityCollection. Callers that hold a collection can call write and read
 * directly to share it. The collection maps each object to an int key, so an object already
 * written becomes a bare key, and on reading that key it becomes the same rebuilt instance.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.StoriesWithoutYoutube> {

    /**
     * The story this wrapper carries; set once by the constructor and handed back by getParcel.
     */
    private ProductOverviewResponse.StoriesWithoutYoutube storiesWithoutYoutube$$0;

    /**
     * Builds the wrapper from a parcel by reading one story with a fresh collection. newArray only
     * allocates an empty array of the requested size for Android.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable>() {
        @Override
        public ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$StoriesWithoutYoutube$$Parcelable(ProductOverviewResponse.StoriesWithoutYoutube storiesWithoutYoutube$$2) {
        storiesWithoutYoutube$$0 = storiesWithoutYoutube$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(storiesWithoutYoutube$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Example: if one caller writes the same story twice with a shared collection, the first call
     * emits a new key plus twenty strings. The second call finds that key through getKey and emits
     * only the key. A matching read then returns one object for both positions.
     */
    public static void write(ProductOverviewResponse.StoriesWithoutYoutube storiesWithoutYoutube$$2, Parcel parcel$$1, int flags, IdentityCollection feature$$1) {
        int identity$$1 = feature$$1.getKey(storiesWithoutYoutube$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(feature$$1.put(storiesWithoutYoutube$$2));
            // author_name leads the field sequence here. Read must take the twenty strings in
            // exactly this order, since each readString simply takes the next value.
            parcel$$1.writeString(storiesWithoutYoutube$$2.author_name);
            parcel$$1.writeString(storiesWithoutYoutube$$2.like_id);
            parcel$$1.writeString(storiesWithoutYoutube$$2.pinned);
            parcel$$1.writeString(storiesWithoutYoutube$$2.comments);
            parcel$$1.writeString(storiesWithoutYoutube$$2.time_ago);
            parcel$$1.writeString(storiesWithoutYoutube$$2.display);
            parcel$$1.writeString(storiesWithoutYoutube$$2.story_id);
            parcel$$1.writeString(storiesWithoutYoutube$$2.link);
            parcel$$1.writeString(storiesWithoutYoutube$$2.created_at);
            parcel$$1.writeString(storiesWithoutYoutube$$2.description);
            parcel$$1.writeString(storiesWithoutYoutube$$2.title);
            parcel$$1.writeString(storiesWithoutYoutube$$2.tags);
            parcel$$1.writeString(storiesWithoutYoutube$$2.updated_at);
            parcel$$1.writeString(storiesWithoutYoutube$$2.is_like);
            parcel$$1.writeString(storiesWithoutYoutube$$2.image_path);
            parcel$$1.writeString(storiesWithoutYoutube$$2.product_ids_to_be_linked);
            parcel$$1.writeString(storiesWithoutYoutube$$2.id);
            parcel$$1.writeString(storiesWithoutYoutube$$2.views);
            parcel$$1.writeString(storiesWithoutYoutube$$2.likes);
            parcel$$1.writeString(storiesWithoutYoutube$$2.video_id);
        }
    }

    @Override
    public ProductOverviewResponse.StoriesWithoutYoutube getParcel() {
        return storiesWithoutYoutube$$0;
    }

    /**
     * Reads the leading key and decides among three outcomes: return an instance already built,
     * fail on a slot still reserved, or build a new story.
     */
    public static ProductOverviewResponse.StoriesWithoutYoutube read(Parcel parcel$$0, IdentityCollection feature$$0) {
        int identity$$0 = parcel$$0.readInt();
        // A reserved but unfilled key would mean the story refers back to itself while still being
        // built. That cannot be resolved, so a ParcelerRuntimeException is thrown.
        if (feature$$0.containsKey(identity$$0)){
            if (feature$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.StoriesWithoutYoutube) feature$$0.get(identity$$0);
        } else {
            // The placeholder slot is registered before any field is read, so the collection
            // already knows about this object while its fields are filled in.
            int identity$$2 = feature$$0.reserve();
            ProductOverviewResponse.StoriesWithoutYoutube storiesWithoutYoutube$$2 =
                    new ProductOverviewResponse.StoriesWithoutYoutube();
            feature$$0.put(identity$$2, storiesWithoutYoutube$$2);
            // Field assignments mirror write one for one; a null written for any field is read
            // back as null.
            storiesWithoutYoutube$$2.author_name = parcel$$0.readString();
            storiesWithoutYoutube$$2.like_id = parcel$$0.readString();
            storiesWithoutYoutube$$2.pinned = parcel$$0.readString();
            storiesWithoutYoutube$$2.comments = parcel$$0.readString();
            storiesWithoutYoutube$$2.time_ago = parcel$$0.readString();
            storiesWithoutYoutube$$2.display = parcel$$0.readString();
            storiesWithoutYoutube$$2.story_id = parcel$$0.readString();
            storiesWithoutYoutube$$2.link = parcel$$0.readString();
            storiesWithoutYoutube$$2.created_at = parcel$$0.readString();
            storiesWithoutYoutube$$2.description = parcel$$0.readString();
            storiesWithoutYoutube$$2.title = parcel$$0.readString();
            storiesWithoutYoutube$$2.tags = parcel$$0.readString();
            storiesWithoutYoutube$$2.updated_at = parcel$$0.readString();
            storiesWithoutYoutube$$2.is_like = parcel$$0.readString();
            storiesWithoutYoutube$$2.image_path = parcel$$0.readString();
            storiesWithoutYoutube$$2.product_ids_to_be_linked = parcel$$0.readString();
            storiesWithoutYoutube$$2.id = parcel$$0.readString();
            storiesWithoutYoutube$$2.views = parcel$$0.readString();
            storiesWithoutYoutube$$2.likes = parcel$$0.readString();
            storiesWithoutYoutube$$2.video_id = parcel$$0.readString();
            // The finished story is stored under the key from the parcel, which is the key that
            // later back-references in the same stream carry.
            feature$$0.put(identity$$0, storiesWithoutYoutube$$2);
            return storiesWithoutYoutube$$2;
        }
    }

    /**
     * Zero tells Android that no file descriptors are packed into this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
