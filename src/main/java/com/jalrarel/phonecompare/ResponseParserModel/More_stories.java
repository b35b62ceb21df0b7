package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * A related story listed under a story's detail. story_id may hold the literal text "null" when
 * the story can't be opened here.
 */
public class More_stories {

    private String id;
    private String story_id;
    private String title;
    private String link;
    private String source;
    private String image_path;

    public String getId() {
        return id;
    }

    public String getStory_id() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getSource() {
        return source;
    }

    public String getImage_path() {
        return image_path;
    }
}
