package com.jalrarel.phonecompare.Pojo;

/**
 * Pairs a title with an int image and a boxed flag for whether the item is a number; all three are
 * fixed at construction.
 */
public class ProfileItem {
    String title;
    int Image;
    Boolean isNumber;

    public ProfileItem(String title,int Image,Boolean isNumber){
        this.title = title;
        this.Image = Image;
        this.isNumber = isNumber;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return Image;
    }

    public Boolean getNumber() {
        return isNumber;
    }
}
