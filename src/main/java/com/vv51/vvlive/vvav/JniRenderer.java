/*
 * Runs a render thread around a native render loop and feeds it, per frame, a texture from one of
 * three sources: the camera, a still background picture, or nothing in local-video mode. The still
 * picture can be animated or blurred. startRenderer starts a thread whose run() enters
 * nativeInitJniRenderer with this object. The public onSurfaceCreated, onSurfaceChanged,
 * onDrawToTexture, onDrawFrame and onDrawFinished hooks each branch on the same two mode checks,
 * isVideoPreviewEnabled and m_avTools.isLocalVideoMode. Camera frames reach RenderEngine through
 * the preview callback, which then calls requestRender. Changes made from other threads (camera
 * switch, preview resize, new picture) are queued as Runnables in m_taskQueue and run on the
 * render thread the next time a texture is requested. startRenderer blocks its caller until
 * markSurfaceReady is called.
 */
package com.vv51.vvlive.vvav;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.vv51.mvbox.vvfilters.PipRender;
import com.vv51.vvlive.vvav.config.AVConfig;

import camera.CameraHelper;
import effect.RenderEngine;
import render.GlRenderer;
import gles.TextureUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class JniRenderer implements Runnable
{
    /**
     * Fired on the render thread. onRenderStart runs before the native loop starts and onRenderEnd
     * after it returns. onTextureSizeChanged runs each time the output image size is recomputed:
     * in setUpCamera, genPictureTexture, initPlaceholderSurface and onCameraSizeChanged.
     */
    public interface RenderListener
    {
        void onRenderEnd();

        void onTextureSizeChanged();

        void onRenderStart();
    }
    
    /**
     * Guards startRenderer and stopRenderer against repeated calls. It is set true before the
     * render thread starts and cleared both at the end of run() and at the end of stopRenderer.
     */
    private boolean m_bDrawing = false;
    
    private Thread m_renderThread = null;
    
    private SurfaceView m_surfaceView = null;
    private AVConfig m_avConfig = null;
    
    private AVLogger m_log = new AVLogger(getClass().getName());
    
    private CameraHelper m_cameraHelper = null;
    private FrameListener m_frameListener = null;
    /**
     * Text of the last camera open or preview failure. setUpCamera posts it with message code 300.
     * startPreviewWithRetry resets it to empty on success.
     */
    private String m_errMsg = "";
    
    RenderListener m_renderListener = null;
    
    /**
     * -1 means no camera texture exists. setUpCamera creates it lazily and builds m_surface on it,
     * and releaseTexture deletes it and resets it to -1.
     */
    private int m_textureId = -1;
    private SurfaceTexture m_surface = null;
    
    /**
     * Size of the image handed to the engines. Depending on the mode it is the camera preview size
     * (possibly reduced by updateImageSize), the decoded picture size, the configured video size
     * in multi-mai audio mode, or the placeholder size.
     */
    private int m_videoWidth = 0;
    private int m_videoHeight = 0;
    
    /**
     * Set by updateImageSize when the camera delivers a size different from the previous one.
     * switchCamera reads it through isSizeChanged and clears it once it has queued the resize
     * task.
     */
    private boolean bIsPreviewSizeChanged = false;
    
    private RenderEngine m_renderEngine = null;

    private GlRenderer m_glRenderer = null;
    
    private PipRender m_pipRenderer = null;
    
    private AVTools m_avTools = null;
    
    private Activity m_activity = null;
    
    /**
     * Handshake for startRenderer. The caller waits on m_sfLock until m_bSurfaceReady is set by
     * markSurfaceReady, which is called from onSurfaceChanged on success or from the end of run().
     */
    private Object m_sfLock = new Object();
    private boolean m_bSurfaceReady = false;
    
    // 是否正在切换摄像头，切换中不处理视频帧
    private boolean m_bSwitchingCamera = false;
    /**
     * Held while switching cameras and while the video path takes a task from m_taskQueue.
     * nextVideoTexture therefore never runs a queued task halfway through a switch.
     */
    private Object m_cameraCtrllock = new Object();
    /**
     * FIFO of work that must run on the render thread. Each call to nextVideoTexture,
     * nextPictureTexture or nextBlurredTexture removes and runs at most one task.
     */
    private ArrayList<Runnable> m_taskQueue = new ArrayList<Runnable>();
    
    /**
     * When video preview is off, this chooses between the blurred-background path (true) and the
     * plain or animated picture path (false) in onDrawToTexture.
     */
    private boolean multiMaiAudio = false;

    /**
     * Vertical placement factor passed to GlRenderer.adjust. It only takes effect the next time
     * adjustViewPort or onSurfaceChangedDirect runs.
     */
    private float videoYPercent = 0.0f;

    // 视频预览view的size变化
    private int m_viewWidth;
    /**
     * m_viewWidth and m_viewHeight are the size currently used for glViewport. previewWidth and
     * previewHeight hold a size requested through setPreviewSize, which notifyPreviewSizeChanged
     * applies at the next draw.
     */
    private int m_viewHeight;
    private int previewWidth;
    private int previewHeight;

    private final static int DEFAULT_VIEW_WIDTH = 360;
    private final static int DEFAULT_VIEW_HEIGHT = 640;

    /**
     * Serializes changeCameraPreviewSize, so two resize requests cannot restart the preview at the
     * same time.
     */
    private final Object mSizeLock = new Object();


    public void setVideoYPercent(float percent) {
        videoYPercent = percent;
    }

    //图片动画
    private int m_picAnimWidth;
    private int m_picAnimHeight;
    /**
     * Size of the last loaded animation frame, which updatePictureAnimTexture also publishes to
     * the preview config. m_picAnimPos keeps the last position also passed to
     * nativeSetAnimationPosition.
     */
    private int m_picAnimPos;//动画出现的位置
    
    // 耗时相关参数
    private int mFrameCostMax, mFrameCostMin, mFrameCostSum, mFrameCostAvg, mFrameCostMs;
    /**
     * The clip counters mirror the frame counters. Both Min fields start at Integer.MAX_VALUE so
     * the first sample always replaces them, and Ms holds the latest single sample in
     * milliseconds.
     */
    private int mClipCostMax, mClipCostMin, mClipCostSum, mClipCostAvg, mClipCostMs;
    /**
     * mFrameState and mFrameFlag start as 0xFFFFFFFF (-1) until a video frame is rendered.
     * mFrameCount is the divisor for both averages and for getRenderFps.
     */
    private int mFrameState, mFrameFlag, mFrameCount;
    
    
    /**
     * Optional sink for capture dimensions. When it is null every update to it is skipped.
     */
    private UploadInfo m_uploadInfo;
    
    public void setStatsCollector(UploadInfo info)
    {
        m_uploadInfo = info;
    }
    
    /**
     * Runs at the start of every draw and applies a size passed to setPreviewSize. For example,
     * with the view at 1080x1920 and setPreviewSize(720,1280) pending, the next frame switches the
     * viewport to 720x1280, tells native code, and refits the image. When the sizes already match,
     * nothing happens.
     */
    private void notifyPreviewSizeChanged()
    {
        if (previewWidth != m_viewWidth || previewHeight != m_viewHeight)
        {
            m_viewWidth = previewWidth;
            m_viewHeight = previewHeight;
            JniHelper.nativeJniRendererPreviewSizeChanged(m_viewWidth, m_viewHeight);
            adjustViewPort();
        }
    }
    
    private void notifyPictureSizeChanged(int width, int height)
    {
        // The first picture is skipped because the size is still 0x0. Native code is told only
        // when both dimensions differ: going from 720x1280 to 720x960 sends nothing, because the
        // width is unchanged.
        if ( m_videoWidth != 0 && m_videoHeight != 0 )
        {
            if ( m_videoWidth != width && m_videoHeight != height )
            {
                JniHelper.nativePictureSizeChanged(width, height);
            }
        }
    }
    
    /**
     * Deletes the camera texture, if any, and marks it as absent so setUpCamera creates a new one
     * next time.
     */
    private void releaseTexture()
    {
        // 注销纹理
        if ( m_textureId != -1 )
        {
            TextureUtil.deleteTexture(m_textureId);
        }
        m_textureId = -1;
    }
    
    /**
     * Deletes the picture, blur and animation textures while the GL context is current. Each id is
     * reset to -1 so the next load treats it as new.
     */
    private void releaseDecodeResources()
    {
        int[] _tmpTexId;
        if ( m_picTexId != -1 )
        {
            _tmpTexId = new int[1];
            _tmpTexId[0] = m_picTexId;
            TextureUtil.deleteTexture(_tmpTexId[0]);
        }
        m_picTexId = -1;
        if ( m_blurTexId != -1 )
        {
            _tmpTexId = new int[1];
            _tmpTexId[0] = m_blurTexId;
            TextureUtil.deleteTexture(_tmpTexId[0]);
        }
        m_blurTexId = -1;
        //图片动画纹理
        if ( m_picAnimTexId != -1 )
        {
            _tmpTexId = new int[1];
            _tmpTexId[0] = m_picAnimTexId;
            TextureUtil.deleteTexture(_tmpTexId[0]);
        }
        m_picAnimTexId = -1;
    }
    
    /**
     * Loads the background picture into m_picTexId and sends a feedback record to m_avTools. The
     * first feedback argument is 1 when the built-in asset replaced the user picture. The result
     * code is 0 for success or an empty path, and 1 when decoding fails and the asset is used. An
     * exception first sets 2, but the null bitmap that follows overwrites it with 1. The method
     * returns false only when the fallback asset cannot be loaded either.
     */
    private boolean genPictureTexture()
    {
        m_log.info("zhangsan:"+ m_picPath);

        Bitmap _bmp = null;
        String _errMsg = "";
        int _ret = 0;

        boolean _localBg = false;
        // 解码图片
        if ( !TextUtils.isEmpty(m_picPath) )
        {
            BufferedInputStream in = null;
            try
            {
                in = new BufferedInputStream(new FileInputStream(m_picPath));
                _bmp = BitmapFactory.decodeStream(in);
            }catch (Exception e)
            {
                m_log.error("zhangsan:error"+ e.getMessage());
                _ret = 2;
                _errMsg = e.getMessage();
            } finally
            {
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        m_log.error(e.getMessage());
                        _errMsg = e.getMessage();
                    }
                }
            }

            // 释放旧的模糊纹理
            if ( m_blurTexId != -1 )
            {
                // The previous blur texture is dropped before any fallback. A successfully decoded
                // user picture therefore leaves m_blurTexId at -1.
                TextureUtil.deleteTexture(m_blurTexId);
                m_blurTexId = -1;
            }

            if (_bmp == null)//解码失败,使用默认背景
            {
                // Fallback: the bundled default background becomes the picture, and a second
                // bundled image becomes the blur texture used by nextBlurredTexture.
                _bmp = TextureUtil.loadAssetBitmap(m_activity, "live_audio_union_default.png");
                Bitmap ybmp = TextureUtil.loadAssetBitmap(m_activity, "login_head_live.png");
                if (null != ybmp)
                {
                    m_blurTexId = TextureUtil.loadTexture(ybmp,m_blurTexId,true);
                }

                m_log.error("genPictureTexture error. use default bg. ");
                //打上标志说明没有用用户的背景
                _localBg = true;
                _ret = 1;
            }
        }
        else//没有设置路径,使用默认背景
        {
            _bmp = TextureUtil.loadAssetBitmap(m_activity, "live_audio_union_default.png");
            Bitmap ybmp = TextureUtil.loadAssetBitmap(m_activity, "login_head_live.png");
            if (null != ybmp)
            {
                m_blurTexId = TextureUtil.loadTexture(ybmp,m_blurTexId,true);
            }

            //打上标志说明没有用用户的背景(没有设置背景)
            _localBg = true;
        }


        if (_bmp == null)
        {
            m_log.error("decode picture failed, pic:" + m_picPath);
            // 反馈错误
            m_avTools.notifyFeedback(_localBg ? 1 : 0, -1, m_picPath, "decode picture failed, pic.");
            return false;
        }
        // 图像大小改变时通知
        boolean _multiMai = m_avConfig.getPreviewConfig().getisMultiMaiAudio();
        // The comparison uses the previous m_videoWidth and m_videoHeight, so it must come before
        // they are overwritten below. In multi-mai audio mode the configured video size is
        // compared instead of the bitmap size, and applyVideoSize then replaces the bitmap size as
        // well.
        notifyPictureSizeChanged(_multiMai ? m_avConfig.getVideoConfig().getVideoWidth() : _bmp.getWidth(),
            _multiMai ? m_avConfig.getVideoConfig().getVideoHeight() : _bmp.getHeight());
        m_videoWidth = _bmp.getWidth();
        m_videoHeight = _bmp.getHeight();
        if (m_avConfig.getPreviewConfig().getisMultiMaiAudio())
        {
            applyVideoSize();//多麦使用logic传来的视频宽高
        }

        // 生成纹理
        m_picTexId = TextureUtil.loadTexture(_bmp, m_picTexId, true);
        // 反馈结果
        m_avTools.notifyFeedback(_localBg ? 1 : 0, _ret, m_picPath, _errMsg);
        
        if (m_renderListener != null)
        {
            m_renderListener.onTextureSizeChanged();
        }

        return true;
    }

    public boolean isMultiMaiRoom()
    {
        return m_avConfig.getPreviewConfig().isMultiMaiRoom();
    }

    /**
     * Treats two ratios as equal when they differ by less than 0.0001. For example, 640/360 and
     * 1280/720 are both 1.7778 and match, while 1.0 and 1.7778 do not.
     */
    private boolean isApproximatelyEqual(double a, double b)
    {
        double diff = a - b;
        if(diff < 1.0E-4D && diff > -1.0E-4D)
            return true;
        else
            return false;
    }
    
    /**
     * Takes the image size from the video config and ignores the camera and the picture.
     */
    private void applyVideoSize() 
    {
        m_videoHeight = m_avConfig.getVideoConfig().getVideoHeight();
        m_videoWidth = m_avConfig.getVideoConfig().getVideoWidth();
    }
    
    /**
     * Sets m_videoWidth and m_videoHeight from the camera preview size. In a multi-mai room it
     * reduces them to the configured input size, but only when that size is strictly smaller in
     * both dimensions and has the same aspect ratio. Example: camera 1280x720 with input 640x360
     * gives 640x360, while input 720x720 keeps 1280x720. The raw camera size is saved in
     * m_cameraWidth and m_cameraHeight for the preview callback.
     */
    private void updateImageSize()
    {
        // The change flag can only be raised once a previous height exists, so the first camera
        // setup never marks a size change.
        if (m_videoHeight > 0 && m_videoHeight > 0)
        {
            if ( m_videoWidth != m_cameraHelper.getPreviewWidth() ||
                m_videoHeight != m_cameraHelper.getPreviewHeight() )
            {
                bIsPreviewSizeChanged = true;
            }
        }
        
        // 更新渲染的宽高
        m_videoWidth = m_cameraHelper.getPreviewWidth();
        m_videoHeight = m_cameraHelper.getPreviewHeight();

        int _setWidth = 0;
        int _setHeight = 0;
        if ( isMultiMaiRoom() )
        {
            _setWidth = m_avConfig.getPreviewConfig().getPreview_inPutSTWidth();
            _setHeight = m_avConfig.getPreviewConfig().getPreview_inPutSTHeight();

            if ( _setWidth != 0 && _setHeight != 0 )
            {
                // 其他比例均采用裁剪的方式
                if ( _setWidth < m_videoWidth &&
                    _setHeight < m_videoHeight )
                {
                    if ( isApproximatelyEqual( (float)_setWidth / (float)_setHeight,
                            (float)m_videoWidth / (float)m_videoHeight ) )
                    {
                        if ( m_videoWidth != _setWidth )
                        {
                            // 更新上麦的宽高
                            m_videoWidth = _setWidth;
                            m_videoHeight = _setHeight;
                        }
                    }
                }
            }
        }
        // 记录相机的宽高
        m_cameraWidth = m_cameraHelper.getPreviewWidth();
        m_cameraHeight = m_cameraHelper.getPreviewHeight();
    }

    /**
     * Only records the size; notifyPreviewSizeChanged applies it on the render thread at the next
     * drawn frame.
     */
    public void setPreviewSize(int w,int h)
    {
        previewWidth = w;
        previewHeight = h;
    }

    public void requestRender()
    {
        // Passes the current wall-clock time in milliseconds to native code with each render
        // request.
        JniHelper.nativeRequestRender(System.currentTimeMillis());
    }

    public void setAVTools(AVTools tools)
    {
        m_avTools = tools;
    }
    
    /**
     * Only builds the helpers and starts the sticker thread; rendering begins with startRenderer.
     * The CameraHelper comes from getInstance on the activity.
     */
    public JniRenderer(Activity activity, SurfaceView surfaceView, AVConfig config, String fxPath)
    {
        m_activity = activity;
        m_surfaceView = surfaceView;
        m_avConfig = config;

        m_cameraHelper = CameraHelper.getInstance(activity);
        
        m_renderEngine = new RenderEngine(m_activity.getApplicationContext(), m_cameraHelper, fxPath);
        
        m_pipRenderer = new PipRender(m_activity.getApplicationContext());

        initHandlerThread();
    }
    
    protected HandlerThread handlerThread;
    protected Handler handler;

    /**
     * Sticker changes are applied on a separate HandlerThread, so the render thread is not blocked
     * by them.
     */
    private void initHandlerThread()
    {
        handlerThread = new HandlerThread("ChangeStickerManagerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper())
        {

            @Override
            public void handleMessage(Message msg) 
            {
                switch (msg.what) 
                {
                case UPDATESTICKER:
                    // A sticker message that arrives while a camera switch is in progress is
                    // dropped, not retried.
                    if ( !m_bSwitchingCamera &&
                        msg.what == UPDATESTICKER )
                    {
                        String path = (String) msg.obj;
                        int stickerId = msg.arg1;
                        if (m_renderEngine != null)
                        {
                            m_renderEngine.updateSticker(path, stickerId);
                        }
                    }
                    
                    break;
                default:
                    break;
                }
            }
        };
    }
    
    final static int UPDATESTICKER = 1001;
    public void updateSticker(String path, int stickerId)
    {
        // Removing pending messages first means a burst of calls applies only the latest path and
        // id that has not yet been handled.
        handler.removeMessages(UPDATESTICKER);
        Message msg = handler.obtainMessage(UPDATESTICKER);
        msg.obj = path;
        msg.arg1 = stickerId;
        handler.sendMessage(msg);
    }
    
    /**
     * Resets the cost statistics and restarts the fps window. run() calls it at start, and
     * reportStats calls it after each report.
     */
    private void initialStatsData()
    {
        mFrameCostMax = 0;
        mFrameCostMin = Integer.MAX_VALUE;
        mFrameCostSum = 0;
        mFrameCostAvg = 0;
        mFrameCostMs = 0;
        
        mClipCostMax = 0;
        mClipCostMin = Integer.MAX_VALUE;
        mClipCostSum = 0;
        mClipCostAvg = 0;
        mClipCostMs = 0;
        
        mFrameCount = 0;
        mFrameState = 0xFFFFFFFF;
        mFrameFlag = 0xFFFFFFFF;
        mStatsStartTime = System.currentTimeMillis();
    }

    private long mStatsStartTime;

    /** Frames drawn per second since the stats last restarted. */
    public int getRenderFps()
    {
        // Counts only video frames, because updateFrameStats is called from nextVideoTexture
        // alone. Example: 300 frames over 12000 ms gives 300*1000/12000 = 25. An elapsed time of
        // zero or less returns 0.
        long elapsed = System.currentTimeMillis() - mStatsStartTime;
        return elapsed <= 0 ? 0 : (int) (mFrameCount * 1000L / elapsed);
    }

    /** The camera's preview frame rate. */
    public int getCaptureFps()
    {
        return m_cameraHelper == null ? 0 : m_cameraHelper.getPreviewFrameRate();
    }
    
    private boolean setUpCamera()
    {
        // Sets up the camera in this order: pick the preview mode, open with retries, create the
        // texture and SurfaceTexture, start the preview with retries, then derive the sizes and
        // publish them. Either failure closes the camera and posts code 300 with m_errMsg.
        if (m_cameraHelper == null)
        {
            m_log.error("null mCameraHelper");
            m_cameraHelper = CameraHelper.getInstance(m_activity);
        }

        // The mode comes from getPreviewSizeMode, and multi-mai rooms also request the configured
        // input size, so both must be set before openCameraWithRetry.
        m_cameraHelper.setPreviewSizeMode(getPreviewSizeMode());
        if (isMultiMaiRoom())
        {
            // 主播上麦，设置采集的宽高
            m_cameraHelper.setPreviewSize(m_avConfig.getPreviewConfig().getPreview_inPutSTWidth(),
                m_avConfig.getPreviewConfig().getPreview_inPutSTHeight());
        }

        // 打开摄像头失败则退出
        if (!openCameraWithRetry()) 
        {
            m_cameraHelper.closeCamera();
            AVTools.sendStringMessageNoArgs(300, m_errMsg);
            return false;
        }

        // 设置纹理
        if (-1 == m_textureId)
        {
            m_textureId = TextureUtil.createTexture();
        }
        if (m_surface == null)
        {
            m_surface = new SurfaceTexture(m_textureId);
        }
        
        // 设置预览
        if (!startPreviewWithRetry()) 
        {
            m_cameraHelper.closeCamera();
            AVTools.sendStringMessageNoArgs(300, m_errMsg);
            return false;
        }

        // 更新宽高
        updateImageSize();
        m_renderEngine.setImageSize(m_videoWidth, m_videoHeight);
        
        // 计算视频宽高
        float _videoRatioW = (float)m_avConfig.getVideoConfig().getVideoWidth() 
            / (float)m_avConfig.getVideoConfig().getVideoHeight();
        float _videoRatioH = (float)m_avConfig.getVideoConfig().getVideoHeight() 
            / (float)m_avConfig.getVideoConfig().getVideoWidth();
        // Derives the output texture size by keeping the shorter side and applying the video
        // config's aspect ratio. Example: config 720x1280 (ratio 0.5625) with a 1280x720 camera
        // image gives a height of 720 and a width of (int)(720*0.5625) = 405. A 720x1280 image
        // gives 720 by (int)(720*1.7778) = 1280.
        if ( m_videoWidth > m_videoHeight )
        {
            m_textureHeight = m_videoHeight;
            m_textureWidth = (int)( (float)m_videoHeight * _videoRatioW );
        }
        else
        {
            m_textureWidth = m_videoWidth;
            m_textureHeight = (int)( (float)m_videoWidth * _videoRatioH );
        }
        
        m_pipRenderer.setSize( m_videoWidth, m_videoHeight );

        m_log.debug("setUpCamera mImageWidth:" + m_videoWidth + ",mImageHeight:" + m_videoHeight);
        
        m_glRenderer = new GlRenderer();
        boolean _isFrontCamera = m_cameraHelper.isFrontCamera();
        m_glRenderer.setCameraInfo(m_cameraHelper.getOrientation(),
            m_cameraHelper.needFlip(),
            _isFrontCamera);

        m_glRenderer.setMirror(m_avConfig.getVideoConfig().isMirror());
        
        // Capture width and height are stored swapped relative to the preview size. A 1280x720
        // preview is recorded as 720x1280 capture, both here and in m_uploadInfo.
        m_avConfig.getVideoConfig().setCaptureWidth(m_cameraHelper.getPreviewHeight());
        m_avConfig.getVideoConfig().setCaptureHeight(m_cameraHelper.getPreviewWidth());
        m_avConfig.getVideoConfig().setCaptureFrameRate(m_cameraHelper.getPreviewFrameRate());
        
        m_avConfig.getPreviewConfig().setFrontCamera(m_cameraHelper.isFrontCamera());

        m_avConfig.getPreviewConfig().setTextureWidth(m_videoWidth);
        m_avConfig.getPreviewConfig().setTextureHeight(m_videoHeight);
        
        if ( m_uploadInfo != null)
        {
            m_uploadInfo.setCaptureWidth(m_cameraHelper.getPreviewHeight());
            m_uploadInfo.setCaptureHeight(m_cameraHelper.getPreviewWidth());
        }
        
        // With hardware encoding and the runtime rule enabled, the encoder frame rate is
        // overwritten with the camera's rate.
        if ( m_avConfig.getVideoConfig().isHardEncode() &&
            m_avConfig.getRunTimeConfig().isMediaCodecFrameRateMustEqualWithCamera() )
        {
            // 摄像头帧率与编码帧率相同
            m_avConfig.getVideoConfig().setVideoFrameRate(m_cameraHelper.getPreviewFrameRate());
        }

        if (m_renderListener != null)
        {
            m_renderListener.onTextureSizeChanged();
        }

        return true; 
    }

    /**
     * Sets m_bSwitchingCamera first so that nextVideoTexture returns -1 and sticker updates are
     * dropped while it runs. Under m_cameraCtrllock it switches the camera, recomputes the sizes
     * and, if they changed, queues the GL-side resize for the render thread. The preview is then
     * restarted outside the lock, the config and renderer are refreshed, and the flag is cleared
     * at the end.
     */
    public void switchCamera()
    {
        m_bSwitchingCamera = true;
        
        m_log.debug(String.format("test_preview : switchCamera(%d, %s)", Thread.currentThread().getId(), Thread.currentThread().getName()));
        
        synchronized (m_cameraCtrllock)
        {
            // 切换摄像头中不处理视频帧
            m_cameraHelper.switchCamera();
            
            updateImageSize();

            if ( isSizeChanged() )
            {
                bIsPreviewSizeChanged = false;
                // The resize touches GlRenderer, PipRender and native texture sizes, so it is
                // queued for the render thread instead of running on the caller's thread.
                queueTask(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        updateTextureSize();
                        m_renderEngine.setImageSize(m_videoWidth, m_videoHeight);
                        
                        if ( m_glRenderer != null)
                        {
                            m_glRenderer.setImageSize(m_textureWidth, m_textureHeight);
                            adjustViewPort();
                        }

                        m_pipRenderer.resize(m_videoWidth, m_videoHeight);

                        JniHelper.nativeSetTextureWidthHeight(m_textureWidth, m_textureHeight);
                    }
                    
                });
            }
        }
        
        try
        {
            // An IOException from restarting preview posts code 300. The rest of the state is
            // still updated.
            m_cameraHelper.startPreview(m_surface, m_previewCallback);
        }
        catch (IOException e)
        {
            AVTools.sendStringMessageNoArgs(300, Log.getStackTraceString(e));
        }

        m_avConfig.getPreviewConfig().setFrontCamera(m_cameraHelper.isFrontCamera());
        
        m_avConfig.getVideoConfig().setCaptureWidth(m_cameraHelper.getPreviewHeight());
        m_avConfig.getVideoConfig().setCaptureHeight(m_cameraHelper.getPreviewWidth());

        if (m_uploadInfo != null)
        {
            m_uploadInfo.setCaptureWidth(m_cameraHelper.getPreviewHeight());
            m_uploadInfo.setCaptureHeight(m_cameraHelper.getPreviewWidth());
        }
        
        if (m_glRenderer != null)
        {
            m_glRenderer.setCameraInfo(m_cameraHelper.getOrientation(), m_cameraHelper.needFlip(), m_cameraHelper.isFrontCamera());
        }

        setMirror(m_avConfig.getVideoConfig().isMirror());
        
        m_bSwitchingCamera = false;
    }
    
    
    /**
     * 释放资源
     */
    public void release()
    {
        // Drops every collaborator and stops the sticker thread. The render thread, preview
        // callback and on* hooks dereference m_avConfig, m_avTools and m_cameraHelper, so
        // stopRenderer should have finished first.
        if (m_cameraHelper != null)
        {
            m_cameraHelper.release();
            m_cameraHelper = null;
        }
        m_activity = null;
        m_renderThread = null;
        m_surfaceView = null;
        m_avConfig = null;
        m_frameListener = null;

        m_surface = null;

        if (m_renderEngine != null)
        {
            m_renderEngine.destroy();
            m_renderEngine = null;
        }

        if (handlerThread != null)
        {
            handlerThread.quit();
            handlerThread = null;
        }
        
        if ( m_pipRenderer != null )
        {
            m_pipRenderer.clearContext();
            m_pipRenderer = null;
        }
        
      
        m_glRenderer = null;
        m_avTools = null;

        // With m_sfLock null, a later startRenderer would fail on its synchronized block, so this
        // instance cannot be restarted.
        m_sfLock = null;

        picUpdateThread = null;

    }
    
    protected void deleteTextures()
    {
        m_log.debug("delete textures");
        releaseTexture();
        onDeleteTextures();
    }
    
    /**
     * Empty hook; deleteTextures calls it after the camera texture has been released.
     */
    private void onDeleteTextures()
    {

    }
    
    /**
     * Three attempts with 100 ms pauses, so about 300 ms of sleeping at most before setUpCamera
     * gives up.
     */
    static final int MAX_RETRY_TIME = 3;

    /**
     * An interrupt during a pause ends the retries at once. On failure the helper's error text is
     * stored for the code-300 message.
     */
    private boolean openCameraWithRetry()
    {
        for (int i = 0; i < MAX_RETRY_TIME; i++) {
            if (m_cameraHelper.openCamera()) {
                return true;
            } else {
                m_log.warn(String.format("open camera failed, retrying... %d times", i+1));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        m_errMsg = m_cameraHelper.getErrorMessage();
        return false;
    }

    /**
     * Catches any Throwable, including errors, and keeps only the stack trace of the last failed
     * attempt in m_errMsg.
     */
    private boolean startPreviewWithRetry()
    {
        for (int i = 0; i < MAX_RETRY_TIME; i++) {
            try{
                m_cameraHelper.startPreview(m_surface, m_previewCallback);
                m_errMsg = "";
                return true;
            }catch (Throwable ex) {
                m_errMsg = Log.getStackTraceString(ex);
                m_log.warn(String.format("start preview failed, retrying... %d times", i+1));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        return false;
    }
    
    public void setRenderListener(RenderListener listener)
    {
        m_renderListener = listener;
    }
    
    public void startRenderer()
    {
        // A second call while drawing returns at once and does not block.
        if (m_bDrawing)
        {// 已在渲染
            return;
        }

        // Copies the preview config into fields before the render thread starts, so later config
        // edits need the matching setters to take effect.
        if (m_avConfig.getPreviewConfig().getisMultiMaiAudio())
        {
            multiMaiAudio = true;
            applyVideoSize();//多麦使用logic传来的视频宽高
        }
        else
        {
            multiMaiAudio = false;
        }
        setPicHeadWidth(m_avConfig.getPreviewConfig().getMultiMaiHeadWidth());
        videoYPercent = m_avConfig.getPreviewConfig().getVideoYPercentage();
        m_bDrawing = true;
        // Reset under no lock, but before the thread starts, and checked inside m_sfLock below. A
        // markSurfaceReady that comes early is still seen, so the wait cannot miss it.
        m_bSurfaceReady = false;
        m_renderThread = new Thread(this);
        m_renderThread.setName("JNIRenderThread");
        m_renderThread.start();
        // Picture and local-video modes need a ticker thread to request frames because no camera
        // callback drives rendering. stopRenderer evaluates the same condition to decide whether
        // to stop it.
        if (!isVideoPreviewEnabled() || m_avTools.isLocalVideoMode())
        {
            //启动图片渲染线程.
            picUpdateRunning = true;
            picUpdateStopped = false;
            picReady = false;

            //图片动画
            m_picPath = m_avConfig.getPreviewConfig().getPicturePath();

            m_addAnimation = m_avConfig.getPreviewConfig().isAddAnimation();
            m_picAnimPos = m_avConfig.getPreviewConfig().getAnimationPosition();
            m_picAnimPattern = m_avConfig.getPreviewConfig().getAnimationFormat();
            m_picAnimCount = m_avConfig.getPreviewConfig().getAnimationCount();


            picUpdateThread = new Thread(picUpdateTask);
            picUpdateThread.start();
        }
        // Blocks the caller until onSurfaceChanged succeeds or run() ends. An interrupt stops the
        // wait without an error.
        synchronized(m_sfLock)
        {
            if (!m_bSurfaceReady) {
                try {
                    m_sfLock.wait();
                } catch (InterruptedException e) {
                    // 被中断时不再等待
                }
            }
        }
    }
    
    public void stopRenderer()
    {
        // Stops in order: picture ticker, then native loop, then the join on the render thread.
        // The call blocks until all have ended.
        if (!m_bDrawing) {
            return;
        }
        m_log.debug("stopRenderer ");
        // 停止渲染
        if (!isVideoPreviewEnabled() || m_avTools.isLocalVideoMode())
        {
            // 停止更新图片
            picUpdateStopped = true;
            synchronized (picUpdateLock)
            {
                picUpdateLock.notifyAll();
            }
            try {
                picUpdateThread.join();
            } catch (InterruptedException e) {
                m_log.error(e.getMessage());
            }
            picUpdateRunning = false;
            picUpdateThread = null;
        }
        JniHelper.nativeStopRenderer();
        // 等待渲染线程结束
        try {
            m_renderThread.join();
        } catch (InterruptedException e) {
            m_log.error(e.getMessage());
        }
        m_bDrawing = false;
    }
    
    public boolean isRunning()
    {
        return m_bDrawing;
    }
    
    protected void releaseSurfaceResources()
    {
        // 关闭相机
        m_cameraHelper.closeCamera();
        // 渲染相关资源
        if ( m_renderEngine != null)
        {
            m_renderEngine.releaseGLResources();
        }
        m_pipRenderer.stopRender();
        deleteTextures();
        
        // 注销GlRenderer
        if ( m_glRenderer != null )
        {
            m_glRenderer.release();
            m_glRenderer = null;
        }
        
        // 注销Surface
        if ( m_surface != null )
        {
            m_surface.release();
        }
        m_log.debug("deleteTextured.....");
        m_surface = null;
    }
    
    /**
     * Picture-mode teardown: frees the picture, blur and animation textures and the GlRenderer.
     */
    protected void releaseDrawResources()
    {
        releaseDecodeResources();

        if ( m_glRenderer != null )
        {
            m_glRenderer.release();
            m_glRenderer = null;
        }
    }
    // 返回视频纹理，-1 表示跳过此帧
    protected int nextVideoTexture()
    {
        // 执行切换摄像头操作中，不处理视频帧
        synchronized (m_cameraCtrllock)
        {
            // A frame is skipped (-1) while a camera switch is in progress. A queued task also
            // consumes the frame, so N queued tasks skip N frames before rendering resumes.
            if (m_bSwitchingCamera) 
            {
                return -1;
            }
            else if (!m_taskQueue.isEmpty())
            {
                // 从等待的任务中取出一个执行
                Runnable _task = m_taskQueue.remove(0);
                if (_task != null)
                {
                    _task.run();
                }
                return -1;
            }
        }
        
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        
        int txTemp = -1;
        long startTime = System.currentTimeMillis();
        // _src[0] holds the engine's output texture id; values of 0 or below are passed through
        // without PiP or clip processing.
        int[] _src = m_renderEngine.render( false );
        mFrameCostMs = (int)( System.currentTimeMillis() - startTime );
        mFrameState = m_renderEngine.getFrameState();
        
        mFrameFlag = m_renderEngine.isFrameProcessed() ? 1 : 0; 
        
        // Each later stage replaces the texture only on success: the PiP result when it is above
        // 0, the clip result when it is not -1. The clip time includes the PiP draw.
        if (_src[0] > 0)
        {
            startTime = System.currentTimeMillis();
            txTemp = m_pipRenderer.draw(_src[0], m_videoWidth, m_videoHeight);
            if (txTemp > 0)
            {
                _src[0] = txTemp;
            }
            txTemp = JniHelper.nativeVideoClip(_src[0]);
            if ( txTemp != -1 )
            {
                _src[0] = txTemp;
            }
            mClipCostMs = (int)( System.currentTimeMillis() - startTime );
        }
        
        // Statistics are updated for every rendered call, including one where the engine returned
        // no texture.
        updateFrameStats();
        
        return _src[0];
    }
    
    // 返回图片纹理，动画绘制失败时返回原纹理
    protected int nextPictureTexture()
    {
        synchronized (queueLock)
        {
            // Unlike the video path, running a queued task here does not skip the frame; the
            // picture is still drawn after it.
            if (!m_taskQueue.isEmpty())
            {
                // 从等待的任务中取出一个执行
                Runnable _task = m_taskQueue.remove(0);
                if (_task != null)
                {
                    _task.run();
                }
            }
        }


        int picTextureId = m_picTexId;
        int txTemp = -1;
        // Without animation the static picture texture is returned as is.
        if (!m_addAnimation) {
            return picTextureId;
        }

        //1.更新		m_picAnimTexId
        //2.渲染动画	m_picTexId , m_picAnimTexId
        updatePictureAnimTexture();


        txTemp = JniHelper.nativePicAnimationDraw(m_picTexId, m_picAnimTexId, m_videoWidth, m_videoHeight);
        // The index advances only when native drawing succeeds and wraps after the last frame.
        // With 12 frames, index 12 becomes 13, which exceeds 12, so it returns to 1.
        if (txTemp > 0)
        {
            picTextureId = txTemp;

            m_picAnimIndex++;
            
            if( m_picAnimIndex > m_picAnimCount)
            {
                m_picAnimIndex = 1;
            }
        }
        
        return picTextureId;
    }

    protected int nextBlurredTexture()
    {
        synchronized (queueLock)
        {
            if (!m_taskQueue.isEmpty())
            {
                // 从等待的任务中取出一个执行
                Runnable _task = m_taskQueue.remove(0);
                if (_task != null)
                {
                    _task.run();
                }
            }
        }
        int picTextureId = m_picTexId;
        // Combines the picture with m_blurTexId in native code and falls back to the plain picture
        // when the result is 0 or below.
        int txTemp = JniHelper.nativePicGaussianBlurDraw(picTextureId, m_blurTexId, m_videoWidth, m_videoHeight);
        if (txTemp > 0) picTextureId = txTemp;
        return picTextureId;
    }
    
    public int onDrawToTexture()
    {
        // Local video mode always returns -1. Otherwise the camera path is used when video is
        // enabled, and the blurred or the picture path is used depending on multiMaiAudio.
        if (m_avTools.isLocalVideoMode()) {
            return -1;
        } else if (isVideoPreviewEnabled()) {
            return nextVideoTexture();
        } else {
            if (multiMaiAudio == true) return nextBlurredTexture();
            else return nextPictureTexture();
        }
    }

    public boolean onSurfaceCreated()
    {
        m_log.debug("xxxx_test : onSurfaceCreated");
        // Local video mode takes the placeholder path whether or not video is enabled. Otherwise
        // video mode opens the camera and picture mode loads the background.
        if (isVideoPreviewEnabled())
        {
            if (m_avTools.isLocalVideoMode()) {
                return initPlaceholderSurface();
            }else {
                return initCameraSurface();
            }
        }
        else
        {
            if (m_avTools.isLocalVideoMode()) {
                return initPlaceholderSurface();
            }else{
                return initPictureSurface();
            }
        }
    }

    /**
     * Sets up only a GlRenderer for an empty frame size. An unset input size (either side 0) falls
     * back to 720x1280, and the capture size reported to m_uploadInfo is 0x0.
     */
    protected boolean initPlaceholderSurface()
    {
        if (m_renderListener != null)
        {
            m_renderListener.onTextureSizeChanged();
        }
        m_glRenderer = new GlRenderer();
        m_videoWidth = m_avConfig.getPreviewConfig().getPreview_inPutSTWidth();
        m_videoHeight = m_avConfig.getPreviewConfig().getPreview_inPutSTHeight();
        if (m_videoWidth == 0 || m_videoHeight == 0)
        {
            // 未设置时使用默认宽高
            m_videoWidth = 720;
            m_videoHeight = 1280;
        }
        m_glRenderer.setCameraInfo(0, true, false);
        m_avConfig.getPreviewConfig().setTextureWidth(m_videoWidth);
        m_avConfig.getPreviewConfig().setTextureHeight(m_videoHeight);
        if (m_uploadInfo != null)
        {
            m_uploadInfo.setCaptureWidth(0);
            m_uploadInfo.setCaptureHeight(0);
        }
        return true;
    }

    protected boolean initCameraSurface()
    {
        // On setup failure the engine and PiP GL resources are not initialised, and
        // onSurfaceCreated returns false.
        if (!setUpCamera())
        {
            return false;
        }
        m_renderEngine.initGLResources();
        m_pipRenderer.startRender();
        return true;
    }

    protected boolean initPictureSurface()
    {
        // picReady is set under the same lock as setPicturePath. A path set before this point is
        // loaded right here, and one set afterwards is queued as a reload.
        synchronized (queueLock)
        {
            genPictureTexture();
            picReady = true;
        }
        updatePictureAnimTexture();
        m_glRenderer = new GlRenderer();
        m_glRenderer.setCameraInfo(0, true, false);
        m_avConfig.getPreviewConfig().setTextureWidth(m_videoWidth);
        m_avConfig.getPreviewConfig().setTextureHeight(m_videoHeight);
        if (m_uploadInfo != null)
        {
            m_uploadInfo.setCaptureWidth(0);
            m_uploadInfo.setCaptureHeight(0);
        }
        return true;
    }

    public boolean onSurfaceChanged(int width, int height)
    {
        m_log.debug(String.format("xxxx_test : onSurfaceChanged, w:%d, h:%d", width, height));
                
        // The view size and the pending preview size are set to the same value, so the next
        // notifyPreviewSizeChanged sees no change.
        m_viewWidth = width;
        m_viewHeight = height;
        previewWidth = width;
        previewHeight = height;
        boolean ret = false;
        if (isVideoPreviewEnabled())
        {
            if ( m_avTools.isLocalVideoMode() ) {
                ret = onSurfaceChangedDirect(width, height);
            } else {
                ret = onPipSurfaceChanged(width, height);
            }
        }
        else
        {
            if (m_avTools.isLocalVideoMode() ) {
                ret = onSurfaceChangedDirect(width, height);
            }else {
                ret = onPreviewSurfaceChanged(width, height);
            }
        }

        // On failure the surface is not marked ready, and startRenderer keeps waiting until run()
        // finishes.
        if (!ret) {
            return ret;
        }
        markSurfaceReady();
        return ret;
    }

    /**
     * Fits the picture size into the view.
     */
    protected boolean onPreviewSurfaceChanged(int width, int height)
    {
        // m_videoWidth, m_videoHeight 为图片资源宽高
        adjustViewPort();
        // 图像变化
        m_glRenderer.setImageSize(m_videoWidth, m_videoHeight);
        return true;
    }

    /**
     * Fits the cropped output texture size, not the raw camera size, into the view.
     */
    protected boolean onPipSurfaceChanged(int width, int height)
    {
        // m_textureWidth, m_textureHeight 为输出纹理宽高
        adjustViewPort();
        // 图像变化
        m_glRenderer.setImageSize(m_textureWidth, m_textureHeight);
        return true;
    }

    /**
     * Fits without the preview-mode choice that adjustViewPort makes, always using m_videoWidth
     * and m_videoHeight.
     */
    protected boolean onSurfaceChangedDirect(int width, int height)
    {
        // m_videoWidth, m_videoHeight 为图片资源宽高
        m_glRenderer.adjust(m_viewWidth, m_viewHeight, m_videoWidth, m_videoHeight, true, videoYPercent);
        // 图像变化
        m_glRenderer.setImageSize(m_videoWidth, m_videoHeight);
        return true;
    }
    
    public void onDrawFinished() 
    {
        m_log.debug("onDrawFinished");
        // Matches the set-up path: local video frees only the GlRenderer, camera mode frees camera
        // and surface resources, and picture mode frees the decoded textures.
        if (m_avTools.isLocalVideoMode())
        {
            if ( m_glRenderer != null )
            {
                m_glRenderer.release();
                m_glRenderer = null;
            }
        }
        else if (isVideoPreviewEnabled())
        {
            releaseSurfaceResources();
        }
        else
        {
            releaseDrawResources();
        }
    }
    
    protected void drawFrame(int textureId)
    {
        // Applies any pending setPreviewSize before setting the viewport, so a resize shows up on
        // this frame.
        notifyPreviewSizeChanged();
        // 指定画布
        GLES20.glViewport(0, 0, m_viewWidth, m_viewHeight);
        
        // 绘制
        m_glRenderer.draw(textureId);
        
        m_avTools.notifyPlaybackEnd();
    }

    protected void drawPipFrame(int textureId)
    {
        notifyPreviewSizeChanged();
        // 指定画布
        GLES20.glViewport(0, 0, m_viewWidth, m_viewHeight);

        // 绘制
        m_glRenderer.draw(textureId);

        m_avTools.notifyPlaybackEnd();
    }

    public void onDrawFrame(int textureId)
    {
        if (isVideoPreviewEnabled())
        {
            drawPipFrame(textureId);
        }
        else
        {
            drawFrame(textureId);
        }
    }
    
    public void setFrameListener(FrameListener listener)
    {
        m_frameListener = listener;
    }

    /**
     * 设置特效强度
     */
    public void setEffectStrength(float progress)
    {
        // Effect setters act on the engine's current effect handle and pass the values through
        // unchecked.
        m_renderEngine.setEffectStrength(m_renderEngine.getEffectHandle(), progress);
    }

    public void setEffectInt(int effectType, int value) {
        m_renderEngine.setEffectInt(m_renderEngine.getEffectHandle(), effectType, value);
    }

    public void setEffectFloat(int effectType, float value) {
        m_renderEngine.setEffectFloat(m_renderEngine.getEffectHandle(), effectType, value);
    }


    public void setEffectPath(String Id)
    {
        m_renderEngine.setEffectPath(m_renderEngine.getEffectHandle(), Id);
    }

    public void attachPipEffects(RenderFilters filters) {
        // Attaches only on the first call per instance; later calls with other filters are
        // ignored.
        if (!m_attached) {
            filters.attach(m_renderEngine, m_pipRenderer);
            m_attached = true;
        }
    }

    public void setPipStyle(int alphaIndex) {
        // These setters hand the argument straight to m_pipRenderer, and the called PipRender
        // method alone decides its effect.
        m_pipRenderer.setMaskIntensity(alphaIndex);
    }

    public void setPipLayout(int layoutType) {
        m_pipRenderer.setReverseMaskIntensity(layoutType);
    }

    public void setPipAlpha(float alphaValue) {
        m_pipRenderer.setTransformDx(alphaValue);
    }

    public void setPipScale(float scaleValue) {
        m_pipRenderer.setTransformDy(scaleValue);
    }

    public void setPipRotation(float rotationValue) {
        m_pipRenderer.setTransformScale(rotationValue);
    }

    public void setPipMirrored(boolean isMirrored) {
        m_pipRenderer.setEnableColorKey(isMirrored);
    }

    public void setPipVisible(boolean isVisible) {
        m_pipRenderer.setEnableMask(isVisible);
    }

    public void setPicHeadWidth(int headWidth) {
        JniHelper.nativeSetPicHeadWidth(headWidth);
    }
    
    private void updateFrameStats()
    {
        // Example: costs of 10, 14 and 12 ms give min 10, max 14, sum 36 and average 36/3 = 12.
        // The averages use integer division, so 10 and 11 average to 10.
        if (mFrameCostMs < mFrameCostMin) mFrameCostMin = mFrameCostMs;
        if (mFrameCostMs > mFrameCostMax) mFrameCostMax = mFrameCostMs;
        
        if (mClipCostMs < mClipCostMin) mClipCostMin = mClipCostMs;
        if (mClipCostMs > mClipCostMax) mClipCostMax = mClipCostMs;
        
        mFrameCount ++;
        mFrameCostSum += mFrameCostMs;
        mClipCostSum += mClipCostMs;
        
        mFrameCostAvg = mFrameCostSum / mFrameCount;
        mClipCostAvg = mClipCostSum / mFrameCount;
    }
    
    public void reportStats(UploadInfo uploadInfo)
    {
        // Each report covers the interval since the previous one, because the counters are reset
        // afterwards. With no frames in between, Min stays at Integer.MAX_VALUE and the state and
        // flag at -1.
        if (uploadInfo == null) return;
        
        uploadInfo.setFrameCostMax(mFrameCostMax);
        uploadInfo.setFrameCostMin(mFrameCostMin);
        uploadInfo.setFrameCostAvg(mFrameCostAvg);
        
        uploadInfo.setClipCostMax(mClipCostMax);
        uploadInfo.setClipCostMin(mClipCostMin);
        uploadInfo.setClipCostAvg(mClipCostAvg);
        
        uploadInfo.setFrameState(mFrameState);
        uploadInfo.setFrameFlag(mFrameFlag);
        
        // 重新采集数据
        initialStatsData();
    }

    private void adjustViewPort()
    {
        // Video preview fits the cropped texture size; other modes fit the image size. The log
        // line always prints m_videoWidth and m_videoHeight.
        int width = m_videoWidth;
        int height = m_videoHeight;
        if (isVideoPreviewEnabled())
        {
            width = m_textureWidth;
            height = m_textureHeight;
        }
        m_glRenderer.adjust(
            m_viewWidth, m_viewHeight,
            width,
            height,
            true, videoYPercent);
        m_log.debug(String.format("adjustViewPort view:(%d,%d),img:(%d,%d)", m_viewWidth, m_viewHeight,
                m_videoWidth, m_videoHeight));
    }

    private boolean isImageSizeDiffersFromCamera()
    {
        // True only when both dimensions differ. For example, camera 1280x720 with image 640x360
        // is true, while 1280x720 with 1280x360 is false.
        return m_videoWidth != m_cameraWidth && m_videoHeight != m_cameraHeight;
    }
    private int getPreviewSizeMode()
    {
        // Chooses the mode code passed to CameraHelper from the input aspect ratio in multi-mai
        // rooms. 720x720 gives 1.0 and returns 102. 640x480 gives 1.3333, within 0.0001 of 4/3,
        // and returns 100. 720x1280 gives 0.5625 and returns 101, and so does 480x640, since 0.75
        // is not 4/3.
        if(isMultiMaiRoom())
        {
            double _ratio = (double) m_avConfig.getPreviewConfig().getPreview_inPutSTWidth() / m_avConfig.getPreviewConfig().getPreview_inPutSTHeight();
            if (isApproximatelyEqual(_ratio, 1.0))
            {
                // 1:1
                return 102;
            }
            else if (isApproximatelyEqual(_ratio, (double) (4.0f / 3.0f)))
            {
                // 4:3
                return 100;
            }
            else
            {
                // 其他比例
                return 101;
            }
        }
        else
        {
            return 4;
        }
    }

    private boolean isVideoPreviewEnabled()
    {
        return m_avConfig.getPreviewConfig().isEnableVideo();
    }

    private int m_cameraWidth;
    private int m_cameraHeight;
    
    /**
     * Camera frames enter the engine here and each accepted frame triggers a render request. Every
     * non-null frame buffer is returned with addCallbackBuffer so the camera can reuse it.
     */
    private Camera.PreviewCallback m_previewCallback = new Camera.PreviewCallback()
    {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera)
        {
            if (data == null || camera == null) {
                return;
            }
            // While m_avTools.isFrameEncoded() is false, the frame is dropped and no render is
            // requested.
            if(!m_avTools.isFrameEncoded()) {
                camera.addCallbackBuffer(data);
                return;
            }
            // When the camera size was reduced in updateImageSize, the frame is scaled to the
            // image size and converted to NV21 first. Each buffer holds w*h*3/2 bytes; 640x360
            // needs 345600 bytes. Two new arrays are allocated per frame, and a 270-degree
            // orientation enables the last flag.
            if (isMultiMaiRoom() && isImageSizeDiffersFromCamera()) {
                // 相机尺寸与输出尺寸不同时先缩放，再转为NV21
                byte[] frame = new byte[m_videoWidth*m_videoHeight*3/2];
                int orientation = m_cameraHelper.getOrientation();
                JniHelper.nativeCompressYUV(
                        data,
                        m_cameraWidth, m_cameraHeight,
                        frame,
                        m_videoWidth, m_videoHeight,
                        0, orientation, orientation == 270);

                byte[] frame1 = new byte[m_videoWidth*m_videoHeight*3/2];
                JniHelper.nativeYuvI420ToNV21(frame, frame1, m_videoWidth, m_videoHeight);

                m_renderEngine.updateFrameData(frame1);
            } else {
                m_renderEngine.updateFrameData(data);
            }
            requestRender();
            camera.addCallbackBuffer(data);
        }
    };
    
    /**
     * Cropped output size derived in setUpCamera and updateTextureSize; GlRenderer and native code
     * use it in video preview mode.
     */
    private int m_textureWidth = 0;
    private int m_textureHeight = 0;
    
    private boolean isSizeChanged()
    {
        return bIsPreviewSizeChanged;
    }
    /**
     * -1 means no texture; releaseDecodeResources deletes these and resets them.
     */
    private int m_picTexId = -1;
    private int m_blurTexId = -1;
    private int m_picAnimTexId = -1;
    /**
     * Index of the animation frame, cycled from 1 to m_picAnimCount by nextPictureTexture and fed
     * to m_picAnimPattern.
     */
    private int m_picAnimIndex = 1; //1~m_picAnimCount
    
    //图片动画的文件名格式
    private String m_picAnimPattern = null;
    //图片动画的帧数
    private int m_picAnimCount = 12;

    private String m_picPath = "";
    private boolean m_addAnimation = false;

    /**
     * picUpdateStopped ends the ticker loop; picUpdateLock is the monitor its timed wait uses.
     */
    private boolean picUpdateStopped;
    private boolean picUpdateRunning;
    private Object picUpdateLock = new Object();

    /**
     * Takes no lock itself: switchCamera and changeCameraPreviewSize queue under m_cameraCtrllock,
     * and setPicturePath queues under queueLock.
     */
    private void queueTask(Runnable task)
    {
        m_taskQueue.add(task);
    }
    
    // 主播上麦，图片背景
    public void setPicturePath(String path)
    {
        // Before the picture surface is set up, only the path is stored and initPictureSurface
        // loads it. After that the reload and viewport refit are queued for the render thread.
        synchronized (queueLock)
        {
            m_picPath = path;
            // 图片纹理已初始化后，才在渲染线程中重新加载
            if (picReady)
            {
                queueTask(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        genPictureTexture();

                        if (m_glRenderer != null)
                        {
                            m_glRenderer.setImageSize(m_videoWidth, m_videoHeight);
                            adjustViewPort();
                        }
                    }
                });
            }
        }
    }

    public boolean focusOnArea(Rect area, Camera.AutoFocusCallback callback)
    {
        // Focus requests return false once the camera helper has been released.
        if (m_cameraHelper != null)
        {
            return m_cameraHelper.focusOnArea(area, callback);
        }
        return false;
    }

    public boolean autoFocus(Camera.AutoFocusCallback callback)
    {
        if (m_cameraHelper != null)
        {
            return m_cameraHelper.autoFocus(callback);
        }
        return false;
    }

    public boolean setCameraZoom(int progress)
    {
        return m_cameraHelper.setZoom(progress);
    }

    public int getCameraRotation()
    {
        return m_cameraHelper.getCameraRotation();
    }

    public boolean isZoomSupported() {
        return m_cameraHelper.isZoomSupported();
    }

    public int getCameraIndex() {
        return m_cameraHelper.getCameraIndex();
    }

    public void setPipImage(int index, int filter, String imagePath) {
        m_pipRenderer.setChromaKeyBlend(index, filter, imagePath);
    }

    public CameraHelper getCameraHelper() {
        return m_cameraHelper;
    }

    private Thread picUpdateThread;
    private Runnable picUpdateTask = new Runnable()
    {

        @Override
        public void run()
        {
            // Requests renders at the video frame rate, or 15 when that is unset or 0 or below;
            // local video mode always uses 25. Example: 15 fps gives 1000/15 = 66 ms between
            // requests, and 25 fps gives 40 ms. The timed wait lets stopRenderer wake it early.
            int pictureFrameRate = m_avConfig.getVideoConfig().getVideoFrameRate();

            // 设置默认的图片帧率
            if(pictureFrameRate <= 0)
            {
                pictureFrameRate = 15;
            }
            int sleepTime = 1000/(m_avTools.isLocalVideoMode()?25:pictureFrameRate);
            while (!picUpdateStopped)
            {
                //请求重新渲染图片。
                requestRender();

                synchronized (picUpdateLock){
                    try {
                        picUpdateLock.wait(sleepTime);
                    } catch (InterruptedException e) {
                        m_log.error("mPicUpdateLock wait got InterruptedException");
                        // An interrupt ends the ticker at once, without waiting for
                        // picUpdateStopped.
                        return;
                    }
                }
            }
        }
    };
    /**
     * Set once initPictureSurface has loaded the picture; it makes setPicturePath queue reloads.
     */
    private boolean picReady;

    public void setPicAnimEnabled(boolean b) {
        m_addAnimation = b;
    }

    /**
     * Used on the next frame. If the index is already past the new count, it wraps to 1 after the
     * next successful draw.
     */
    public void setPicAnimation(String pattern, int count) {
        m_picAnimPattern = pattern;
        m_picAnimCount = count;
    }

    public void setAnimationPosition(int pos) {
        m_picAnimPos = pos;
        // Stores the position locally and passes it to native code at once.
        JniHelper.nativeSetAnimationPosition(pos);
    }

    private Object queueLock = new Object();

    /**
     * Same crop as in setUpCamera, recomputed after the camera size changes.
     */
    private void updateTextureSize()
    {
        float _videoRatioW = (float)m_avConfig.getVideoConfig().getVideoWidth()
            / (float)m_avConfig.getVideoConfig().getVideoHeight();
        float _videoRatioH = (float)m_avConfig.getVideoConfig().getVideoHeight()
            / (float)m_avConfig.getVideoConfig().getVideoWidth();
        if ( m_videoWidth > m_videoHeight )
        {
            m_textureHeight = m_videoHeight;
            m_textureWidth = (int)( (float)m_videoHeight * _videoRatioW );
        }
        else
        {
            m_textureWidth = m_videoWidth;
            m_textureHeight = (int)( (float)m_videoWidth * _videoRatioH );
        }
    }

    /**
     * Runs as a queued task on the render thread after changeCameraPreviewSize. It redoes sizes,
     * engine and PiP sizes, the viewport, published capture info, camera orientation and
     * mirroring, and then notifies the listener.
     */
    private void onCameraSizeChanged() {
        updateImageSize();
        updateTextureSize();
        m_renderEngine.setImageSize(m_videoWidth, m_videoHeight);
        if (m_glRenderer != null) {
            m_glRenderer.setImageSize(m_textureWidth, m_textureHeight);
            adjustViewPort();
        }
        m_pipRenderer.resize(m_videoWidth, m_videoHeight);
        JniHelper.nativeSetTextureWidthHeight(m_textureWidth, m_textureHeight);
        m_avConfig.getPreviewConfig().setFrontCamera(m_cameraHelper.isFrontCamera());
        m_avConfig.getVideoConfig().setCaptureWidth(m_cameraHelper.getPreviewHeight());
        m_avConfig.getVideoConfig().setCaptureHeight(m_cameraHelper.getPreviewWidth());
        if (m_uploadInfo != null)
        {
            m_uploadInfo.setCaptureWidth(m_cameraHelper.getPreviewHeight());
            m_uploadInfo.setCaptureHeight(m_cameraHelper.getPreviewWidth());
        }
        if (m_glRenderer != null)
        {
            m_glRenderer.setCameraInfo(m_cameraHelper.getOrientation(), m_cameraHelper.needFlip(), m_cameraHelper.isFrontCamera());
        }

        setMirror(m_avConfig.getVideoConfig().isMirror());
        if (m_renderListener != null)
            m_renderListener.onTextureSizeChanged();
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        m_surfaceView = surfaceView;
    }

    /**
     * Wakes every caller blocked in startRenderer.
     */
    private void markSurfaceReady() {
        synchronized(m_sfLock)
        {
            m_bSurfaceReady = true;
            m_sfLock.notifyAll();
        }
    }

    /**
     * Writes the flag into the config first, so later camera set-ups pick it up, then applies it
     * to the current GlRenderer, if any, and to native code.
     */
    public void setMirror(boolean b)
    {
        m_avConfig.getVideoConfig().setMirror(b);
        if (m_glRenderer != null)
        {
            m_glRenderer.setMirror(b);
        }
        JniHelper.nativeSetMirror(b);
    }

    public void changeCameraPreviewSize(final int width, final int height)
    {
        m_log.debug("changeCameraPreviewSize width:" + width + " height:" + height);
        synchronized (mSizeLock)
        {
            // Ignored when video preview is disabled. The preview restarts only when the helper
            // accepted the new size, but the size refresh is queued in every case.
            if (!isVideoPreviewEnabled()) return;
            if (m_cameraHelper.changePreviewSize(width, height)) {
                try {
                    m_cameraHelper.startPreview(m_surface, m_previewCallback);
                } catch (Exception e) {
                    m_log.error("camera start preview failed：" + Log.getStackTraceString(e));
                }
            }
            synchronized (m_cameraCtrllock)
            {
                queueTask(() -> onCameraSizeChanged());
            }
        }
    }

    public void startCamera() {
        m_cameraHelper.startCamera();
    }

    public void setMultiMaiAudio(Boolean bool)
    {
        m_log.debug("wangwu setisMultiMaiAudio:"+bool);
        // Overrides the value copied in startRenderer and takes effect on the next
        // onDrawToTexture.
        multiMaiAudio = bool;
    }

    public void setFilterType(int type)
    {
        m_pipRenderer.setChromaKeyBlendIntensity(type);
    }

    private boolean updatePictureAnimTexture()
    {
        // Without a pattern no animation frame is loaded. The pattern is formatted with the index,
        // so a pattern holding %d with index 3 yields that name with 3.
        if (m_picAnimPattern == null)
        {
            return false;
        }
        String picname = String.format(m_picAnimPattern, m_picAnimIndex);
        Bitmap bmp = TextureUtil.loadAssetBitmap(m_activity, picname);
        if (bmp == null) {
            m_log.error("decode picture failed, pic:updatePictureAnimTexture");
            return false;
        }
        m_picAnimWidth = bmp.getWidth();
        m_picAnimHeight = bmp.getHeight();
        m_avConfig.getPreviewConfig().setPicAnimationWidth(m_picAnimWidth);
        m_avConfig.getPreviewConfig().setPicAnimationHeight(m_picAnimHeight);

        m_picAnimTexId = TextureUtil.loadTexture(bmp, m_picAnimTexId, true);
        return true;
    }

    @Override
    public void run()
    {
        // Render thread body. The statistics reset comes first so that the fps window starts with
        // the session.
        initialStatsData();
        if (m_renderListener != null)
        {
            m_renderListener.onRenderStart();
        }

        // The native call spans the whole render session. onRenderEnd and cleanup follow its
        // return, and stopRenderer joins this thread after nativeStopRenderer.
        JniHelper.nativeInitJniRenderer(this, m_surfaceView.getHolder().getSurface(), m_activity.getApplicationContext());

        if (m_renderListener != null)
        {
            m_renderListener.onRenderEnd();
        }

        // Cleanup here runs in picture and local video modes, and in camera mode only when the
        // camera is still open.
        if (!isVideoPreviewEnabled() || m_avTools.isLocalVideoMode()
            || (m_cameraHelper != null && m_cameraHelper.isOpened()))
            onDrawFinished();
        
        // Releases startRenderer's caller even when no surface change ever succeeded.
        if (!m_bSurfaceReady)
        {
            markSurfaceReady();
        }
        
        m_bDrawing = false;
    }

    /**
     * Set by attachPipEffects so filters are attached at most once.
     */
    private boolean m_attached = false;
}
