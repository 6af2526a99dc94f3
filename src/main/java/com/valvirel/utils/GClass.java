/*
 * Application subclass keeping a boolean flag, initially true, and a Bundle stored by putBundle
 * for getBundle, which returns null until set.
 */
package com.valvirel.utils;

import android.app.Application;
import android.os.Bundle;

public class GClass extends Application {
	
	/**
	 * Static, so setBoolean on any instance changes getBoolean's result.
	 */
	static boolean value=true;

	public static boolean getBoolean() {
		return value;
	}

	public int getID() {
		return 99769543;
	}

	public void setBoolean(boolean b) {
		value=b;
	}

	private Bundle bundle;

	public void putBundle(Bundle bundle) {
		this.bundle=bundle;

	}

	public Bundle getBundle(){

		if(this.bundle != null)
			return bundle;
		else
			return null;

	}
}
