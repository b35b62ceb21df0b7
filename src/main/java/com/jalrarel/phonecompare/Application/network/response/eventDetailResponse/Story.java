/*
 * Holds one story as text fields plus an optional list of swipe images, and picks a list item type
 * from which of those fields are filled. The inner classes SwipeImages and ActivityExtra describe
 * each swipe image and the id, name and value extras attached to it. getListItemType reads only
 * multiple_images, image_path, description and source, so changing any of those can move a story
 * to a different layout.
 */
package com.jalrarel.phonecompare.Application.network.response.eventDetailResponse;

import android.text.TextUtils;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.List;

public class Story implements AdItem {
    /**
     * Counts such as comments, likes and views, and flags such as is_like and pinned, are stored
     * as text, so using them as numbers or booleans needs parsing and a null check.
     */
    private String comments;
    private String created_at;
    private String description;
    private String display;
    private String id;
    private String image_path;
    private String images;
    private String is_like;
    private String like_id;
    private String likes;
    private String link;

    public List<SwipeImages> getMultiple_images() {
        return multiple_images;
    }

    public void setMultiple_images(List<SwipeImages> multiple_images) {
        this.multiple_images = multiple_images;
    }

    /**
     * Declared after its accessors. When it is non-null and non-empty it takes priority over every
     * other field in getListItemType.
     */
    private List<SwipeImages> multiple_images;
    private String pinned;

    private String product_ids_to_be_linked;
    private String source;
    private String story_id;
    private String tags;
    private String time_ago;
    private String title;
    private String updated_at;
    private String views;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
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
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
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

    public void setIsLike(String is_like) {
        this.is_like = is_like;
    }

    public String getLikeId() {
        return like_id;
    }

    public void setLikeId(String like_id) {
        this.like_id = like_id;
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

    public String getPinned() {
        return pinned;
    }

    public void setPinned(String pinned) {
        this.pinned = pinned;
    }

    public String getProductIdsToBeLinked() {
        return product_ids_to_be_linked;
    }

    public void setProductIdsToBeLinked(String product_ids_to_be_linked) {
        this.product_ids_to_be_linked = product_ids_to_be_linked;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStoryId() {
        return story_id;
    }

    public void setStoryId(String story_id) {
        this.story_id = story_id;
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

    public void setTimeAgo(String time_ago) {
        this.time_ago = time_ago;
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

    public void setUpdatedAt(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing Story, and creating one
     * directly needs syntax such as story.new ActivityExtra().
     */
    public class ActivityExtra {

        private String extras_key_id;
        private String extras_key_name;
        private String extras_key_value;

        public String getExtrasKeyId() {
            return extras_key_id;
        }

        public void setExtrasKeyId(String extras_key_id) {
            this.extras_key_id = extras_key_id;
        }

        public String getExtrasKeyName() {
            return extras_key_name;
        }

        public void setExtrasKeyName(String extras_key_name) {
            this.extras_key_name = extras_key_name;
        }

        public String getExtrasKeyValue() {
            return extras_key_value;
        }

        public void setExtrasKeyValue(String extras_key_value) {
            this.extras_key_value = extras_key_value;
        }

    }

        /**
         * Also non-static, so creating one needs an enclosing Story instance as well.
         */
        public class SwipeImages{
        private List<ActivityExtra> activity_extras;
        private String activity_name;
        private String image_description;
        private String image_title;
        private String image_url;
        private String open_url;

        public List<ActivityExtra> getActivityExtras() {
            return activity_extras;
        }

        public void setActivityExtras(List<ActivityExtra> activity_extras) {
            this.activity_extras = activity_extras;
        }

        /**
         * Reads the activity_name field, and setActivityId below writes that same field, despite
         * the id wording.
         */
        public String getActivityId() {
            return activity_name;
        }

        public void setActivityId(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getImageDescription() {
            return image_description;
        }

        public void setImageDescription(String image_description) {
            this.image_description = image_description;
        }

        public String getImageTitle() {
            return image_title;
        }

        public void setImageTitle(String image_title) {
            this.image_title = image_title;
        }

        public String getImageUrl() {
            return image_url;
        }

        public void setImageUrl(String image_url) {
            this.image_url = image_url;
        }

        public String getOpenUrl() {
            return open_url;
        }

        public void setOpenUrl(String open_url) {
            this.open_url = open_url;
        }

    }



    /**
     * The branches are tested in order and the first match wins. TextUtils.isEmpty treats null and
     * "" alike. For example, a story with no swipe images, image path "a.jpg", an empty
     * description and source " YouTube.com " is lowercased and trimmed to youtube.com and gives
     * 11. The same story with a null source gives 12.
     */
    @Override
    public int getListItemType() {
        if(getMultiple_images() != null && getMultiple_images().size()>0){
            // This check comes before the image path check, so a story with swipe images gives 14
            // even when its image path is empty.
            return 14;
        }else if(TextUtils.isEmpty(getImagePath())) {
            return 10;
        }else if(TextUtils.isEmpty(getDescription()) && getSource() != null && getSource().toLowerCase().trim().equalsIgnoreCase("youtube.com")) {
            return 11;
        }else if(TextUtils.isEmpty(getDescription()) && (getSource() == null || !getSource().toLowerCase().trim().equalsIgnoreCase("youtube.com"))) {
            // When the description is empty, this source condition is exactly the negation of the
            // one above. Every story with an image path and an empty description therefore ends at
            // 11 or 12.
            return 12;
        }
        // Reached only when there are no swipe images, the image path is non-empty and the
        // description is non-empty, whatever the source.
        return 13;
    }
}
