package com.jalrarel.phonecompare.screens.review.add;

/**
 * The review form as its presenter sees it: each field's value (the getters flag an invalid field
 * and give "" for it) and setters that fill the form from a stored review.
 */
public interface AddReviewView {

    /** "review_add", "review_edit" or "review_view". */
    String getReviewType();

    String getReviewId();

    String getProductId();

    boolean isFormValid();

    void setLoading(boolean loading);

    void finishWithMessage(String message);

    void showMessage(String message);

    /** The name of the device the review is written on. */
    String getDeviceName();

    void setProductError(boolean showError, String errorMsg);

    void setProductName(String name);

    String getReviewTitle();

    void setReviewTitle(String title);

    String getReviewText();

    void setReviewText(String review);

    String getPhoneFor();

    void setPhoneFor(String phoneFor);

    /** The date of purchase as the form shows it ("MMM dd, yyyy"). */
    String getDate();

    void setDate(String date);

    /** Shows a "yyyy-MM-dd" date in the form's format. */
    void setFormattedDate(String date);

    String getMoreInfo();

    void setMoreInfo(String info);

    String getOverallRating();

    void setOverallRating(String rating);

    String getDisplayRating();

    void setDisplayRating(String rating);

    String getCameraRating();

    void setCameraRating(String rating);

    String getPerformanceRating();

    void setPerformanceRating(String rating);

    String getInterfaceRating();

    void setInterfaceRating(String rating);

    String getDesignRating();

    void setDesignRating(String rating);

    String getBatteryRating();

    void setBatteryRating(String rating);

    /** The pros, joined by the review's separator. */
    String getPros();

    String getCons();

    void setPros(String[] pros);

    void setCons(String[] cons);

    void setProsEditable(String[] pros);

    void setConsEditable(String[] cons);
}
