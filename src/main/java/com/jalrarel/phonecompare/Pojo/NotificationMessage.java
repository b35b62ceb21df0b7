package com.jalrarel.phonecompare.Pojo;

import java.util.ArrayList;

/**
 * Describes a notification as public strings: its short and expanded text, image, the activity to
 * open with optional extras, a tab position, two products with their ids, a URL, and source,
 * content and target triples of id, value and type. The long constructor fills every field except
 * activity_extras and url. The two-argument constructor sets only the activity and its extras, and
 * the no-argument one leaves all fields null.
 */
public class NotificationMessage {
    


    public String activity;
    /**
     * Null unless the two-argument constructor or a direct assignment sets it.
     */
    public ArrayList<NotificationMessageIntentExtras> activity_extras;
    public String small_title,small_message,image,big_text,big_content_title,summary_text;
    public String tab_position,product1,product2,product1_id,product2_id,url;



    /**
     * Each of source, content and target is described by an id, a value and a type.
     */
    public String notification_source_id,notification_source_value,notification_source_type,
            notification_content_id,notification_content_value,notification_content_type,
            notification_target_id,notification_target_value,notification_target_type;


    /**
     * Leaves every field null, for callers that fill the public fields one by one.
     */
    public NotificationMessage(){

    }

    /**
     * The parameters put each product next to its id (product1, product1_id, product2,
     * product2_id), unlike the field declaration order, so positional arguments must follow this
     * signature; url and activity_extras stay null.
     */
    public NotificationMessage(String small_title, String small_message, String activity, String image, String big_text,
                               String big_content_title, String summary_text,String tab_position,String product1,String product1_id,
                               String product2,String product2_id,
                               String notification_source_id,String notification_source_value,String notification_source_type,
                               String notification_content_id,String notification_content_value,String notification_content_type,
                               String notification_target_id,String notification_target_value,String notification_target_type) {
        this.small_title = small_title;
        this.small_message = small_message;
        this.activity=activity;
        this.image = image;
        this.big_text = big_text;
        this.big_content_title = big_content_title;
        this.summary_text = summary_text;
        this.tab_position = tab_position;
        this.product1 = product1;
        this.product1_id = product1_id;
        this.product2 = product2;
        this.product2_id = product2_id;
        this.notification_source_id = notification_source_id;
        this.notification_source_value = notification_source_value;
        this.notification_source_type = notification_source_type;
        this.notification_content_id = notification_content_id;
        this.notification_content_value = notification_content_value;
        this.notification_content_type = notification_content_type;
        this.notification_target_id = notification_target_id;
        this.notification_target_value = notification_target_value;
        this.notification_target_type = notification_target_type;
    }

    public NotificationMessage(String activity, ArrayList<NotificationMessageIntentExtras> activity_extras) {
        this.activity=activity;
        this.activity_extras = activity_extras;
    }

}
