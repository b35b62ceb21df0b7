/*
 * Lets a ProductOverviewResponse.StoriesOnlyYoutube be written to and rebuilt from an Android
 * Parcel as an identity key followed by nineteen strings. The public entry points are
 * writeToParcel and CREATOR, and each one opens a new IdentityCollection before calling the static
 * write or read. Those static methods accept the collection from outside, so one collection can be
 * shared by several calls. Within that collection each distinct object's fields are written only
 * once.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.StoriesOnlyYoutube> {

    /**
     * The wrapped story; the constructor stores it and getParcel returns it unchanged.
     */
    private ProductOverviewResponse.StoriesOnlyYoutube storiesOnlyYoutube$$0;

    /**
     * Android calls this to rebuild the wrapper. It reads one story from the parcel's current
     * position using a fresh collection, so no keys carry over from any earlier read.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable>() {
        @Override
        public ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$StoriesOnlyYoutube$$Parcelable(ProductOverviewResponse.StoriesOnlyYoutube storiesOnlyYoutube$$2) {
        storiesOnlyYoutube$$0 = storiesOnlyYoutube$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(storiesOnlyYoutube$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or a full record. An object already known to the collection
     * gets just its key, and a new object gets a freshly issued key followed by every field.
     */
    public static void write(ProductOverviewResponse.StoriesOnlyYoutube storiesOnlyYoutube$$2, Parcel parcel$$1, int flags, IdentityCollection feature$$1) {
        int identity$$1 = feature$$1.getKey(storiesOnlyYoutube$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(feature$$1.put(storiesOnlyYoutube$$2));
            // Nineteen strings follow the key in this exact sequence, and read consumes them in
            // the same sequence. Adding, removing or reordering one on either side would shift
            // every later value into the wrong field. Null strings are allowed, since
            // Parcel.writeString accepts null and readString returns it.
            parcel$$1.writeString(storiesOnlyYoutube$$2.like_id);
            parcel$$1.writeString(storiesOnlyYoutube$$2.pinned);
            parcel$$1.writeString(storiesOnlyYoutube$$2.comments);
            parcel$$1.writeString(storiesOnlyYoutube$$2.time_ago);
            parcel$$1.writeString(storiesOnlyYoutube$$2.display);
            parcel$$1.writeString(storiesOnlyYoutube$$2.story_id);
            parcel$$1.writeString(storiesOnlyYoutube$$2.link);
            parcel$$1.writeString(storiesOnlyYoutube$$2.created_at);
            parcel$$1.writeString(storiesOnlyYoutube$$2.description);
            parcel$$1.writeString(storiesOnlyYoutube$$2.title);
            parcel$$1.writeString(storiesOnlyYoutube$$2.tags);
            parcel$$1.writeString(storiesOnlyYoutube$$2.updated_at);
            parcel$$1.writeString(storiesOnlyYoutube$$2.is_like);
            parcel$$1.writeString(storiesOnlyYoutube$$2.image_path);
            parcel$$1.writeString(storiesOnlyYoutube$$2.product_ids_to_be_linked);
            parcel$$1.writeString(storiesOnlyYoutube$$2.id);
            parcel$$1.writeString(storiesOnlyYoutube$$2.views);
            parcel$$1.writeString(storiesOnlyYoutube$$2.likes);
            parcel$$1.writeString(storiesOnlyYoutube$$2.video_id);
        }
    }

    @Override
    public ProductOverviewResponse.StoriesOnlyYoutube getParcel() {
        return storiesOnlyYoutube$$0;
    }

    /**
     * Rebuilds a story, or returns an existing one, based on the leading int key and what the
     * collection already holds for it.
     */
    public static ProductOverviewResponse.StoriesOnlyYoutube read(Parcel parcel$$0, IdentityCollection feature$$0) {
        int identity$$0 = parcel$$0.readInt();
        // A known key means this object was already read through the same collection, unless the
        // key is merely reserved. A reserved key would be an object that refers back to itself
        // while still under construction, and that case is rejected.
        if (feature$$0.containsKey(identity$$0)){
            if (feature$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.StoriesOnlyYoutube) feature$$0.get(identity$$0);
        } else {
            // Reserving a slot before the fields are read marks this object as under construction
            // for the duration of the reads.
            int identity$$2 = feature$$0.reserve();
            ProductOverviewResponse.StoriesOnlyYoutube storiesOnlyYoutube$$2 =
                    new ProductOverviewResponse.StoriesOnlyYoutube();
            feature$$0.put(identity$$2, storiesOnlyYoutube$$2);
            storiesOnlyYoutube$$2.like_id = parcel$$0.readString();
            storiesOnlyYoutube$$2.pinned = parcel$$0.readString();
            storiesOnlyYoutube$$2.comments = parcel$$0.readString();
            storiesOnlyYoutube$$2.time_ago = parcel$$0.readString();
            storiesOnlyYoutube$$2.display = parcel$$0.readString();
            storiesOnlyYoutube$$2.story_id = parcel$$0.readString();
            storiesOnlyYoutube$$2.link = parcel$$0.readString();
            storiesOnlyYoutube$$2.created_at = parcel$$0.readString();
            storiesOnlyYoutube$$2.description = parcel$$0.readString();
            storiesOnlyYoutube$$2.title = parcel$$0.readString();
            storiesOnlyYoutube$$2.tags = parcel$$0.readString();
            storiesOnlyYoutube$$2.updated_at = parcel$$0.readString();
            storiesOnlyYoutube$$2.is_like = parcel$$0.readString();
            storiesOnlyYoutube$$2.image_path = parcel$$0.readString();
            storiesOnlyYoutube$$2.product_ids_to_be_linked = parcel$$0.readString();
            storiesOnlyYoutube$$2.id = parcel$$0.readString();
            storiesOnlyYoutube$$2.views = parcel$$0.readString();
            storiesOnlyYoutube$$2.likes = parcel$$0.readString();
            storiesOnlyYoutube$$2.video_id = parcel$$0.readString();
            // Registering under the parcel's own key lets later back-references written as that
            // key resolve to this instance.
            feature$$0.put(identity$$0, storiesOnlyYoutube$$2);
            return storiesOnlyYoutube$$2;
        }
    }

    /**
     * Returning 0 reports that the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
