package com.jalrarel.phonecompare.Pojo;

/**
 * Holds display data for one commented item (image URL, title, source, comment count, votes, date
 * and an edited flag), all set by the constructor, since the class has no setters.
 */
public class Comments {

    String imageurl, title, source, commentCount, votes, date;
    Boolean isEdited;

    public Comments(String imageurl, String title, String source, String commentCount, String votes, String date, Boolean isEdited) {
        this.imageurl = imageurl;
        this.title = title;
        this.source = source;
        this.commentCount = commentCount;
        this.votes = votes;
        this.date = date;
        this.isEdited = isEdited;
    }

    public String getDate() {
        return date;
    }

    public String getVotes() {
        return votes;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getImageurl() {
        return imageurl;
    }

    /**
     * Returns the boxed flag as given, so it is null when the constructor received null.
     */
    public Boolean getEdited() {
        return isEdited;
    }
}
