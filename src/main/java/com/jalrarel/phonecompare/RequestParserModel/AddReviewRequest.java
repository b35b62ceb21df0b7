/*
 * Carries one product review in public fields: title, description, device name, average rating,
 * profile and product ids, phone type, purchase date, seven Integer scores, brand text, pros and
 * cons.
 */
package com.jalrarel.phonecompare.RequestParserModel;

public class AddReviewRequest {
    public String title;
    public String description;
    public String deviceName;
    public String averageRating;
    public Integer profileId;
    public Integer productId;

    public String phoneType;
    public String dateOfPurchase;
    public Integer popularity;
    public Integer display;
    public Integer camera;
    public Integer performance;
    public Integer uI;
    public Integer design;
    public Integer battery;

    public String aboutBrand;
    public String pros;
    public String cons;


    /**
     * Takes eighteen arguments, many of the same type. The seven scores run popularity, display,
     * camera, performance, uI, design, battery, so swapping two compiles silently. averageRating
     * is passed as a String and is not computed from the scores here, and the boxed Integers may
     * be null.
     */
    public AddReviewRequest(String title, String description, String deviceName, String averageRating, Integer profileId, Integer productId, String phoneType, String dateOfPurchase,
                            Integer popularity, Integer display, Integer camera, Integer performance, Integer uI, Integer design, Integer battery,String aboutBrand,String pros,String cons) {
        this.title = title;
        this.description = description;
        this.deviceName = deviceName;
        this.averageRating = averageRating;
        this.profileId = profileId;
        this.productId = productId;

        this.phoneType = phoneType;
        this.dateOfPurchase = dateOfPurchase;
        this.popularity = popularity;
        this.display = display;
        this.camera = camera;
        this.performance = performance;
        this.uI = uI;
        this.design = design;
        this.battery = battery;

        this.aboutBrand=aboutBrand;
        this.pros=pros;
        this.cons=cons;

    }
}
