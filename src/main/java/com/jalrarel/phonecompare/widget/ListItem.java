/*
 * Holds one widget row: a heading, body text and image URL.
 */
package com.jalrarel.phonecompare.widget;

public class ListItem
{
    public String heading;
    public String content;
    public String imageUrl;
}
