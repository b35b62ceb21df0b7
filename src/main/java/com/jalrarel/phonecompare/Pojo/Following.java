package com.jalrarel.phonecompare.Pojo;

/**
 * Holds one followed account's display data (image URL, name, alias, leader flag, location and
 * about text), set once by the constructor; it matches Followers except that it has no id.
 */
public class Following {
    String imageurl, followerName, followerAlias;
    Boolean isLeader;
    String location, about;

    public Following(String imageurl, String followerName, String followerAlias, Boolean isLeader, String location, String about) {
        this.imageurl = imageurl;
        this.followerName = followerName;
        this.followerAlias = followerAlias;
        this.isLeader = isLeader;
        this.location = location;
        this.about = about;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getFollowerName() {
        return followerName;
    }

    public String getFollowerAlias() {
        return followerAlias;
    }

    /**
     * Returns the boxed flag as passed in, so it can be null.
     */
    public Boolean getLeader() {
        return isLeader;
    }

    public String getLocation() {
        return location;
    }

    public String getAbout() {
        return about;
    }
}
