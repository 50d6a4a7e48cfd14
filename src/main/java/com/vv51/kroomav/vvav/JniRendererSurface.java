/*
 * A SurfaceView whose every constructor, after superclass setup, makes the view focusable,
 * including in touch mode, and asks for focus; it also declares a logger and static EGL context,
 * surface and display fields.
 */
package com.vv51.kroomav.vvav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import logging.Logger;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class JniRendererSurface extends SurfaceView {
	
	private static Logger logger = new Logger(JniRendererSurface.class.getName());
	
    private static EGLContext eglContext = null;
    private static EGLSurface eglSurface = null;
    private static EGLDisplay eglDisplay = null;
    
    public JniRendererSurface(Context context) {
		super(context);
		setupFocus(context);
	}

	/**
	 * Shared by all three constructors so focus setup is the same for each.
	 */
	private void setupFocus(Context context) {
		setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
	}

    public JniRendererSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocus(context);
    }

    public JniRendererSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFocus(context);
    }

}
