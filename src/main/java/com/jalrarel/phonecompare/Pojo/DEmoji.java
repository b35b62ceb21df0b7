package com.jalrarel.phonecompare.Pojo;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * Bundles an emoji's id, URL and image string with an already opened InputStream and a Bitmap.
 */
public class DEmoji {

    String id,emojiURL,image;
    Bitmap mBitmap;

    /**
     * Stores the stream and bitmap references as given; the constructor neither reads nor closes
     * the stream, so whoever opened it must close it.
     */
    public DEmoji(String id, String emojiURL, String image, InputStream inputStream, Bitmap mBitmap) {
        this.id = id;
        this.emojiURL = emojiURL;
        this.image = image;
        this.inputStream = inputStream;
        this.mBitmap = mBitmap;
    }

    InputStream inputStream;

    public String getId() {
        return id;
    }

    public String getEmojiURL() {
        return emojiURL;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getImage() {
        return image;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }
}
