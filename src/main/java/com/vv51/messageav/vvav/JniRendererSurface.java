/*
 * SurfaceView used as the camera preview target. Its context-only and attribute-set constructors
 * make it focusable, including in touch mode, and request focus.
 */
package com.vv51.messageav.vvav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import logging.Logger;

public class JniRendererSurface extends SurfaceView
{

	private static Logger logger = new Logger(JniRendererSurface.class.getName());
	private static EGLContext eglContext = null;
	private static EGLSurface eglSurface = null;
	private static EGLDisplay eglDisplay = null;
	private void initFocus(Context context)
	{
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
	}

	/**
	 * Unlike the other two constructors, this one leaves the focus settings untouched.
	 */
	public JniRendererSurface(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public JniRendererSurface(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFocus(context);
	}

	public JniRendererSurface(Context context)
	{
		super(context);
		initFocus(context);
	}
}
