package com.jalrarel.phonecompare.Pojo;

/**
 * Pairs a property name with an id as public fields, both null until assigned.
 */
public class HeaderModel {
    public String propertyName = null;
    public String id = null;
}
