/*
 * Holds one named property with its value, unit and point, all as strings with plain getters and
 * setters and no validation.
 */
package com.jalrarel.phonecompare.Pojo;

public class Vertical_properties {

	private String property_point;

	private String property_value;

	private String property_name;

	private String property_unit;

	public String getProperty_point() {
		return property_point;
	}

	public void setProperty_point(String property_point) {
		this.property_point = property_point;
	}

	public String getProperty_value() {
		return property_value;
	}

	public void setProperty_value(String property_value) {
		this.property_value = property_value;
	}

	public String getProperty_name() {
		return property_name;
	}

	public void setProperty_name(String property_name) {
		this.property_name = property_name;
	}

	public String getProperty_unit() {
		return property_unit;
	}

	public void setProperty_unit(String property_unit) {
		this.property_unit = property_unit;
	}

	@Override
	public String toString() {
		// Prints all four fields under a generic ClassPojo label rather than the class name; null
		// fields print as null.
		return "ClassPojo [property_point = " + property_point + ", property_value = " + property_value + ", property_name = " + property_name + ", property_unit = " + property_unit + "]";
	}
}
