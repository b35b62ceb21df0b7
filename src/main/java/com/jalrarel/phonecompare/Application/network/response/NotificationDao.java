/*
 * Builds notification data from a loosely typed Map. The Map constructor copies selected keys into
 * string fields, turning absent or null values into empty strings through isValid, and then uses
 * Gson to parse a JSON list of extras into NotificationDaoExtras objects. The order in that
 * constructor matters, because setActivityExtras reads the activity already stored by setActivity
 * to decide whether to parse at all. The small title, small message, url and notification_* fields
 * are not read from the Map, so they stay null until their plain setters run.
 */
package com.jalrarel.phonecompare.Application.network.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import debug.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class NotificationDao {

    public String small_title;
    public String small_message;
    public String activity;
    /**
     * Stays null when the Map has no activity_extras key or when the activity is youtube.video or
     * fishy; otherwise it holds the list Gson parsed.
     */
    public ArrayList<NotificationDaoExtras> activity_extras;
    public String url;
    public String image;
    public String big_text;
    public String big_content_title;
    public String summary_text;
    public String tab_position;
    public String product1;
    public String product1_id;
    public String product2;
    public String product2_id;

    /**
     * These nine fields are filled only by their own setters and never by the Map constructor, so
     * a Map-built instance has them all null.
     */
    public String notification_source_id;
    public String notification_source_value;
    public String notification_source_type;
    public String notification_content_id;
    public String notification_content_value;
    public String notification_content_type;
    public String notification_target_id;
    public String notification_target_value;
    public String notification_target_type;

    /**
     * Leaves every field null. On such an instance, setActivity must run before setActivityExtras,
     * since setActivityExtras calls equalsIgnoreCase on the stored activity.
     */
    public NotificationDao() {
    }




    /**
     * Looks up key and returns the value's toString, or the empty string when the key is absent or
     * mapped to null, so the Map-backed fields are never left null. Example: a map with image
     * mapped to null gives "" for image, and an Integer 2 under tab_position gives "2".
     */
    public String isValid(String key,Map map)
    {
        if(map.get(key)==null)
        {
            return "";
        }
        else {
            return map.get(key).toString();
        }
    }

    public String getSmallTitle() {
        return small_title;
    }

    public void setSmallTitle(String small_title) {
        this.small_title = small_title;
    }

    public String getSmallMessage() {
        return small_message;
    }

    public void setSmallMessage(String small_message) {
        this.small_message = small_message;
    }

    public String getActivityValue() {
        return activity;
    }

    /**
     * Must run before setActivityExtras, which compares this value ignoring case. Through isValid,
     * a missing activity key stores "" rather than null, so that comparison still works.
     */
    public void setActivity(Map map) {

        this.activity = isValid("activity",map);
    }

    public ArrayList<NotificationDaoExtras> getActivityExtras() {
        return activity_extras;
    }

    /**
     * Reads the value under activity_extras through its toString and parses it as a JSON array of
     * objects with extras_key_id, extras_key_name and extras_key_value. Nothing is parsed, and
     * activity_extras keeps whatever it held before, when the key is absent or the activity equals
     * youtube.video or fishy ignoring case. Example: activity "YouTube.Video" skips parsing, while
     * activity "" from a missing key goes on to parse.
     */
    public void setActivityExtras(Map map) {

        if(map.containsKey("activity_extras"))
        {
        if(!getActivityValue().equalsIgnoreCase("youtube.video"))
        {
            if(!getActivityValue().equalsIgnoreCase("fishy"))
            {
                // The anonymous TypeToken subclass captures the full generic type
                // ArrayList<NotificationDaoExtras>, which Gson needs in order to build elements of
                // that class instead of generic maps.
                Type listType = new TypeToken<ArrayList<NotificationDaoExtras>>() {}.getType();
                this.activity_extras = new Gson().fromJson(map.get("activity_extras").toString(), listType);

                // Parses the same JSON a second time, this time as an array; the result feeds only
                // the logging loop below and is not stored.
                NotificationDaoExtras[] extrasArray =  new GsonBuilder().create().fromJson(map.get("activity_extras").toString(), NotificationDaoExtras[].class);

                // Logs each parsed entry through its toString, first from the stored list with the
                // prefix "result 1", then from the array with "result 2".
                for (NotificationDaoExtras obj : activity_extras) {
                    Logger.log("result 1 "+obj.toString());
                }

                for (NotificationDaoExtras obj : extrasArray) {
                    Logger.log("result 2  "+obj.toString());
                }

            }


        }
    }
}

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(Map map) {

        this.image = isValid("image",map);
    }

    public String getBigText() {
        return big_text;
    }

    public void setBigText(Map map) {

        this.big_text = isValid("big_text",map);
    }

    /**
     * Prints activity_extras through ArrayList.toString, which shows each entry via
     * NotificationDaoExtras.toString, or shows null when no extras were parsed.
     */
    @Override
    public String toString() {
        return "NotificationDao{" +
                "small_title='" + small_title + '\'' +
                ", small_message='" + small_message + '\'' +
                ", activity='" + activity + '\'' +
                ", activity_extras=" + activity_extras +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", big_text='" + big_text + '\'' +
                ", big_content_title='" + big_content_title + '\'' +
                ", summary_text='" + summary_text + '\'' +
                ", tab_position='" + tab_position + '\'' +
                ", product1='" + product1 + '\'' +
                ", product1_id='" + product1_id + '\'' +
                ", product2='" + product2 + '\'' +
                ", product2_id='" + product2_id + '\'' +
                ", notification_source_id='" + notification_source_id + '\'' +
                ", notification_source_value='" + notification_source_value + '\'' +
                ", notification_source_type='" + notification_source_type + '\'' +
                ", notification_content_id='" + notification_content_id + '\'' +
                ", notification_content_value='" + notification_content_value + '\'' +
                ", notification_content_type='" + notification_content_type + '\'' +
                ", notification_target_id='" + notification_target_id + '\'' +
                ", notification_target_value='" + notification_target_value + '\'' +
                ", notification_target_type='" + notification_target_type + '\'' +
                '}';
    }

    /**
     * Every setter called here goes through isValid or leaves its field untouched, so after
     * construction only activity_extras can be null among these fields. Keys outside this list,
     * such as small_title or url, are ignored even if present in the map.
     */
    public NotificationDao(Map map) {

        setActivity(map);
        setImage(map);
        setBigText(map);
        setBigContentTitle(map);
        setSummaryText(map);
        setTabPosition(map);
        setProduct1(map);
        setProduct1_id(map);
        setProduct2(map);
        setProduct2_id(map);
        setActivityExtras(map);
    }


    public String getBigContentTitle() {
        return big_content_title;
    }

    public void setBigContentTitle(Map map) {
        this.big_content_title = isValid("big_content_title",map);
    }

    public String getSummaryText() {
        return summary_text;
    }

    public void setSummaryText(Map map) {
        this.summary_text = isValid("summary_text",map);
    }

    public String getTabPosition() {
        return tab_position;
    }

    public void setTabPosition(Map map) {
        this.tab_position = isValid("tab_position",map);
    }

    public String getProduct1() {
        return product1;
    }

    public void setProduct1(Map map) {
        this.product1 = isValid("product1",map);
    }

    public String getProduct1_id() {
        return product1_id;
    }

    public void setProduct1_id(Map map) {

        this.product1_id = isValid("product1_id",map);
    }

    public String getProduct2() {
        return product2;
    }

    public void setProduct2(Map map) {
        this.product2 = isValid("product2",map);
    }

    public String getProduct2_id() {
        return product2_id;
    }

    public void setProduct2_id(Map map) {
        this.product2_id = isValid("product2_id",map);
    }

    public String getNotification_source_id() {
        return notification_source_id;
    }

    public void setNotification_source_id(String notification_source_id) {
        this.notification_source_id = notification_source_id;
    }

    public String getNotification_source_value() {
        return notification_source_value;
    }

    public void setNotification_source_value(String notification_source_value) {
        this.notification_source_value = notification_source_value;
    }

    public String getNotification_source_type() {
        return notification_source_type;
    }

    public void setNotification_source_type(String notification_source_type) {
        this.notification_source_type = notification_source_type;
    }

    public String getNotification_content_id() {
        return notification_content_id;
    }

    public void setNotification_content_id(String notification_content_id) {
        this.notification_content_id = notification_content_id;
    }

    public String getNotification_content_value() {
        return notification_content_value;
    }

    public void setNotification_content_value(String notification_content_value) {
        this.notification_content_value = notification_content_value;
    }

    public String getNotification_content_type() {
        return notification_content_type;
    }

    public void setNotification_content_type(String notification_content_type) {
        this.notification_content_type = notification_content_type;
    }

    public String getNotification_target_id() {
        return notification_target_id;
    }

    public void setNotification_target_id(String notification_target_id) {
        this.notification_target_id = notification_target_id;
    }

    public String getNotification_target_value() {
        return notification_target_value;
    }

    public void setNotification_target_value(String notification_target_value) {
        this.notification_target_value = notification_target_value;
    }

    public String getNotification_target_type() {
        return notification_target_type;
    }

    public void setNotification_target_type(String notification_target_type) {
        this.notification_target_type = notification_target_type;
    }

    /**
     * Holds one extras entry as Gson builds it from the activity_extras JSON. Gson matches JSON
     * keys to field names, so renaming these public fields breaks the mapping.
     */
    public class NotificationDaoExtras
    {
        /**
         * Keeps the int default 0 when a JSON entry has no extras_key_id.
         */
        public int extras_key_id;
        public String extras_key_name;
        public String extras_key_value;

        public NotificationDaoExtras() {
        }

        public int getExtras_key_id() {
            return extras_key_id;
        }

        public void setExtras_key_id(int extras_key_id) {
            this.extras_key_id = extras_key_id;
        }

        public String getExtras_key_name() {
            return extras_key_name;
        }

        public void setExtras_key_name(String extras_key_name) {
            this.extras_key_name = extras_key_name;
        }

        public String getExtras_key_value() {
            return extras_key_value;
        }

        public void setExtras_key_value(String extras_key_value) {
            this.extras_key_value = extras_key_value;
        }

        /**
         * Feeds the "result 1" and "result 2" log lines, and is also what NotificationDao.toString
         * shows for each entry.
         */
        @Override
        public String toString() {
            return "NotificationDaoExtras{" +
                    "extras_key_id=" + extras_key_id +
                    ", extras_key_name='" + extras_key_name + '\'' +
                    ", extras_key_value='" + extras_key_value + '\'' +
                    '}';
        }
    }

}
