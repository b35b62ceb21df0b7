/*
 * Plain holder for a PROPN and PROPV string pair; the no-argument constructor leaves both null.
 */
package com.jalrarel.phonecompare;

public class PhoneDescription_Data {

    String PROPN;
    String PROPV;

    public PhoneDescription_Data() {

    }

    public PhoneDescription_Data(String PROPN, String PROPV) {
        this.PROPN = PROPN;
        this.PROPV = PROPV;
    }
}
