/*
 * Groups one category name, CAT, with its list of PhoneDescription_Data entries, PROPS, which is
 * stored by reference.
 */
package com.jalrarel.phonecompare;

import java.util.ArrayList;

public class Entity_PhoneDescription
{
    String CAT;
    ArrayList<PhoneDescription_Data> PROPS;

    public Entity_PhoneDescription()
    {

    }

    public Entity_PhoneDescription(String category, ArrayList<PhoneDescription_Data> data)
    {
        this.CAT = category;
        this.PROPS = data;
    }
}
