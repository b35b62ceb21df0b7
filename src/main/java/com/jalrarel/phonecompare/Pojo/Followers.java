package com.jalrarel.phonecompare.Pojo;

/**
 * Holds one follower's display data (an int id, image URL, name, alias, leader flag, location and
 * about text), all set once by the constructor.
 */
public class Followers {
    int id;
    String imageurl, followerName, followerAlias;
    Boolean isLeader;
    String location, about;

    public Followers(int id, String imageurl, String followerName, String followerAlias, Boolean isLeader, String location, String about) {
        this.id = id;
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

    public Boolean getLeader() {
        return isLeader;
    }

    public String getLocation() {
        return location;
    }

    public String getAbout() {
        return about;
    }

    /**
     * Boxes the primitive id into an Integer, so the result is never null, unlike the boxed leader
     * flag, which can be.
     */
    public Integer getId() {
        return id;
    }
}
