package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * A story linked to an event, from the "stories" list of an event's detail answer. No caller reads
 * its values yet, so it keeps none.
 */
public class EntityEventStories {
}
