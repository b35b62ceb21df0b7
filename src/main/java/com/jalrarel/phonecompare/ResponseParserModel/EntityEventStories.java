package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * A story linked to an event, from the "stories" list of an event's detail answer; the fields of a
 * news-feed story (EntityStories), with the viewer's like.
 */
public class EntityEventStories extends StoryResponse {
}
