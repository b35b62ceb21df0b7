/*
 * Holds one article entry as public string fields plus an optional list of MultipleImage entries,
 * each of which carries its own list of ActivityExtra string triples. It picks a numeric list item
 * type through the AdItem method getListItemType. The three classes are annotated for Parceler,
 * and the companion wrappers read and write these public fields directly, so the getters'
 * fallbacks apply only to callers of the getters. compareTo orders articles by a chain of string
 * fields, each compared case-insensitively with nulls first.
 */
package com.jalrarel.phonecompare.Application.network.response;

import android.text.TextUtils;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Fields stay public because the Parcel wrapper assigns them directly, so renaming or retyping one
 * needs matching edits in its write and read. Counts such as views, likes and comments are kept as
 * Strings too.
 */
@org.parceler.Parcel
public class ArticleListResponse implements AdItem, Comparable {
    public String author_name;
    public String pinned;
    public String category_name;
    public String story_id;
    public String link;
    public String created_at;
    public String description;
    public String source;
    public String title;
    public String updated_at;
    public String is_like;
    public String id;
    public String views;
    public String likes;
    public String images;
    public String like_id;
    public String comments;
    public String time_ago;
    public String display;
    public String tags;
    public String image_path;
    /**
     * Null and empty are distinct here: the parcel wrapper keeps null as null, while
     * getListItemType treats both as having no multiple images.
     */
    public ArrayList<MultipleImage> multiple_images;
    public String product_ids_to_be_linked;
    public String author_id;
    public String video_id;

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getId() {
        // TextUtils.isEmpty is true for null and for "", so both give "0"; compareTo and toString
        // use the raw field, not this value.
        if (TextUtils.isEmpty(id))
            return "0";
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String imagePath) {
        this.image_path = imagePath;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIsLike() {
        return is_like;
    }

    public void setIsLike(String isLike) {
        this.is_like = isLike;
    }

    public String getLikeId() {
        return like_id;
    }

    public void setLikeId(String likeId) {
        this.like_id = likeId;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<MultipleImage> getMultipleImages() {
        return multiple_images;
    }

    public void setMultipleImages(ArrayList<MultipleImage> multipleImages) {
        this.multiple_images = multipleImages;
    }

    public String getPinned() {
        return pinned;
    }

    public void setPinned(String pinned) {
        this.pinned = pinned;
    }

    public String getProductIdsToBeLinked() {
        return product_ids_to_be_linked;
    }

    public void setProductIdsToBeLinked(String productIdsToBeLinked) {
        this.product_ids_to_be_linked = productIdsToBeLinked;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStoryId() {
        // Same fallback as getId: a null or empty story_id reads as "0".
        if (TextUtils.isEmpty(story_id))
            return "0";
        return story_id;
    }

    public void setStoryId(String storyId) {
        this.story_id = storyId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTimeAgo() {
        return time_ago;
    }

    public void setTimeAgo(String timeAgo) {
        this.time_ago = timeAgo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updated_at = updatedAt;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCategory_name() {
        // A null or empty category_name reads as "GENERAL"; any other value, including whitespace,
        // is returned as is.
        if (TextUtils.isEmpty(category_name))
            return "GENERAL";
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @Override
    public int getListItemType() {
        // Checks run in order and the first match wins: a non-empty multiple_images returns 40
        // even with no image_path, and an empty image_path returns 36 before description or source
        // are looked at.
        if (getMultipleImages() != null && getMultipleImages().size() > 0) // Multiple Images
            return 40;
        else if (TextUtils.isEmpty(getImagePath())) // No Image
            return 36;
        else if (TextUtils.isEmpty(getDescription()) && getSource() != null && getSource().toLowerCase().trim().equalsIgnoreCase("youtube.com")) { // This is a Video
            // Reached with image_path set, description empty and source equal to youtube.com after
            // trimming and ignoring case; for example, source " YouTube.com " with a null
            // description gives 39.
            return 39;
        } else if (TextUtils.isEmpty(getDescription()) && (getSource() == null || !getSource().toLowerCase().trim().equalsIgnoreCase("youtube.com"))) { // only image
            // With the image set, an empty description and a source that is null or any other
            // value, the result is 37. This condition is the exact complement of the video case,
            // so only a non-empty description reaches the final 38.
            return 37;
        } else
            return 38; // Image with description
    }

    /**
     * Nulls sort first: the XOR is true when exactly one side is null, so (null, "a") gives -1 and
     * ("a", null) gives 1. Two nulls give 0; otherwise compareToIgnoreCase decides, so "Apple" and
     * "apple" compare equal.
     */
    public static int nullSafeStringComparator(final String one, final String two) {
        if (one == null ^ two == null) {
            return (one == null) ? -1 : 1;
        }

        if (one == null && two == null) {
            return 0;
        }

        return one.compareToIgnoreCase(two);
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException if o is not an ArticleListResponse, and a null o
        // fails on the first field access.
        ArticleListResponse comparingTo = (ArticleListResponse) o;
        int result;
        // Fields are tried in a fixed order and the first non-zero result is returned. All are
        // compared as text, so views "9" sorts after "10" because '9' is greater than '1'.
        if ((result = nullSafeStringComparator(this.title, comparingTo.title)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.updated_at, comparingTo.updated_at)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.description, comparingTo.description)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.image_path, comparingTo.image_path)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.views, comparingTo.views)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.likes, comparingTo.likes)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.comments, comparingTo.comments)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.is_like, comparingTo.is_like)) != 0) {
            return result;
        } else if ((result = nullSafeStringComparator(this.id, comparingTo.id)) != 0) {
            return result;
        }

