/*
 * Generated holder for the app's MAPS_RECEIVE custom permission name.
 */
package com.fennonex.rings;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE="lib.ui.permission.MAPS_RECEIVE";
	}
}
