/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.jalrarel.phonecompare;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.jalrarel.phonecompare.permission.C2D_MESSAGE";
	}
}