        // Returns zero only when all nine fields compare equal ignoring case; fields outside the
        // chain, such as story_id or source, do not affect ordering.
        return 0;
    }

    @Override
    public String toString() {
        // Shows only id, image_path and story_id, using the raw fields, so a null id prints as
        // 'null' rather than the "0" from getId.
        return "ArticleListResponse{" +
                "id='" + id + '\'' +
                ", image_path='" + image_path + '\'' +
                ", story_id='" + story_id + '\'' +
                '}';
    }

    /**
     * Holds three strings; the parcel wrapper writes them in the order value, id, name, not in
     * declaration order.
     */
    @Parcel
    public static class ActivityExtra {
        public String extras_key_id;
        public String extras_key_name;
        public String extras_key_value;

        public String getExtrasKeyId() {
            return extras_key_id;
        }

        public void setExtrasKeyId(String extrasKeyId) {
            this.extras_key_id = extrasKeyId;
        }

        public String getExtrasKeyName() {
            return extras_key_name;
        }

        public void setExtrasKeyName(String extrasKeyName) {
            this.extras_key_name = extrasKeyName;
        }

        public String getExtrasKeyValue() {
            return extras_key_value;
        }

        public void setExtrasKeyValue(String extrasKeyValue) {
            this.extras_key_value = extrasKeyValue;
        }
    }

    /**
     * One image entry; its activity_extras list is parceled between image_url and open_url, with
     * null kept distinct from empty.
     */
    @org.parceler.Parcel
    public static class MultipleImage {
        public List<ActivityExtra> activity_extras;
        public String activity_name;
        public String image_description;
        public String image_url;
        public String open_url;
        public String image_title;

        public List<ActivityExtra> getActivityExtras() {
            return activity_extras;
        }

        public void setActivityExtras(List<ActivityExtra> activityExtras) {
            this.activity_extras = activityExtras;
        }

        /**
         * Despite the getter and setter names, this pair reads and writes activity_name;
         * MultipleImage has no separate id field.
         */
        public String getActivityId() {
            return activity_name;
        }

        public void setActivityId(String activityId) {
            this.activity_name = activityId;
        }

        public String getImageDescription() {
            return image_description;
        }

        public void setImageDescription(String imageDescription) {
            this.image_description = imageDescription;
        }

        public String getImageTitle() {
            return image_title;
        }

        public void setImageTitle(String imageTitle) {
            this.image_title = imageTitle;
        }

        public String getImageUrl() {
            return image_url;
        }

        public void setImageUrl(String imageUrl) {
            this.image_url = imageUrl;
        }

        public String getOpenUrl() {
            return open_url;
        }

        public void setOpenUrl(String openUrl) {
            this.open_url = openUrl;
        }
    }
}
