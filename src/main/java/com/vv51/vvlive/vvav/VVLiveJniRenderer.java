/*
 * Runs one native video renderer on its own thread for a mic slot and reports its start and stop
 * back to Java. start creates the native renderer from the surface and render ID set beforehand,
 * reapplies a stored head picture path, launches a thread that sits in nativeRenderer, and binds
 * the handle into the player with its mic index and clip ratio. stopRenderer reverses this:
 * unbind, stop, join, delete. Native code reports events through jniCallback, which forwards them
 * via a Handler to the registered RenderCallback.
 */
package com.vv51.vvlive.vvav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import java.lang.ref.WeakReference;

public class VVLiveJniRenderer implements Runnable{

	private AVLogger log = new AVLogger(this.getClass().getName());
	/**
	 * Address of the native renderer, 0 when none exists; set in start, freed and reset to 0 in
	 * stopRenderer.
	 */
	private transient long Cptr;
	/**
	 * Held weakly so the renderer does not keep the player alive; once it is collected, start and
	 * stopRenderer skip binding.
	 */
	private WeakReference<VVLivePlayer> m_weekPlayer;
	private Handler.Callback m_handlerCallback;
	private static final int MSG_ON_START = 0;
	private static final int MSG_ON_STOP = 1;
	public Handler m_handler;

	private boolean m_bStarted;
	private Thread m_rendererThread;
	private Surface m_jniRendererSurface;
	private String mHeadPicPath;
	private int mRenderID;
	private int mSurfaceViewID;
	private int m_micindex;
	private boolean mUseHeadPicPath;

	public static interface RenderCallback {
		void onStart();
		void onStop();
	}

	public VVLiveJniRenderer(final VVLivePlayer player, int micindex) {
		
		this.mRenderID = -1;
		this.Cptr = 0;
		this.m_bStarted = false;
		this.mSurfaceViewID = -1;
		this.m_jniRendererSurface = null;
		this.m_rendererThread = null;
		this.mHeadPicPath = null;
		this.m_micindex = micindex;
		this.mUseHeadPicPath = false;
		this.m_handlerCallback = new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg == null) {
					return false;
				}

