/*
 * Lets a ProductOverviewResponse.Story, including its nullable story_id and its list of
 * MultipleImage items, travel inside an Android Parcel. Plain fields go in and out as strings in
 * one fixed order. Nullable or compound values use a leading int marker instead. The MultipleImage
 * items are passed to their own wrapper's write and read along with the same IdentityCollection,
 * so identity tracking spans the story and its images.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductOverviewResponse$Story$$Parcelable implements Parcelable, ParcelWrapper<ProductOverviewResponse.Story> {

    /**
     * The wrapped story, stored by the constructor and returned unchanged by getParcel.
     */
    private ProductOverviewResponse.Story story$$0;

    /**
     * Rebuilds a wrapper by reading one story with a fresh collection that is then shared with
     * every nested MultipleImage read.
     */
    public static final Parcelable.Creator<ProductOverviewResponse$Story$$Parcelable> CREATOR = new Parcelable.Creator<ProductOverviewResponse$Story$$Parcelable>() {
        @Override
        public ProductOverviewResponse$Story$$Parcelable createFromParcel(Parcel parcel) {
            return new ProductOverviewResponse$Story$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ProductOverviewResponse$Story$$Parcelable[] newArray(int size) {
            return new ProductOverviewResponse$Story$$Parcelable[size];
        }
    };

    public ProductOverviewResponse$Story$$Parcelable(ProductOverviewResponse.Story story$$2) {
        story$$0 = story$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(story$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * An already-seen story is written as its key alone; a new story gets a new key and then its
     * full field sequence.
     */
    public static void write(ProductOverviewResponse.Story story$$2, Parcel parcel$$1, int flags, IdentityCollection feature$$1) {
        int identity$$1 = feature$$1.getKey(story$$2);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(feature$$1.put(story$$2));
            parcel$$1.writeString(story$$2.author_name);
            parcel$$1.writeString(story$$2.pinned);
            parcel$$1.writeString(story$$2.category_name);
            // story_id is a nullable Integer, so a marker comes first. For null, a single -1 is
            // written; for 42, the ints 1 and 42 are written. Read checks the marker and only
            // consumes a second int when the marker is not negative.
            if (story$$2.story_id == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(story$$2.story_id);
            }
            parcel$$1.writeString(story$$2.link);
            parcel$$1.writeString(story$$2.created_at);
            parcel$$1.writeString(story$$2.description);
            parcel$$1.writeString(story$$2.source);
            parcel$$1.writeString(story$$2.title);
            parcel$$1.writeString(story$$2.updated_at);
            parcel$$1.writeString(story$$2.is_like);
            parcel$$1.writeString(story$$2.id);
            parcel$$1.writeString(story$$2.views);
            parcel$$1.writeString(story$$2.likes);
            parcel$$1.writeString(story$$2.like_id);
            parcel$$1.writeString(story$$2.images);
            parcel$$1.writeString(story$$2.comments);
            parcel$$1.writeString(story$$2.time_ago);
            parcel$$1.writeString(story$$2.display);
            parcel$$1.writeString(story$$2.tags);
            parcel$$1.writeString(story$$2.image_path);
            parcel$$1.writeString(story$$2.product_ids_to_be_linked);
            // The list is written as a size followed by its items. For null, a single -1 is
            // written; an empty list writes 0 and comes back as an empty list, not null. Three
            // images write 3 and then three MultipleImage records through the same collection, so
            // two entries holding one object write the second as a key only.
            if (story$$2.multiple_images == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(story$$2.multiple_images.size());
                for (ProductOverviewResponse.MultipleImage multipleImage$$1 : story$$2.multiple_images) {
                    ProductOverviewResponse$MultipleImage$$Parcelable.write(multipleImage$$1, parcel$$1, flags, feature$$1);
                }
            }
            parcel$$1.writeString(story$$2.author_id);
            parcel$$1.writeString(story$$2.video_id);
        }
    }

    @Override
    public ProductOverviewResponse.Story getParcel() {
        return story$$0;
    }

    /**
     * Reads the key, then returns the known story, rejects a reserved one, or builds a new story
     * field by field.
     */
    public static ProductOverviewResponse.Story read(Parcel parcel$$0, IdentityCollection feature$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (feature$$0.containsKey(identity$$0)){
            // A key that is only reserved belongs to an object still being built, which means a
            // reference loop, and reading cannot continue.
            if (feature$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ProductOverviewResponse.Story) feature$$0.get(identity$$0);
        } else {
            // The reserved slot is filled with the empty story before its fields and nested images
            // are read.
            int identity$$2 = feature$$0.reserve();
            ProductOverviewResponse.Story story$$2 =
                    new ProductOverviewResponse.Story();
            feature$$0.put(identity$$2, story$$2);
            story$$2.author_name = parcel$$0.readString();
            story$$2.pinned = parcel$$0.readString();
            story$$2.category_name = parcel$$0.readString();
            // The first readInt is the null marker written by write. Only when it is not negative
            // does the second readInt supply the actual story_id.
            story$$2.story_id = parcel$$0.readInt() < 0 ? null : parcel$$0.readInt();
            story$$2.link = parcel$$0.readString();
            story$$2.created_at = parcel$$0.readString();
            story$$2.description = parcel$$0.readString();
            story$$2.source = parcel$$0.readString();
            story$$2.title = parcel$$0.readString();
            story$$2.updated_at = parcel$$0.readString();
            story$$2.is_like = parcel$$0.readString();
            story$$2.id = parcel$$0.readString();
            story$$2.views = parcel$$0.readString();
            story$$2.likes = parcel$$0.readString();
            story$$2.like_id = parcel$$0.readString();
            story$$2.images = parcel$$0.readString();
            story$$2.comments = parcel$$0.readString();
            story$$2.time_ago = parcel$$0.readString();
            story$$2.display = parcel$$0.readString();
            story$$2.tags = parcel$$0.readString();
            story$$2.image_path = parcel$$0.readString();
            story$$2.product_ids_to_be_linked = parcel$$0.readString();
            // A negative size restores a null list. Otherwise exactly that many MultipleImage
            // items are read, each through the shared collection, so repeated keys map to one
            // image object.
            int size$$3 = parcel$$0.readInt();
            ArrayList<ProductOverviewResponse.MultipleImage> list$$3;
            if (size$$3 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList<ProductOverviewResponse.MultipleImage>(size$$3);
                for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
                    list$$3.add(ProductOverviewResponse$MultipleImage$$Parcelable.read(parcel$$0, feature$$0));
                }
            }
            story$$2.multiple_images = list$$3;
            story$$2.author_id = parcel$$0.readString();
            story$$2.video_id = parcel$$0.readString();
            // The story is stored under the key from the stream, so later back-references carrying
            // that key return it.
            feature$$0.put(identity$$0, story$$2);
            return story$$2;
        }
    }

    /**
     * No file descriptors are written, so the flags value is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
