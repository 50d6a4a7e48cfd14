/*
 * Drives camera preview rendering through a native render loop. startRender spawns a thread whose
 * run() hands this object and the SurfaceView's Surface to JniHelper.nativeInitJniRenderer, and it
 * blocks the caller on frameLock until onSurfaceChanged, or the end of run, marks the surface
 * ready. Camera frames arrive in previewCallback, which feeds FilterRenderer and requests a native
 * render with a millisecond timestamp. The on* methods issue GLES20 calls and so need the thread's
 * current GL context. onDrawToTexture runs the filter and then the PipRender pass, and onDrawFrame
 * draws a texture into the viewport. Camera switches and view resizes started on other threads
 * reach that context only through pendingTasks under taskLock and through the pending view size
 * fields.
 */
package com.vv51.messageav.vvav;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceView;

import com.vv51.messageav.vvav.config.AVConfig;
import com.vv51.mvbox.vvfilters.PipRender;

import camera.CameraHelper;
import camera.FilterRenderer;

import gles.TextureUtil;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import render.GlRenderer;

import logging.Logger;
import util.RenderStatsReceiver;
import util.RenderStatusListener;

public class JniRenderer implements Runnable
{
	/**
	 * True from startRender until run finishes or stopRender returns; startRender uses it to
	 * ignore a second start.
	 */
	private boolean running = false;
	private Thread renderThread = null;
	private SurfaceView surfaceView = null;
	private Activity activity = null;
	private AVConfig config = null;
	private Logger logger = new Logger(getClass().getName());

	private CameraHelper cameraHelper = null;
	private RenderStatusListener statusListener = null;

	/**
	 * -1 means no texture. setUpCamera creates one only in that case, and deleteTexture sets it
	 * back so the next setup creates a fresh one.
	 */
	private int textureId = -1;
	private SurfaceTexture surfaceTexture = null;
	private FilterRenderer filterRenderer = null;
	private GlRenderer viewportAdjuster = null;
	private PipRender pipRender = null;

	/**
	 * Per-frame timings in milliseconds from onDrawToTexture. resetStatistics sets the minimums to
	 * Integer.MAX_VALUE so the first sample always replaces them.
	 */
	private int avgFilterTime;
    private int lastPipTime;
    private int totalPipTime;
    private int maxPipTime;
    private int minPipTime;
    private int avgPipTime;
    private int statisticsCount;
    private int viewWidth;
    private int viewHeight;
    private int imageWidth;
    private int imageHeight;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
	private AVTools avTools = null;
	/**
	 * Guards surfaceReady for the startRender handshake. release() sets it to null, so startRender
	 * must not run after release.
	 */
	private Object frameLock = new Object();
	private boolean surfaceReady = false;
	/**
	 * While true, onDrawToTexture returns -1 without drawing or running queued tasks.
	 */
	private boolean switchingCamera = false;
	private Object taskLock = new Object();
	/**
	 * GL-thread work queued under taskLock; onDrawToTexture runs at most one task per call, oldest
	 * first.
	 */
	private ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Written by setPendingViewSize from any thread and copied into viewWidth/viewHeight by the
     * next onDrawFrame.
     */
    private int pendingViewWidth;
    private int pendingViewHeight;

    private int totalFilterTime;
    private int lastFilterTime;
	private int maxFilterTime;
	private int minFilterTime;





	/**
	 * Returns each buffer to the camera with addCallbackBuffer on both the dropped path and the
	 * delivered path, so it stays queued for later frames. A call with a null buffer or null
	 * camera returns without handing anything back.
	 */
	private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback()
	{
		@Override
		public void onPreviewFrame(byte[] data, Camera camera)
		{
			if (data == null || camera == null)
			{
				return;
			}
			// avTools must be set through setAvTools before preview starts. Frames it rejects skip
			// both filtering and the render request.
			if (!avTools.checkFrameRateOk())
			{
                camera.addCallbackBuffer(data);
				return;
			}
			filterRenderer.feedFrame(data);
			requestRender();

			camera.addCallbackBuffer(data);
		}
	};

    public JniRenderer(Activity activity, SurfaceView surfaceView, AVConfig config)
    {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.config = config;
		cameraHelper = CameraHelper.getInstance(activity);
		cameraHelper.configure(22);
		filterRenderer = new FilterRenderer(this.activity.getApplicationContext(), cameraHelper);
		pipRender = new PipRender(this.activity.getApplicationContext());
    }
    
	private void notifySurfaceReady()
	{
		synchronized (frameLock)
		{
			surfaceReady = true;
			frameLock.notifyAll();
		}
	}

