package com.jalrarel.phonecompare.Pojo;

/**
 * Describes one row with a left side and a right side, each a value, unit and spec string, plus an
 * int image, a feature name and a separator flag. Only the right side has setters, so the left
 * side, image, feature and separator keep the values the constructor gave them.
 */
public class OverviewSpecificationsDetails {

    int image;
    String LPropertyValue,LPropertyUnit;
    String LPropertySpec;
    String PropertyFeature;
    Boolean separator;
    String RPropertyValue,RPropertySpec,RPropertyUnit;

    /**
     * Both sides are passed in value, unit, spec order, with the feature and separator between
     * them; because all of these are Strings, swapping two of them compiles without complaint.
     */
    public OverviewSpecificationsDetails(int image, String LPropertyValue, String LPropertyUnit, String LPropertySpec, String propertyFeature, Boolean separator, String RPropertyValue,String RPropertyUnit, String RPropertySpec) {
        this.image = image;
        this.LPropertyValue = LPropertyValue;
        this.LPropertyUnit = LPropertyUnit;
        this.LPropertySpec = LPropertySpec;
        PropertyFeature = propertyFeature;
        this.separator = separator;
        this.RPropertyValue = RPropertyValue;
        this.RPropertySpec = RPropertySpec;
        this.RPropertyUnit = RPropertyUnit;
    }

    public int getImage() {
        return image;
    }

    public String getLPropertyValue() {
        return LPropertyValue;
    }

    public String getLPropertyUnit() {
        return LPropertyUnit;
    }

    public String getLPropertySpec() {
        return LPropertySpec;
    }

    public String getPropertyFeature() {
        return PropertyFeature;
    }

    public Boolean getSeparator() {
        return separator;
    }

    public String getRPropertyValue() {
        return RPropertyValue;
    }

    public void setRPropertyValue(String RPropertyValue) {
        this.RPropertyValue = RPropertyValue;
    }

    public String getRPropertyUnit() {
        return RPropertyUnit;
    }

    public void setRPropertyUnit(String RPropertyUnit) {
        this.RPropertyUnit = RPropertyUnit;
    }

    public String getRPropertySpec() {
        return RPropertySpec;
    }

    public void setRPropertySpec(String RPropertySpec) {
        this.RPropertySpec = RPropertySpec;
    }

}
