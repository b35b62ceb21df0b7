package com.jalrarel.phonecompare.Pojo;

/**
 * A yes/no feature of a phone. property_value holds the text "true" or "false" (or nothing), not a
 * boolean.
 */
public class Horizontal_properties {

	private String property_name;

	private String property_value;

	public String getProperty_name() {
		return property_name;
	}

	public String getProperty_value() {
		return property_value;
	}
}