	/**
	 * Opens the camera, creates the texture and SurfaceTexture only if they are absent so later
	 * calls reuse them, starts preview, and copies the resulting sizes into filterRenderer,
	 * pipRender, a new GlRenderer and config. If opening or preview fails, it closes the camera,
	 * posts message 300 and returns false before anything is resized.
	 */
	private boolean setUpCamera()
	{
		if (cameraHelper == null)
		{
			logger.error("null mCameraHelper");
			// Rebuilds the helper from the activity's application context, with the same
			// configuration as the constructor.
			cameraHelper = CameraHelper.getInstance(activity.getApplicationContext());
			cameraHelper.configure(22);
		}

		if (!cameraHelper.open())
		{
			cameraHelper.close();
			AVTools.postStringMessage(300, "open camera failed");
			return false;
		}

		if (-1 == textureId)
		{
			textureId = TextureUtil.createTexture();
		}
		if (surfaceTexture == null)
		{
			surfaceTexture = new SurfaceTexture(textureId);
		}
		try
		{
			cameraHelper.startPreview(surfaceTexture, previewCallback);
		}
		catch (Throwable ex)
		{
			cameraHelper.close();
			AVTools.postStringMessage(300, "start preview failed");
			return false;
		}
		imageWidth = cameraHelper.getWidth();
		imageHeight = cameraHelper.getHeight();
		filterRenderer.setPreviewSize(imageWidth, imageHeight);
        pipRender.setSize(imageWidth, imageHeight);

        logger.debug("setUpCamera mImageWidth:" + imageWidth + ",mImageHeight:" + imageHeight);

		viewportAdjuster = new GlRenderer();
		boolean isFront = cameraHelper.isFrontCamera();
		boolean filp = cameraHelper.isFlipped();
		viewportAdjuster.setCameraInfo(cameraHelper.getOrientation(), filp, isFront);

		// Capture size is stored swapped. A 1280x720 preview gives capture width 720 and height
		// 1280, while the texture size stays 1280x720.
		config.getVideoConfig().setCaptureWidth(cameraHelper.getHeight());
		config.getVideoConfig().setCaptureHeight(cameraHelper.getWidth());
		config.getVideoConfig().setCaptureFrameRate(cameraHelper.getFrameRate());
		config.getPreviewConfig().setFrontCamera(cameraHelper.isFrontCamera());
		config.getPreviewConfig().setTextureWidth(imageWidth);
		config.getPreviewConfig().setTextureHeight(imageHeight);

        // The encoder frame rate is replaced by the camera's only for hardware encoding with the
        // run-time flag set.
        if (config.getVideoConfig().isHardEncode() && config.getRunTimeConfig().isMediaCodecFrameRateMustEqualWithCamera())
        {
            config.getVideoConfig().setVideoFrameRate(cameraHelper.getFrameRate());
        }
		return true;
	}

	/**
	 * Folds the last frame's timings into min, max and running totals. Averages use integer
	 * division: filter times 3, 4 and 4 ms give a total of 11 over a count of 3, so the average is
	 * 3. lastPipTime is not cleared per frame, so a frame without a pip pass counts the previous
	 * pip time again.
	 */
	private void updateStatistics()
	{
		if (lastFilterTime < minFilterTime)
		{
			minFilterTime = lastFilterTime;
		}
		if (lastFilterTime > maxFilterTime)
		{
			maxFilterTime = lastFilterTime;
		}
		if (lastPipTime < minPipTime)
		{
			minPipTime = lastPipTime;
		}
		if (lastPipTime > maxPipTime)
		{
			maxPipTime = lastPipTime;
		}
		statisticsCount++;
		totalFilterTime += lastFilterTime;
		totalPipTime += lastPipTime;
		avgFilterTime = totalFilterTime / statisticsCount;
		avgPipTime = totalPipTime / statisticsCount;
	}

	/**
	 * Not synchronized itself; every caller holds taskLock.
	 */
	private void queueTask(Runnable execTask)
	{
		pendingTasks.add(execTask);
	}

	private void adjustViewPort(int viewWidth, int viewHeight)
	{
		viewportAdjuster.adjust(viewWidth, viewHeight, imageWidth, imageHeight, true);
		logger.debug(String.format("adjustViewPort view:(%d,%d),img:(%d,%d), (%d*%d)",
						this.viewWidth, this.viewHeight,
						imageWidth, imageHeight,
						viewWidth, viewHeight));
	}

