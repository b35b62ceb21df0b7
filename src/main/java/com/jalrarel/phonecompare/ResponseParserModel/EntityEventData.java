package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * The event block ("event_data") of an event's detail answer: the event as the events list shows
 * it, with its description.
 */
public class EntityEventData {

    private String event_id;
    private String title;
    private String description;
    private String source;
    private String created_at;
    private String tags;
    private String images;

    public String getEvent_id() {
        return event_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTags() {
        return tags;
    }

    public String getImages() {
        return images;
    }
}
