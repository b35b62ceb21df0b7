/*
 * Holds one entry of a review list for display: text, image, date, rating, counts, like state and
 * product. The single constructor fills the fields. After that, only isLike, UpCount and DownCount
 * can change, through their setters, while likeId, Ratings and the rest stay as constructed.
 */
package com.jalrarel.phonecompare.Pojo;

public class ReviewList {
    String Title;
    String Description;
    String ImageUrl;
    String phoneType;
    /**
     * The counts, isLike, likeId and productid are boxed Integers and may be null, and unboxing a
     * null one in arithmetic throws NullPointerException.
     */
    Integer UpCount;
    Integer DownCount;
    Integer CommentCount;
    Float Ratings;
    String Date;
    String ViewType;
    /**
     * A shared constant; nothing in this class compares ViewType against it.
     */
    public static final String VIEW_TYPE="Detailed";
    String device_name;
    Integer isLike;
    Integer likeId;
    String productName;
    Integer productid;

    public Integer getProductid() {
        return productid;
    }

    /**
     * Argument order differs from field order: date follows imageUrl, and viewtype comes last.
     * Several neighbouring parameters share a type, so swapping upCount and downCount, for
     * instance, compiles unnoticed.
     */
    public ReviewList(String title, String description, String imageUrl, String date, Integer upCount, Integer downCount, Integer commentCount, Float ratings,String device_name, Integer isLike, Integer likeId,String productName,Integer productid,String viewtype) {
        Title = title;
        Description = description;
        ImageUrl = imageUrl;
        Date = date;
        UpCount = upCount;
        DownCount = downCount;
        CommentCount = commentCount;
        Ratings = ratings;
        ViewType=viewtype;
        this.device_name=device_name;
        this.isLike=isLike;
        this.likeId=likeId;
        this.productName = productName;
        this.productid=productid;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public Integer getUpCount() {
        return UpCount;
    }

    public Integer getDownCount() {
        return DownCount;
    }

    public Integer getCommentCount() {
        return CommentCount;
    }

    public Float getRatings() {
        return Ratings;
    }

    public String getDate() {
        return Date;
    }

    public String getViewType() {
        return ViewType;
    }

    public String getDevice_name() {
        return device_name;
    }
    public String getPhoneType(){
        return phoneType;
    }
    public Integer getIsLike(){return isLike;}
    public void setIsLike(Integer isLike){this.isLike=isLike;}
    /**
     * Setting UpCount does not touch DownCount or isLike, so a caller toggling a like must update
     * each one itself.
     */
    public void setUpCount(Integer upCount){UpCount=upCount;}
    public void setDownCount(Integer downCount){DownCount=downCount;}
    public Integer getLikeId(){return likeId;}
    public String getProductName(){return productName;}
}