    /**
     * Re-runs the viewport adjustment only when the pending size differs, so calling it every
     * frame costs nothing while the size is unchanged.
     */
    private void applyPendingViewSize()
    {
        if (pendingViewWidth != viewWidth || pendingViewHeight != viewHeight)
        {
            viewWidth = pendingViewWidth;
            viewHeight = pendingViewHeight;
            adjustViewPort(viewWidth, viewHeight);
        }
    }

    private void deleteTexture()
	{
		if (textureId != -1)
		{
			TextureUtil.deleteTexture(textureId);
		}
		textureId = -1;
	}

	private void resetStatistics()
	{
		avgFilterTime = 0;
		lastPipTime = 0;
		totalPipTime = 0;
		maxPipTime = 0;
		minPipTime = Integer.MAX_VALUE;
		avgPipTime = 0;
		statisticsCount = 0;
		lastFilterTime = 0;
		totalFilterTime = 0;
		maxFilterTime = 0;
		minFilterTime = Integer.MAX_VALUE;
	}

	/**
	 * Compares the cached preview size with the helper's current size. switchCamera2 uses it after
	 * switching to decide whether GL resources must be rebuilt.
	 */
	private boolean isPreviewSizeChanged()
	{
		return imageWidth != cameraHelper.getWidth()
						|| imageHeight != cameraHelper.getHeight();
	}

    public void setPendingViewSize(int viewWidth, int viewHeight)
    {
        this.pendingViewWidth = viewWidth;
        this.pendingViewHeight = viewHeight;
    }

	/**
	 * Drops every reference and releases the camera, filter and pip objects without stopping the
	 * thread, so call it only after stopRender has returned.
	 */
	public void release()
	{
		if (cameraHelper != null)
		{
			cameraHelper.release();
			cameraHelper = null;
		}

		activity = null;
		renderThread = null;
		surfaceView = null;
		config = null;

		statusListener = null;
		surfaceTexture = null;
		if (filterRenderer != null)
		{
			filterRenderer.release();
			filterRenderer = null;
		}

		if (pipRender != null)
		{
			pipRender.clearContext();
			pipRender = null;
		}

        viewportAdjuster = null;
        vertexBuffer = null;
        textureBuffer = null;
		avTools = null;
		frameLock = null;
	}

	/**
	 * The timestamp is wall-clock milliseconds at the moment the frame was fed.
	 */
	public void requestRender()
	{
		JniHelper.nativeRequestRender(System.currentTimeMillis());
	}

	public void setAvTools(AVTools avTools)
	{
		this.avTools = avTools;
	}

	public void setStatusListener(RenderStatusListener statusListener)
	{
		this.statusListener = statusListener;
	}

	public void setFilterIntensity(int type, float intensity)
	{
		filterRenderer.setIntensity(type, intensity);
	}

    public void setPipOverlay(int movieWidth, int movieHeight, String filePath)
    {
        pipRender.setChromaKeyBlend(movieWidth, movieHeight, filePath);
    }

    public void setPipLayer(int borderType)
    {
        pipRender.setChromaKeyBlendIntensity(borderType);
    }

    public void setFilterEnabled(boolean isEnable)
	{
		filterRenderer.setEnabled(isEnable);
	}

	public void setPipEnabled(boolean isEnable)
	{
		pipRender.setEnableColorKey(isEnable);
	}

	public void setBeautifyEnabled(boolean isEnable)
	{
		filterRenderer.setBeautify(isEnable);
	}

	public void setPipMirror(boolean isEnable)
	{
		pipRender.setEnableMask(isEnable);
	}

	public void setFilterLevel(float lvl)
	{
		filterRenderer.setLevel(lvl);
	}

	public void setFilterName(String name)
	{
		filterRenderer.setName(name);
	}

	public void setPipType(int materialType)
	{
		pipRender.setMaskIntensity(materialType);
	}

	/**
	 * Keeps config and the native side in step; switchCamera2 calls it again with the stored flag
	 * after each switch.
	 */
	public void setMirror5(boolean enable)
	{
		config.getVideoConfig().setMirror(enable);
		JniHelper.nativeSetMirror(enable);
	}

    public void setReverseMaskIntensity(int materialType)
    {
        pipRender.setReverseMaskIntensity(materialType);
    }

    public void setSurfaceView(SurfaceView surfaceView)
	{
		this.surfaceView = surfaceView;
	}

	public void setPipX(float x)
	{
		pipRender.setTransformDx(x);
	}

	public void setPipY(float y)
	{
		pipRender.setTransformDy(y);
	}

	public void setPipScale(float value)
	{
		pipRender.setTransformScale(value);
	}

