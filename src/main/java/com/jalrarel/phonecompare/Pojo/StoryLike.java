package com.jalrarel.phonecompare.Pojo;

/**
 * A like on a story, sent as the body of story/like and read back from its answer. is_like is "1"
 * for a like and "0" for taking it back; an empty id asks for a new like record.
 */
public class StoryLike {
    private String id;
    private String story_id;
    private String profile_id;
    private String is_like;

    public StoryLike(String id, String story_id, String profile_id, String is_like) {
        this.id = id;
        this.story_id = story_id;
        this.profile_id = profile_id;
        this.is_like = is_like;
    }

    public String getId() {
        return id;
    }

    public String getIs_like() {
        return is_like;
    }
}
