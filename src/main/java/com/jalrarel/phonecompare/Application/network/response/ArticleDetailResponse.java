package com.jalrarel.phonecompare.Application.network.response;

import com.jalrarel.phonecompare.screens.ads.AdItem;

import java.util.ArrayList;

/**
 * One article as the article screen reads it (story/fetch_by_v2/.../detailed_info/...): the body,
 * its author, the viewer's like, its comments and the similar articles.
 */
public class ArticleDetailResponse {

    private String id;
    private String story_id;
    private String title;
    private String description;
    private String url;
    private String category_name;
    private String created_at;
    private String author_id;
    private String author_name;
    private String author_profile_id;
    private String comments;
    private String likes;
    private String is_like;
    private String like_id;
    private ArrayList<ArticleDetailSimilarArticleResponse> similar_articles;
    private ArrayList<ArticleComments> comments_value;

    public String getId() {
        return id;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The article's slug: share links are APP_SHARE_URL + "tech/" + url. */
    public String getUrl() {
        return url;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_profile_id() {
        return author_profile_id;
    }

    /** The number of comments, as text. */
    public String getComments() {
        return comments;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /** "1" when the viewer likes the article, "0" or empty otherwise. */
    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    /** The id of the viewer's like, empty when the viewer never liked it. */
    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public ArrayList<ArticleDetailSimilarArticleResponse> getSimilarArticles() {
        return similar_articles;
    }

    /** The latest comments of the article. */
    public ArrayList<ArticleComments> getComments_value() {
        return comments_value;
    }

    /** An article shown under "related articles". */
    public static class ArticleDetailSimilarArticleResponse implements AdItem {

        private String id;
        private String story_id;
        private String title;
        private String description;
        private String image_path;
        private String created_at;
        private String comments;

        public String getId() {
            return id;
        }

        public String getStory_id() {
            return story_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getComments() {
            return comments;
        }

        @Override
        public int getListItemType() {
            return 44;
        }
    }

    /**
     * A comment of the article. A comment the user is posting stays "temp" (list type 48) until the
     * server's copy, matched by post_id, replaces it; a posted comment is type 47.
     */
    public static class ArticleComments extends CommentsResponse {

        public ArticleComments(String review_id, String story_id, String profile_id, String comment, String device_name) {
            this.review_id = review_id;
            this.story_id = story_id;
            this.profile_id = profile_id;
            this.comment = comment;
            this.device_name = device_name;
        }
    }
}
