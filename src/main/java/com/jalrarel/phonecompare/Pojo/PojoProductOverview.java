package com.jalrarel.phonecompare.Pojo;

import java.util.ArrayList;

/**
 * Gathers a product's overview: image count, review count and reviewed flag, views, verdict, key
 * features, lowest price, and lists of vertical and horizontal properties. Counts and price are
 * strings, except images and is_reviewed, which are ints.
 */
public class PojoProductOverview {

    private int images;
    private String no_of_reviews;
    /**
     * An int flag rather than a boolean; it defaults to 0, and this class has only a getter for
     * it, no setter.
     */
    private int is_reviewed;
    private String views;
    private String verdict;
    private String key_features;
    private ArrayList<Vertical_properties> vertical_properties;
    private String lowest_price;
    private ArrayList<Horizontal_properties> horizontal_properties;

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public int getIs_reviewed() {
        return is_reviewed;
    }

    public String getNo_of_reviews() {
        return no_of_reviews;
    }

    public void setNo_of_reviews(String no_of_reviews) {
        this.no_of_reviews = no_of_reviews;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getVerdict() {
        return verdict;
    }

    public void setVerdict(String verdict) {
        this.verdict = verdict;
    }

    public String getKey_features() {
        return key_features;
    }

    public void setKey_features(String key_features) {
        this.key_features = key_features;
    }

    /**
     * Both list getters return the stored lists themselves, so edits made by callers change this
     * object.
     */
    public ArrayList<Vertical_properties> getVertical_properties() {
        return vertical_properties;
    }

    public void setVertical_properties(ArrayList<Vertical_properties> vertical_properties) {
        this.vertical_properties = vertical_properties;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(String lowest_price) {
        this.lowest_price = lowest_price;
    }

    public ArrayList<Horizontal_properties> getHorizontal_properties() {
        return horizontal_properties;
    }

    public void setHorizontal_properties(ArrayList<Horizontal_properties> horizontal_properties) {
        this.horizontal_properties = horizontal_properties;
    }

    /**
     * Leaves out images and is_reviewed.
     */
    @Override
    public String toString() {
        return "ClassPojo [no_of_reviews = " + no_of_reviews + ", views = " + views + ", verdict = " + verdict + ", key_features = " + key_features + ", vertical_properties = " + vertical_properties + ", lowest_price = " + lowest_price + ", horizontal_properties = " + horizontal_properties + "]";
    }
}