	/**
	 * Blocks the caller until the render thread signals surfaceReady, either from onSurfaceChanged
	 * or after the native call in run returns first; an interrupt ends the wait early and is
	 * swallowed. surfaceReady is cleared before the thread starts, so a true value left from a
	 * previous run cannot skip the wait.
	 */
	public void startRender()
	{
		if (running)
		{
			return;
		}
		running = true;
		surfaceReady = false;
		renderThread = new Thread(this);
		renderThread.setName("JNIRenderThread");
		renderThread.start();
		synchronized (frameLock)
		{
			if (!surfaceReady)
			{
				try
				{
					frameLock.wait();
				}
				catch (InterruptedException ignore)
				{

				}
			}
		}
	}

	/**
	 * Asks the native loop to stop and joins the thread, so the teardown at the end of run has
	 * finished before this returns.
	 */
	public void stopRender()
	{
		if (!running)
		{
			return;
		}
		JniHelper.nativeStopRenderer();
		try
		{
			renderThread.join();
		}
		catch (InterruptedException e)
		{
			logger.error(e.getMessage());
		}
		running = false;
	}

	/**
	 * Switches the camera on the calling thread and queues the GL work for the render thread: a
	 * resize task when the preview size changed, then a frame-buffer rebuild. switchingCamera
	 * holds off onDrawToTexture until the switch completes. Each queued task then uses up one
	 * call, which returns -1, so one frame is skipped, or two when the size changed.
	 */
	public void switchCamera2()
	{
		switchingCamera = true;
		logger.debug(String.format("test_preview : switchCamera(%d, %s)",
						Thread.currentThread().getId(), Thread.currentThread().getName()));
		synchronized (taskLock)
		{
			cameraHelper.switchCamera();
			if (isPreviewSizeChanged())
			{
				queueTask(new Runnable()
				{

					@Override
					public void run()
					{
						// Runs on the GL thread and re-reads the size from the helper, because the
						// fields still hold the previous camera's size.
						imageWidth = cameraHelper.getWidth();
						imageHeight = cameraHelper.getHeight();
						filterRenderer.setPreviewSize(imageWidth, imageHeight);

                        filterRenderer.releaseTextures();
                        filterRenderer.createFrameBuffers();

						/* 修改 view port */
						if (viewportAdjuster != null)
						{
							viewportAdjuster.setImageSize(imageWidth, imageHeight);
							adjustViewPort(viewWidth, viewHeight);
						}

                        pipRender.resize(imageWidth, imageHeight);

						JniHelper.nativeRecreateClipDraw(imageWidth,imageHeight,imageWidth,imageHeight);
					}
				});
			}
		}

		if (filterRenderer != null)
		{
			synchronized (taskLock)
			{
				queueTask(new Runnable()
				{
					@Override
					public void run()
					{
						filterRenderer.createFrameBuffers();
					}
				});
			}
		}

		try
		{
			// Preview restarts on the same SurfaceTexture. A failure is only logged and posted as
			// message 300, and the rest of the switch still runs.
			cameraHelper.startPreview(surfaceTexture, previewCallback);
		}
		catch (IOException e)
		{
			logger.error("switchCamera startPreview failed: " + e.getMessage());
			AVTools.postStringMessage(300, "start preview failed");
		}

		config.getPreviewConfig().setFrontCamera(cameraHelper.isFrontCamera());

		if (viewportAdjuster != null)
		{
			viewportAdjuster.setCameraInfo(cameraHelper.getOrientation(),
				cameraHelper.isFlipped(), cameraHelper.isFrontCamera());
		}

		// Re-sends the stored mirror flag so the native side receives it again for the new camera.
		setMirror5(config.getVideoConfig().isMirror());
		switchingCamera = false;
	}

	/**
	 * Teardown order: close the camera, free the filter's GL objects and programs, stop pip
	 * rendering, delete the camera texture, then release the viewport renderer and the
	 * SurfaceTexture. run() calls this when the camera is still open after the native call
	 * returns.
	 */
	public void onDrawFinished()
	{
		logger.debug("onDrawFinished");
		cameraHelper.close();
		if (filterRenderer != null)
		{
			filterRenderer.releaseTextures();
            filterRenderer.createFrameBuffers();
            filterRenderer.releaseFrameBuffers();
			filterRenderer.releasePrograms();
		}

		pipRender.stopRender();
		releaseRenderer();

		if (viewportAdjuster != null)
		{
            viewportAdjuster.release();
		}
		if (surfaceTexture != null)
		{
			surfaceTexture.release();
		}

		logger.debug("deleteTextured.....");
		surfaceTexture = null;
	}

