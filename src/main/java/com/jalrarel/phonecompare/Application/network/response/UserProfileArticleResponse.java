/*
 * Wraps one list of BloggerArticles. Each article implements AdItem with the fixed list type 64,
 * so it can sit in a mixed list with ads. Only is_like, like_id and likes have setters, so a like
 * or unlike can change a row in place while every other field stays as received.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.List;

/**
 * A page of the articles a profile wrote (bloggers/articles/{target_profile_id}/{product_id}),
 * with the viewer's likes.
 */
public class UserProfileArticleResponse {

    /**
     * getAllArticles returns this list itself, not a copy, so changes made through it change this
     * response; it is null until set.
     */
    private List<BloggerArticles> all_articles;

    public List<BloggerArticles> getAllArticles() {
        return all_articles;
    }

    /** One article of the list; counts, flags and ids are kept as text. */
    public static class BloggerArticles implements AdItem {

        /**
         * TYPE is public so adapters can compare view types against it; getListItemType returns it
         * for every article.
         */
        public static final int TYPE = 64;

        private String id;
        private String story_id;
        private String title;
        private String description;
        private String image_path;
        private String tags;
        private String time_ago;
        private String comments;
        private String is_like;
        private String like_id;
        private String likes;
        private String views;

        public String getId() {
            return id;
        }

        public String getStoryId() {
            return story_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImagePath() {
            return image_path;
        }

        public String getTags() {
            return tags;
        }

        public String getTimeAgo() {
            return time_ago;
        }

        public String getComments() {
            return comments;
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

        /**
         * setLikes stores whatever string it is given, so a caller changing the count must parse
         * and format the number itself.
         */
        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getViews() {
            return views;
        }

        @Override
        public int getListItemType() {
            return TYPE;
        }
    }
}
