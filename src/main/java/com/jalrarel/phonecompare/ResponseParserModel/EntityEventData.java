package com.jalrarel.phonecompare.ResponseParserModel;

/**
 * The event block ("event_data") of an event's detail answer. No caller reads its values yet, so
 * it keeps none.
 */
public class EntityEventData {
}