	public void onDrawFrame(int textureId)
	{
        // Applies any size set through setPendingViewSize before sizing the viewport, so resizes
        // from other threads take effect here.
        applyPendingViewSize();
		GLES20.glViewport(0, 0, viewWidth, viewHeight);
		viewportAdjuster.draw(textureId);
		avTools.notifyStopped();
	}

	/**
	 * Returns -1 while a camera switch is in progress or when the call is spent on one queued
	 * task. Otherwise it returns the filter output, replaced by the pip output when that is
	 * positive. For example, filter texture 5 with a pip result of 0 returns 5, and a filter
	 * result of 0 or less skips pip and is returned as it is.
	 */
	public int onDrawToTexture()
	{
		synchronized (taskLock)
		{
			if (switchingCamera)
			{
				return -1;
			}

			if (!pendingTasks.isEmpty())
			{
				Runnable task = pendingTasks.remove(0);
				if (task != null)
				{
					task.run();
				}
				return -1;
			}
		}

		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

		long t1 = System.currentTimeMillis();
		// Filter time covers only drawFrame, measured as a wall-clock difference in milliseconds.
		int outputTextureId = filterRenderer.drawFrame(viewportAdjuster);
		long t2 = System.currentTimeMillis();
		lastFilterTime = (int) (t2 - t1);

		if (outputTextureId > 0)
		{
			long t21 = System.currentTimeMillis();
			int picOutTextureId = pipRender.draw(outputTextureId, imageWidth, imageHeight);
			long t3 = System.currentTimeMillis();
			lastPipTime = (int) (t3 - t21);
			if (picOutTextureId > 0)
			{
				outputTextureId = picOutTextureId;
			}
		}
		updateStatistics();
		return outputTextureId;
	}

	public boolean onSurfaceChanged(int w, int h)
	{
		logger.debug(String.format("xxxx_test : onSurfaceChanged, w:%d, h:%d", w, h));

		// Sets both the current and pending sizes, so the next onDrawFrame does not adjust the
		// viewport a second time.
		this.viewWidth = w;
		this.viewHeight = h;

        this.pendingViewWidth = w;
        this.pendingViewHeight = h;

		// viewportAdjuster exists only after a successful setUpCamera, so this relies on
		// onSurfaceCreated having returned true.
		adjustViewPort(w, h);
		viewportAdjuster.setImageSize(imageWidth, imageHeight);
		notifySurfaceReady();
		return true;
	}

	public boolean onSurfaceCreated()
	{
		logger.debug("xxxx_test : onSurfaceCreated");

		// Camera setup comes first so the preview size is known before the filter programs and
		// textures are created.
		if (!setUpCamera())
		{
			return false;
		}

		filterRenderer.initPrograms();
		filterRenderer.initTextures();
		pipRender.startRender();
		return true;
	}

	private void onRelease()
	{
	}

	protected void releaseRenderer()
	{
		logger.debug("delete textures");
		deleteTexture();
		if (filterRenderer != null)
		{
			filterRenderer.releaseTextures();
		}
		onRelease();
	}

	/**
	 * Body of the render thread. stopRender stops the native call through nativeStopRenderer and
	 * then joins this thread. If the surface never became ready, this still signals so startRender
	 * does not wait forever, and an open camera is torn down here.
	 */
	@Override
	public void run()
	{
		resetStatistics();
		Surface surface = surfaceView.getHolder().getSurface();
		JniHelper.nativeInitJniRenderer(this, surface, activity.getApplicationContext());
		if (!surfaceReady)
		{
			notifySurfaceReady();
		}

		if (cameraHelper != null && cameraHelper.isOpened())
		{
			onDrawFinished();
		}
		surfaceView = null;
		running = false;
	}

	public CameraHelper getCameraHelper()
	{
		return cameraHelper;
	}

	public FilterRenderer getFilterRenderer()
	{
		return filterRenderer;
	}


	/**
	 * Copies the current min, max and average timings to the receiver and then resets them, so
	 * each report covers the frames since the previous one. With no frames drawn since the reset,
	 * it reports minimums of Integer.MAX_VALUE and zeros elsewhere.
	 */
	public void reportStatistics(RenderStatsReceiver receiver)
	{
		if (receiver == null)
		{
			return;
		}
		receiver.setMaxFilterTime(maxFilterTime);
		receiver.setMinFilterTime(minFilterTime);
		receiver.setAvgFilterTime(avgFilterTime);

		receiver.setMaxPipTime(maxPipTime);
		receiver.setMinPipTime(minPipTime);
		receiver.setAvgPipTime(avgPipTime);
		resetStatistics();
	}

    public boolean isRunning()
    {
        return running;
    }
}
