/*
 * Two color constants, both the same eight-digit hex ARGB string.
 */
package com.valvirel.utils;

public class KKTheme {

	final public static String STATUSBAR_COLOR = "#ff0099cc" ;  
	final public static String ACTIONBAR_COLOR = "#ff0099cc";

}
