/*
 * Loads the vvimage native library once and creates a native filter handle through JNILib,
 * starting with no image, filter type -1 and intensity 100.
 */
package com.vv51.vvlive.vvimage;

import android.content.Context;

public class VVImageFilters {
	private boolean ready = false;
	static {
		System.loadLibrary("vvimage");
	}
	private transient long nativeHandle;
	private String imagePath;
	private int filterType;
	private int filterIntensity;

	public VVImageFilters(Context context) {
		JNILib.setContext(context);
		nativeHandle = JNILib.createVVImageFilters();
		imagePath = null;
		filterType = -1;
		filterIntensity = 100;
	}

}
