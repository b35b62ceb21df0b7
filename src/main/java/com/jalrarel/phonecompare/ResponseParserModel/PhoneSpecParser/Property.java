/*
 * A single name and value pair inside a PhoneSpecParser Spec; both are Strings, read and written
 * only through the accessors.
 */
package com.jalrarel.phonecompare.ResponseParserModel.PhoneSpecParser;

public class Property {
    private String property_name;

    private String property_value;

    public String getPropertyName ()
    {
        return property_name;
    }

    public void setPropertyName (String property_name)
    {
        this.property_name = property_name;
    }

    public String getPropertyValue ()
    {
        return property_value;
    }

    public void setPropertyValue (String property_value)
    {
        this.property_value = property_value;
    }


}