				// The callback is read when the message is handled, not when it is posted, so
				// events arriving before setCallback are dropped.
				if (VVLiveJniRenderer.this.m_renderCallback == null) {
					return false;
				}
				// Status 0 runs onStart and 1 runs onStop; any other status is ignored. Returning
				// false lets the Handler fall through to its own handleMessage, which does nothing
				// here.
				switch (msg.what) {
				case MSG_ON_START:
					VVLiveJniRenderer.this.m_renderCallback.onStart();
					break;
				case MSG_ON_STOP:
					VVLiveJniRenderer.this.m_renderCallback.onStop();
					break;
				}
				return false;
			}
		};
		this.m_renderCallback = null;
		this.m_weekPlayer = new WeakReference<VVLivePlayer>(player);
		// Deliver render callbacks on the creating thread's looper, else on the main looper
		if (Looper.myLooper() != null)
			this.m_handler = new Handler(Looper.myLooper(), m_handlerCallback);
		else if (Looper.getMainLooper() != null)
			this.m_handler = new Handler(Looper.getMainLooper(), m_handlerCallback);
		else
			this.m_handler = new Handler(m_handlerCallback);
	}
	
	public boolean isStart() {
		return m_bStarted;
	}

	static {
		System.loadLibrary("vvav");
	}

	private static final native long nativeInitJniRenderer(Surface surface, int renderID);
	private final native void nativeRenderer(long cFile, int surfaceViewID);
	private static final native void deletenative(long cFile);
	private native static void nativeStopRenderer(long cFile);
	private native static void nativeSetHeadPicPath(long cFile, String picPath, boolean bUse, int micIdx);
	private native static void nativeSetClipRatio(long cFile, float clipRatio);

	@Override
	public void run() {
		// stopRenderer joins this thread, so it relies on this native call returning once
		// nativeStopRenderer has been issued.
		nativeRenderer(this.Cptr, this.mSurfaceViewID);
	}

	public void jniCallback(int status, int number) {
		new StringBuilder().append("what=").append(status).append(",arg=")
				.append(number);
		// status becomes msg.what and number the boxed msg.obj, so the callback runs on the
		// Handler's looper thread rather than on the calling native thread.
		Message localMessage = this.m_handler.obtainMessage(status, Integer.valueOf(number));
		this.m_handler.sendMessage(localMessage);
	}
	
	private RenderCallback m_renderCallback;

	public void setCallback(RenderCallback callback) {
		this.m_renderCallback = callback;
	}

	public void setHeadPicturePath(String picPath, boolean use) {
		this.mHeadPicPath = picPath;
		this.mUseHeadPicPath = use;
		// Before start there is no handle, so the path is only stored; start reapplies it once the
		// handle exists.
		if (this.Cptr != 0)
			nativeSetHeadPicPath(this.Cptr, this.mHeadPicPath, use, this.m_micindex);
	}

	public void setRenderID(int nRenderID) {
		this.mRenderID = nRenderID;
	}

	public void setRenderSurface(Surface surface) {
		this.m_jniRendererSurface = surface;
	}

	public void setSurfaceViewID(int surfaceViewID) {
		this.mSurfaceViewID = surfaceViewID;
	}

	/**
	 * start and stopRenderer synchronize on this object, so they cannot interleave; calling start
	 * again while started does nothing.
	 */
	public synchronized void start() {
		if (!m_bStarted) {
            // Cptr must be assigned before the head picture is reapplied, otherwise
            // setHeadPicturePath would see 0 and skip the native call.
            Cptr = nativeInitJniRenderer(m_jniRendererSurface, mRenderID);
			if ((this.mHeadPicPath != null)
					&& (!this.mHeadPicPath.isEmpty())) {
				setHeadPicturePath(this.mHeadPicPath, this.mUseHeadPicPath);
			}
			this.m_rendererThread = new Thread(this);
			this.m_rendererThread.setName("JNIRenderThread_" + hashCode());
			this.m_rendererThread.start();
			this.m_bStarted = true;
			VVLivePlayer player = this.m_weekPlayer.get();
			if (player != null) {
				player.BindNativeRender(this.Cptr, this.m_micindex);
				VVLiveJniRenderer.nativeSetClipRatio(this.Cptr, player.getClipRatio(this.m_micindex));
			}
		}
		return;
	}

	public synchronized void stopRenderer() {
		if (!this.m_bStarted)
			return;
		// Unbinding first makes the player drop the handle before it is stopped and freed below.
		VVLivePlayer player = this.m_weekPlayer.get();
		if (player != null)
			player.BindNativeRender(0L, this.m_micindex);
		long addressCptr = this.Cptr;
		if (addressCptr == 0) {
			this.log.error("stopRenderer Cptr is 0");
			return;
		}
		nativeStopRenderer(addressCptr);
		boolean interrupted = false;
		Thread thread = this.m_rendererThread;
		// The join is retried until it succeeds and an interrupt is restored only afterwards, so
		// the handle is never deleted while run may still be inside it.
		while (thread != null) {
			try {
				thread.join();
				thread = null;
			} catch (InterruptedException localInterruptedException) {
				this.log.error(localInterruptedException.getMessage());
				interrupted = true;
			}
		}
		if (interrupted)
			Thread.currentThread().interrupt();
		this.m_rendererThread = null;
		deletenative(this.Cptr);
		this.Cptr = 0L;
		this.m_bStarted = false;
	}

	/**
	 * start and stopRenderer each pass the value current at their own call to BindNativeRender.
	 */
	public void updateMicIndex(int uiden) {
		this.m_micindex = uiden;
	}


}
