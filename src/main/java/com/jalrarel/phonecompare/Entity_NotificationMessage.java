/*
 * Plain holder for twelve strings, covering the notification text, target activity, image, tab
 * position and two product name and id pairs. The full constructor copies each argument in
 * parameter order. The tab position and product ids are stored as strings, so any parsing is left
 * to whoever reads them.
 */
package com.jalrarel.phonecompare;

public class Entity_NotificationMessage {

    String small_title, small_message, activity, image, big_text, big_content_title, summary_text, tab_position, product1, product1_id, product2, product2_id;

    public Entity_NotificationMessage()
    {
    }

    public Entity_NotificationMessage(String small_title, String small_message, String activity, String image, String big_text, String big_content_title, String summary_text, String tab_position, String product1, String product1_id, String product2, String product2_id)
    {
        this.small_title  = small_title;
        this.small_message  = small_message;
        this.activity  = activity;
        this.image  = image;
        this.big_text  = big_text;
        this.big_content_title  = big_content_title;
        this.summary_text  = summary_text;
        this.tab_position  = tab_position;
        this.product1  = product1;
        this.product1_id  = product1_id;
        this.product2  = product2;
        this.product2_id  = product2_id;
    }
}
