/*
 * Holds one notification record as plain text fields, each reached through a getter and setter
 * pair, plus a public list of NotificationMessageIntentExtras. Every scalar value is kept as a
 * String, including flags, ids and dates, so callers must parse numbers or booleans themselves.
 * Callers must also handle null wherever a value was never set. No method checks or transforms its
 * input: a setter stores exactly the reference it is given, and a getter returns that same
 * reference. toString renders the scalar fields for logging but leaves the extras list out.
 */
package com.jalrarel.phonecompare.ResponseParserModel;

import com.jalrarel.phonecompare.Pojo.NotificationMessageIntentExtras;

import java.util.ArrayList;

public class NotificationResponse {

    /**
     * Stored as text, not an int. A caller that uses it as an index must parse it and cope with a
     * null or non-numeric value.
     */
    private String tab_position;
    private String expanded_title;
    private String source_profile_id;
    private String notification_content_value;
    private String notification_source_type;
    private String notification_target_type;
    private String notification_content_type;
    /**
     * A String rather than a boolean, so any check must compare its text form. An unset value is
     * null, not false.
     */
    private String is_seen;
    /**
     * The id is text as well, so comparing two ids needs equals rather than ==.
     */
    private String id;
    private String delivery_status;
    /**
     * Dates are held unparsed and no format is enforced here. Sorting or comparing them as dates
     * needs parsing first.
     */
    private String date_added;
    private String notification_target_value;
    private String source_profile_image_url;
    private String small_message;
    private String activity;
    private String product2;
    private String notification_content_id;
    /**
     * Each product name has a separate id field, and nothing links the two. Setting product1
     * leaves product1_id unchanged, and the same holds for the product2 pair.
     */
    private String product1;
    private String small_title;
    private String product2_id;
    private String image;
    private String notification_source_value;
    private String big_content_title;
    private String product1_id;
    private String summary_text;
    private String date_updated;
    private String notification_source_id;
    private String big_text;
    private String target_profile_id;
    private String notification_target_id;

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this object. The
     * result is null unless something assigned the field, because the field has no initializer and
     * no setter.
     */
    public ArrayList<NotificationMessageIntentExtras> getActivity_extras() {
        return activity_extras;
    }

    /**
     * Public and declared after its getter, which Java allows. It is the only non-String member
     * and can only be filled by direct assignment or by a mapper writing fields.
     */
    public ArrayList<NotificationMessageIntentExtras> activity_extras;

    public String getTab_position() {
        return tab_position;
    }

    public void setTab_position(String tab_position) {
        // Like every setter in this class, stores the argument as given, with no trimming,
        // validation or null check.
        this.tab_position = tab_position;
    }

    public String getExpanded_title() {
        return expanded_title;
    }

    public void setExpanded_title(String expanded_title) {
        this.expanded_title = expanded_title;
    }

    public String getSource_profile_id() {
        return source_profile_id;
    }

    public void setSource_profile_id(String source_profile_id) {
        this.source_profile_id = source_profile_id;
    }

    public String getNotification_content_value() {
        return notification_content_value;
    }

    public void setNotification_content_value(String notification_content_value) {
        this.notification_content_value = notification_content_value;
    }

    public String getNotification_source_type() {
        return notification_source_type;
    }

    public void setNotification_source_type(String notification_source_type) {
        this.notification_source_type = notification_source_type;
    }

    public String getNotification_target_type() {
        return notification_target_type;
    }

    public void setNotification_target_type(String notification_target_type) {
        this.notification_target_type = notification_target_type;
    }

    public String getNotification_content_type() {
        return notification_content_type;
    }

    public void setNotification_content_type(String notification_content_type) {
        this.notification_content_type = notification_content_type;
    }

    public String getIs_seen() {
        return is_seen;
    }

