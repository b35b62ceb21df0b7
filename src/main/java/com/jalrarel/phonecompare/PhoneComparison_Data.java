/*
 * Plain holder for one row: a PROPN string, two value strings, one per side, and an int image.
 */
package com.jalrarel.phonecompare;

public class PhoneComparison_Data {

    String PROPN;
    String value1;
    String value2;
    int image;

    public PhoneComparison_Data(String PROPN, String value1, String value2, int image) {
        this.PROPN = PROPN;
        this.value1 = value1;
        this.value2 = value2;
        this.image = image;
    }
}
