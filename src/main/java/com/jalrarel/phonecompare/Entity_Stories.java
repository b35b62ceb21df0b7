/*
 * Plain data for one story row shown by CustomAdapter_Stories, which picks the row layout from
 * image_path, description and link.
 */
package com.jalrarel.phonecompare;

public class Entity_Stories {

    String id, title, description, link, images, source, image_path, time_ago;
    /**
     * A CharSequence, so the tags can carry styled or clickable spans; the adapter enables link
     * handling on the view that shows them.
     */
    CharSequence tags;

    public Entity_Stories()
    {
    }

    public Entity_Stories(String id, String title, String description, String link, String images, String source, String image_path, CharSequence tags, String time_ago)
    {
        this.id = id;
        this.title = title;
        this.description = description;
        this.link = link;
        this.images = images;
        this.source = source;
        this.image_path = image_path;
        this.tags = tags;
        this.time_ago = time_ago;
    }

}
