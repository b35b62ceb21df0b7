package com.jalrarel.phonecompare.Pojo;

/**
 * Pairs an affiliate name with a selected flag, both changeable through setters, so a list of
 * these can record which affiliates are chosen.
 */
public class DealsPreferenceModel {

    String AffiliateName;
    public DealsPreferenceModel(String AffiliateName,boolean isSelected){
        this.AffiliateName = AffiliateName;
        this.isSelected = isSelected;
    }
    public String getAffiliateName() {
        return AffiliateName;
    }

    public void setAffiliateName(String affiliateName) {
        AffiliateName = affiliateName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    boolean isSelected;

}
