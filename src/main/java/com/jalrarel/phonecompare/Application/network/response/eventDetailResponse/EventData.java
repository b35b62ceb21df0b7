/*
 * Holds the details of one event as text fields, each paired with a camel-case getter and setter.
 * It declares a fixed list item type through AdItem. No constructor is declared, so every field
 * starts null. Nothing here checks or converts values, so parsing and validation fall to whoever
 * reads them.
 */
package com.jalrarel.phonecompare.Application.network.response.eventDetailResponse;

import com.jalrarel.phonecompare.screens.ads.AdItem;

public class EventData implements AdItem {
    /**
     * The fields keep snake_case names while the accessors use camel case. A field-based mapper
     * such as Gson matches keys to the field names, so renaming a field, not an accessor, changes
     * which key fills it.
     */
    private String calender_description;
    private String calender_location;
    private String calender_summary;
    private String description;
    private String display_date;
    private String display_location;
    /**
     * The start, end, event and display dates are all plain strings. Comparing or ordering events
     * therefore means parsing them first, and comparing the raw text only matches time order when
     * every value has the same fixed-width layout.
     */
    private String end_date;
    private String event_date;
    private String event_id;
    private String event_status;
    private String images;
    private String info_url;
    /**
     * The is_ flags are strings too. Checks should call equals on a constant rather than on the
     * field, because the field may be null and calling a method on it would then throw.
     */
    private String is_entry_open;
    private String is_livestream;
    private String is_visible;
    /**
     * Latitude and longitude are text. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on malformed input, so any code placing the event on a map must guard
     * against both.
     */
    private String latitude;
    private String livestream_url;
    private String longitude;
    private String map_location;
    private String start_date;
    private String tags;
    /**
     * The timezone is stored apart from the date strings, so any conversion between zones has to
     * combine the two itself.
     */
    private String timezone;
    private String title;

    public String getCalenderDescription() {
        return calender_description;
    }

    public void setCalenderDescription(String calender_description) {
        this.calender_description = calender_description;
    }

    public String getCalenderLocation() {
        return calender_location;
    }

    public void setCalenderLocation(String calender_location) {
        this.calender_location = calender_location;
    }

    public String getCalenderSummary() {
        return calender_summary;
    }

    public void setCalenderSummary(String calender_summary) {
        this.calender_summary = calender_summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayDate() {
        return display_date;
    }

    public void setDisplayDate(String display_date) {
        this.display_date = display_date;
    }

    public String getDisplayLocation() {
        return display_location;
    }

    public void setDisplayLocation(String display_location) {
        this.display_location = display_location;
    }

    public String getEndDate() {
        return end_date;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public String getEventDate() {
        return event_date;
    }

    public void setEventDate(String event_date) {
        this.event_date = event_date;
    }

    public String getEventId() {
        return event_id;
    }

    public void setEventId(String event_id) {
        this.event_id = event_id;
    }

    public String getEventStatus() {
        return event_status;
    }

    public void setEventStatus(String event_status) {
        this.event_status = event_status;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getInfoUrl() {
        return info_url;
    }

    public void setInfoUrl(String info_url) {
        this.info_url = info_url;
    }

    public String getIsEntryOpen() {
        return is_entry_open;
    }

    public void setIsEntryOpen(String is_entry_open) {
        this.is_entry_open = is_entry_open;
    }

    public String getIsLivestream() {
        return is_livestream;
    }

    public void setIsLivestream(String is_livestream) {
        this.is_livestream = is_livestream;
    }

    public String getIsVisible() {
        return is_visible;
    }

    public void setIsVisible(String is_visible) {
        this.is_visible = is_visible;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLivestreamUrl() {
        return livestream_url;
    }

    public void setLivestreamUrl(String livestream_url) {
        this.livestream_url = livestream_url;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMapLocation() {
        return map_location;
    }

    public void setMapLocation(String map_location) {
        this.map_location = map_location;
    }

    public String getStartDate() {
        return start_date;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getListItemType() {
        // Returns 0 whatever the event's fields hold.
        return 0;
    }
}
