/*
 * Gson target for an event response: the event_data object maps to eventData and the stories array
 * to a list of EntityEventStories. If stories is absent, the list stays null.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventDetailsResponse {

    @SerializedName("event_data")
    private EntityEventData eventData;
    @SerializedName("stories")
    private List<EntityEventStories> stories = null;

    public EntityEventData getEventData() {
        return eventData;
    }

    public void setEventData(EntityEventData eventData) {
        this.eventData = eventData;
    }

    public List<EntityEventStories> getStories() {
        return stories;
    }

    public void setStories(List<EntityEventStories> stories) {
        this.stories = stories;
    }
}