    public void setIs_seen(String is_seen) {
        // Accepts any text, so the object itself does not limit what counts as seen or unseen.
        this.is_seen = is_seen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getNotification_target_value() {
        return notification_target_value;
    }

    public void setNotification_target_value(String notification_target_value) {
        this.notification_target_value = notification_target_value;
    }

    public String getSource_profile_image_url() {
        return source_profile_image_url;
    }

    public void setSource_profile_image_url(String source_profile_image_url) {
        this.source_profile_image_url = source_profile_image_url;
    }

    public String getSmall_message() {
        return small_message;
    }

    public void setSmall_message(String small_message) {
        this.small_message = small_message;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getProduct2() {
        return product2;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public String getNotification_content_id() {
        return notification_content_id;
    }

    public void setNotification_content_id(String notification_content_id) {
        this.notification_content_id = notification_content_id;
    }

    public String getProduct1() {
        return product1;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public String getSmall_title() {
        return small_title;
    }

    public void setSmall_title(String small_title) {
        this.small_title = small_title;
    }

    public String getProduct2_id() {
        return product2_id;
    }

    public void setProduct2_id(String product2_id) {
        this.product2_id = product2_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNotification_source_value() {
        return notification_source_value;
    }

    public void setNotification_source_value(String notification_source_value) {
        this.notification_source_value = notification_source_value;
    }

    public String getBig_content_title() {
        return big_content_title;
    }

    public void setBig_content_title(String big_content_title) {
        this.big_content_title = big_content_title;
    }

    public String getProduct1_id() {
        return product1_id;
    }

    public void setProduct1_id(String product1_id) {
        this.product1_id = product1_id;
    }

    public String getSummary_text() {
        return summary_text;
    }

    public void setSummary_text(String summary_text) {
        this.summary_text = summary_text;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(String date_updated) {
        this.date_updated = date_updated;
    }

    public String getNotification_source_id() {
        return notification_source_id;
    }

    public void setNotification_source_id(String notification_source_id) {
        this.notification_source_id = notification_source_id;
    }

    public String getBig_text() {
        return big_text;
    }

    public void setBig_text(String big_text) {
        this.big_text = big_text;
    }

    public String getTarget_profile_id() {
        return target_profile_id;
    }

    public void setTarget_profile_id(String target_profile_id) {
        this.target_profile_id = target_profile_id;
    }

    public String getNotification_target_id() {
        return notification_target_id;
    }

    public void setNotification_target_id(String notification_target_id) {
        this.notification_target_id = notification_target_id;
    }

    @Override
    public String toString() {
        // Builds one line that starts with the fixed label ClassPojo, not the class name, then
        // lists each scalar field as name = value in declaration order. Unset fields print as
        // null, and activity_extras is never included. For example, an object with only id set to
        // 7 prints id = 7 and null for every other field.
        return "ClassPojo [tab_position = " + tab_position + ", expanded_title = " + expanded_title + ", source_profile_id = " + source_profile_id + ", notification_content_value = " + notification_content_value + ", notification_source_type = " + notification_source_type + ", notification_target_type = " + notification_target_type + ", notification_content_type = " + notification_content_type + ", is_seen = " + is_seen + ", id = " + id + ", delivery_status = " + delivery_status + ", date_added = " + date_added + ", notification_target_value = " + notification_target_value + ", source_profile_image_url = " + source_profile_image_url + ", small_message = " + small_message + ", activity = " + activity + ", product2 = " + product2 + ", notification_content_id = " + notification_content_id + ", product1 = " + product1 + ", small_title = " + small_title + ", product2_id = " + product2_id + ", image = " + image + ", notification_source_value = " + notification_source_value + ", big_content_title = " + big_content_title + ", product1_id = " + product1_id + ", summary_text = " + summary_text + ", date_updated = " + date_updated + ", notification_source_id = " + notification_source_id + ", big_text = " + big_text + ", target_profile_id = " + target_profile_id + ", notification_target_id = " + notification_target_id + "]";
    }

}
