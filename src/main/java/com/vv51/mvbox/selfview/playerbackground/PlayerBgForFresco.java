/*
 * Shows a rotating slideshow of background pictures above a downscaled, rounded-corner backdrop
 * image. initData resets the state, advances m_iTaskId and posts download and animation messages
 * to m_Handler. The Handler callback acts only while the window is visible. It walks the URL list
 * one entry per second through startDownload. Every 6 seconds it calls startAnimation, which loads
 * the next successfully loaded URL into the animation factory's top view. m_iTaskId tags
 * asynchronous work, so backdrop results and animation ticks from an older data set are dropped,
 * and closeBackgroundPic stops the loop and hides the picture views.
 */
package com.vv51.mvbox.selfview.playerbackground;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.concurrent.ThreadName$Record;
import com.vv51.mvbox.util.BitmapCornerUtil;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import schedulers.SchedulerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import imageload.ImageLoadCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import threads.NamedThreadFactory;

/**
 * Fresco 版本的播放器背景
 */
public class PlayerBgForFresco extends RelativeLayout implements IPlayerBackground {

    /**
     * Default width for initData(List), which then runs in CUSTOM resolution mode with width 720
     * and height 0.
     */
    public static final int PLAY_COVER_SIZE = 720;

    /**
     * Message codes dispatched by m_HandlerCallback; animation messages carry a task id, download
     * messages a list index, success messages a URL.
     */
    private final int MSG_START_ANIMATION = 0;
    private final int MSG_DOWNLOAD_IMAGE_SUCCESS = 1;
    private final int MSG_DOWNLOAD_IMAGE = 2;

    private final Logger log = Logger.getLogger(getClass());

    /**
     * Last window visibility; the handler ignores every message unless this equals VISIBLE, which
     * is 0 and so also the value before the first visibility callback.
     */
    private int mVisibility;
    /**
     * Holds the bottom view first and the top view second, in that order, for
     * PlayerBackgroundAnimationFactoryImp.
     */
    private ImageContentView[] m_ivAnimationViews;
    private ImageView m_ivBlurImage;
    private ImageView m_ivTranslucentBackground;
    /**
     * Default glass drawable captured at inflation and restored whenever no backdrop bitmap can be
     * produced.
     */
    private Drawable m_DrawableBackground;
    private OnAnimationListener m_OnAnimationListener;
    private FrameLayout m_rlViewContainer;
    private FrameLayout m_flImageviews;

    /**
     * Current URLs with the original first entry rotated to the end by initData.
     */
    private List<String> m_lstPictureUrls = new ArrayList<>();

    private Handler m_Handler;

    /**
     * Volatile because createBlurImage reads it on an executor thread while initData changes it on
     * the main thread.
     */
    private volatile int m_iTaskId=0;

    /**
     * Set only by initData for a non-empty list and cleared by closeBackgroundPic; it gates
     * downloads, animation ticks and success messages.
     */
    private boolean m_bShowingBackgroundPic = false;
    /**
     * Next index into mDownSuccessUrls for startAnimation, kept within the list size by a modulo.
     */
    private int m_iPosition=0;
    private List<String> mDownSuccessUrls = new ArrayList<>();
    /**
     * Runs createBlurImage off the main thread; init lets its core thread exit after 60 idle
     * seconds.
     */
    private final ThreadPoolExecutor m_Executor=new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),new NamedThreadFactory(ThreadName$Record.PLAYER_BG_FRESCO));
    private PlayerBackgroundAnimationFactory m_AnimationFactory;
    /**
     * Chosen by initData: CUSTOM with mWidth and mHeight when a nonzero width is given, otherwise
     * ORG_IMG.
     */
    private PictureSizeFormatUtil.PictureResolution mPictureResolution = PictureSizeFormatUtil.PictureResolution.ORG_IMG;
    private int mWidth = 0;
    private int mHeight = 0;


    public PlayerBgForFresco(Context context) {
        super(context);
        init(context);
    }

    public PlayerBgForFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerBgForFresco(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerBgForFresco(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 准备好需要处理的数据
     * @param bitmap 要处理的数据
     * @return 成功返回创建好的数据，失败返回null
     */
    private Bitmap createBlurImage(int iTaskId,Bitmap bitmap) {
        // A task id from before the latest initData means the list has changed, so the work is
        // skipped.
        if(iTaskId!=m_iTaskId){
            return null;
        }

        try {
            // Shrinks the bitmap to 50 by 50; any failure yields null, which setBlurImage turns
            // into the default drawable.
            return BitmapUtil.scale(bitmap,50,50,false);
        } catch (Exception e) {
            log.error(Logger.getStackTrace(e));
            return null;
        }
    }

    /**
     * 创建一个新的TaskId
     * 将Integer.MAX+1的值变为0，确保数字不为负
     */
    private int createNewId(int iTaskId){
        // Example: 2147483646 becomes 2147483647 % 2147483647 = 0, so the counter wraps before it
        // reaches Integer.MAX_VALUE.
        return (iTaskId+1)%Integer.MAX_VALUE;
    }

    private void init(Context context) {
        initView();
        initUtils();
        m_Executor.allowCoreThreadTimeOut(true);
    }

    private void initUtils() {
        // Without an explicit Looper the Handler binds to the looper of the thread constructing
        // the view, so all message handling runs there.
        m_Handler = new Handler(m_HandlerCallback);
    }

    private void initView() {
        // R.id.rl_imageviews is looked up twice below, so m_flImageviews and m_rlViewContainer are
        // the same view.
        View.inflate(getContext(), R.layout.item_fresco_playerbackground, this);
        m_flImageviews = (FrameLayout) findViewById(R.id.rl_imageviews);
        ImageContentView sv2 = (ImageContentView) findViewById(R.id.sv_player_background_bottom);
        ImageContentView sv1 = (ImageContentView) findViewById(R.id.sv_player_background_top);
        sv2.setOnLoadCallback(mFrescoLoadCallBack);
        sv1.setOnLoadCallback(mFrescoLoadCallBack);
        m_ivAnimationViews = new ImageContentView[]{sv2, sv1};

        m_rlViewContainer = (FrameLayout) findViewById(R.id.rl_imageviews);

        m_ivBlurImage = (ImageView) findViewById(R.id.iv_ground_glass_background);
        m_ivTranslucentBackground = (ImageView) findViewById(R.id.iv_translucence_background);
        // The default drawable is installed before it is captured, so m_DrawableBackground holds
        // it for later fallbacks.
        DrawableUtils.setImageDrawable(getContext(), m_ivBlurImage, R.drawable.default_glass_bg);
        m_DrawableBackground = m_ivBlurImage.getDrawable();
    }

    /**
     * 背景颜色是否一致
     */
    private boolean isSameBackgroundColor(int backgroundColor) {
        // The last applied color is kept as a view tag; for example, a second call with the same
        // color skips setBackgroundColor.
        Object tag = m_flImageviews.getTag(R.id.rl_imageviews);
        return tag != null && (Integer) tag == backgroundColor;
    }

    /**
     * 将头数据放到尾部
     */
    private void orderHeadDataToFoot(){
        // Example: [A, B, C] becomes [B, C, A]; remove(Object) drops the first equal entry, which
        // is index 0, and initData calls this only on a non-empty list.
        String headUrl = m_lstPictureUrls.get(0);
        m_lstPictureUrls.remove(headUrl);
        m_lstPictureUrls.add(headUrl);
    }

    /**
     * 在主线程中设置数据
     * @param iTaskId 任务编号
     * @param bitmap  相关数据
     */
    private void setBlurImage(int iTaskId, Bitmap bitmap) {
        // Discards a backdrop computed for an earlier data set so it cannot overwrite the current
        // one.
        if(iTaskId!=m_iTaskId){
            return;
        }

        log.debug("bitmap == null ? : " + (bitmap == null));
        if (bitmap != null) {
            m_ivBlurImage.setImageBitmap(bitmap);
        } else {
            if (m_DrawableBackground != null) {
                m_ivBlurImage.setImageDrawable(m_DrawableBackground);
            }
        }
    }

    /**
     * Replaces the view's shared mFrescoLoadCallBack with callbacks that do nothing, so
     * mOnLoadImageListener stops hearing about this view.
     */
    private void setImageLoadCallback(final String url, ImageContentView imageView) {
        imageView.setOnLoadCallback(new ImageLoadCallback() {
            @Override
            public void onImageSet(Object o) {
            }

            @Override
            public void onImageSet(Object o, Object o1) {
            }

            @Override
            public void onLoadFail(Object o) {
            }
        });
    }

    /**
     * 开启动画
     * @param iTaskId 任务编号
     */
    private synchronized void startAnimation(final int iTaskId) {
        log.debugf("startAnimation id=%d; m_iTaskId=%d; mDownSuccessUrls.size=%d; m_lstPictureUrls.size=%d; m_iPosition=%d",iTaskId,
                        m_iTaskId, mDownSuccessUrls.size(), m_lstPictureUrls.size(), m_iPosition);

        // Drops ticks from an earlier initData, an empty list, a missing factory or a closed
        // background.
        if (iTaskId!=m_iTaskId || m_lstPictureUrls.size() == 0 || m_AnimationFactory == null || !m_bShowingBackgroundPic) {
            return;
        }

        // Before any download succeeds it shows the last list entry, the originally first URL; for
        // example, with three loaded URLs and position 2 it picks index 2, and the modulo turns
        // position 3 back into 0.
        String url = mDownSuccessUrls.isEmpty() ? m_lstPictureUrls.get(m_lstPictureUrls.size() - 1) : mDownSuccessUrls.get((m_iPosition++));
        // 向下移位
        if (mDownSuccessUrls.isEmpty()) {
            m_iPosition = 0;
        } else {
            m_iPosition %= mDownSuccessUrls.size();
        }

        final ImageContentView sv = m_AnimationFactory.getTopView();
        if (url.startsWith("file://")) {
            log.debug("startAnimation url: " + url);
            sv.setImageForFile(new File(url.substring(6)), 0.8F);
        } else {
            final String finalUrl;
            // Uses the same URL formatting as startDownload, so the request targets the image
            // ImageLoader2 already fetched.
            if (mPictureResolution != PictureSizeFormatUtil.PictureResolution.CUSTOM) {
                finalUrl = PictureSizeFormatUtil.formatPictureUrl(url, mPictureResolution);
            } else {
                finalUrl = PictureSizeFormatUtil.formatPictureSize(url, mWidth, mHeight);
            }
            if (mNeedScreenAdapter) {
                setImageLoadCallback(finalUrl, sv);
            }
            // Waits for the next layout pass so the load can be sized to the view; the listener
            // removes itself so it fires once, and a 0 size falls back to an unsized load.
            final ViewTreeObserver viewTreeObserver = sv.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);

                    int viewWidth = sv.getWidth();
                    int viewHeight = sv.getHeight();
                    log.debug("width " + viewWidth + " height " + viewHeight);
                    if (viewWidth == 0 || viewHeight == 0) {
                        sv.setImageUri(finalUrl);
                    } else {
                        sv.setImageUri(finalUrl, viewWidth, viewHeight);
                    }
                }
            });
            m_AnimationFactory.nextAnimation();
        }
        // Tells the listener the animation is starting while the factory reports no picture
        // showing yet.
        if (!m_AnimationFactory.isSHowingPic() && null != m_OnAnimationListener) {
            m_OnAnimationListener.onAnimationStart();
        }
    }

    private void startDownload(final int position) {
        log.debugf("startDownload mDownSuccessUrls.size=%d; m_lstPictureUrls.size=%d",mDownSuccessUrls.size(),m_lstPictureUrls.size());

        // Nothing to do when the background is closed or every URL is already marked ready.
        if (!m_bShowingBackgroundPic || m_lstPictureUrls.size() == 0 || m_AnimationFactory == null
                || m_lstPictureUrls.size() == mDownSuccessUrls.size()) {
            return;
        }

        // 去掉本地路径
        int index = position % m_lstPictureUrls.size();
        String tempUrl = null;
        for (int i = index; i < m_lstPictureUrls.size(); i++) {
            tempUrl = m_lstPictureUrls.get(i);
            if (mDownSuccessUrls.contains(tempUrl)) {
                continue;
            }

            if (tempUrl.startsWith("file://")) {
                mDownSuccessUrls.add(tempUrl);
            } else {
                index = i;
                break;
            }
        }
        // Local files alone may have completed the list, so the size check is repeated.
        if (m_lstPictureUrls.size() == mDownSuccessUrls.size()) {
            return;
        }
        final String finalUrl = tempUrl;
        final String uriStr;
        if (mPictureResolution != PictureSizeFormatUtil.PictureResolution.CUSTOM) {
            uriStr = PictureSizeFormatUtil.formatPictureUrl(tempUrl, mPictureResolution);
        } else {
            uriStr = PictureSizeFormatUtil.formatPictureSize(tempUrl, mWidth, mHeight);
        }
        log.debug("startDownload uri: " + uriStr);

        //预加载下一张
        m_Handler.sendMessageDelayed(m_Handler.obtainMessage(MSG_DOWNLOAD_IMAGE, index + 1), 1000);

        //加载当前显示的图片
        ImageLoader2.load(VVApplication.getApplicationLike().getCurrentActivity(), uriStr, new ImageLoader2.LoadListener() {
            @Override
            public void onFail() {
                log.debug("startDownload image fail: " + finalUrl);
            }

            @Override
            public void onSuccess() {
                log.debug("startDownload image success: " + finalUrl);
                if (m_bShowingBackgroundPic) {
                    m_Handler.sendMessage(m_Handler.obtainMessage(MSG_DOWNLOAD_IMAGE_SUCCESS, finalUrl));
                }
            }
        });
    }

    @Override
    public void closeBackgroundPic() {

        // Logs the caller's stack to trace who closed the background.
        log.debug("closeBackgroundPic " + Logger.getStackTrace(new Throwable()));
        for(ImageContentView view:m_ivAnimationViews){
            if(view!=null) view.setVisibility(GONE);
        }
        // The factory stop and onAnimationEnd run on a later pass of the view's message queue,
        // after the state below is reset.
        post(() -> {
            if(m_AnimationFactory!=null){
                m_AnimationFactory.stopBackgroundPic();
            }
            if(m_OnAnimationListener!=null){
                m_OnAnimationListener.onAnimationEnd();
            }
        });
        m_bShowingBackgroundPic = false;
        // Pending success messages stay queued; the handler adds them only if their URL is still
        // in the list.
        m_Handler.removeMessages(MSG_START_ANIMATION);
        m_Handler.removeMessages(MSG_DOWNLOAD_IMAGE);
        m_flImageviews.setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void generateBitmapFromDrawable(Drawable drawable) {
        if (drawable != null) {
            Bitmap backgroundBitmap = BitmapUtil.toBitmap(drawable);
            if(backgroundBitmap != null ) {
                // The task id is captured at call time, so a later initData makes this result
                // stale in both createBlurImage and setBlurImage.
                final int iCallTaskId = m_iTaskId;
                Observable<Bitmap> observable = Observable.just(iCallTaskId)
                        .map((iTaskId) -> createBlurImage(iTaskId, backgroundBitmap));
                // Scaling runs on m_Executor, while the 8-pixel corner rounding and the view
                // update run on the main thread.
                observable.subscribeOn(SchedulerProvider.fromExecutor(m_Executor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((bitmap) ->
                                setBlurImage(iCallTaskId,bitmap==null?null:
                                        BitmapCornerUtil.roundedCorners(bitmap, 8)),
                                        error -> log.error(Logger.getStackTrace(error)));
            }
        } else {
            // A null drawable restores the default glass background for the current task.
            setBlurImage(m_iTaskId,null);
        }
    }

    @Override
    public void initData(java.util.List<java.lang.String> pictureUrls) {
        initData(pictureUrls,PLAY_COVER_SIZE,0);
    }

    @Override
    public void initData(List<String> pictureUrls, int width) {
        initData(pictureUrls, width, 0);
    }

    @Override
    public boolean isShowingBackgroundPic() {
        return m_bShowingBackgroundPic;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        log.debugf("onWindowVisibilityChanged visibility=%d; m_lstPictureUrls.size=%d; m_bShowingBackgroundPic=%b; hashcode=%d",
                visibility,m_lstPictureUrls.size(),m_bShowingBackgroundPic,hashCode());

        mVisibility = visibility;

        // On becoming visible the animation loop restarts with the current task id, and
        // downloading restarts from index 0 if some URLs are still not ready.
        if(visibility==View.VISIBLE){
            if(!m_lstPictureUrls.isEmpty() && m_bShowingBackgroundPic){
                m_Handler.sendMessage(m_Handler.obtainMessage(MSG_START_ANIMATION, m_iTaskId));
            }
            if(mDownSuccessUrls.size() < m_lstPictureUrls.size()){
                m_Handler.sendMessage(m_Handler.obtainMessage(MSG_DOWNLOAD_IMAGE, 0));
            }
        }else{
            // On hide only animation ticks are removed; queued download messages are dropped by
            // the handler's visibility check, which also ends their chain.
            m_Handler.removeMessages(MSG_START_ANIMATION);
        }
    }


    @Override
    public void setGroundGlassAlphaIv(int groundGlassAlpha) {
        // Zero hides both layers; other values go to ImageView.setAlpha(int), an image alpha in
        // the range 0 to 255.
        if(groundGlassAlpha == 0){
            m_ivBlurImage.setVisibility(View.GONE);
            log.debug("set BlurImage Gone");
            m_ivTranslucentBackground.setVisibility(View.GONE);
        }else{
            if(m_ivBlurImage.getVisibility() != View.VISIBLE){
                log.debug("set BlurImage Visiable");
                m_ivBlurImage.setVisibility(View.VISIBLE);
                m_ivTranslucentBackground.setVisibility(View.VISIBLE);
            }
            m_ivBlurImage.setAlpha(groundGlassAlpha);
            m_ivTranslucentBackground.setAlpha(groundGlassAlpha);
        }
    }

    public void setImageBackgroundColor(int color) {
        if (m_flImageviews != null && !isSameBackgroundColor(color)) {
            m_flImageviews.setTag(R.id.rl_imageviews, color);
            m_flImageviews.setBackgroundColor(color);
        }
    }

    private boolean mNeedScreenAdapter;

    public void setNeedScreenAdapter(boolean mNeedScreenAdapter) {
        this.mNeedScreenAdapter = mNeedScreenAdapter;
    }

    @Override
    public void setOnAnimationListener(OnAnimationListener onAnimationListener) {
        m_OnAnimationListener = onAnimationListener;
    }

    /**
     * Forwards load results from both animation views to mOnLoadImageListener with a success flag;
     * onImageSet(Object, Object) is ignored.
     */
    private ImageLoadCallback mFrescoLoadCallBack = new ImageLoadCallback() {
        @Override
        public void onImageSet(Object o) {
            if (mOnLoadImageListener != null) {
                mOnLoadImageListener.onLoad(o, true);
            }
        }

        @Override
        public void onImageSet(Object o, Object o1) {
        }

        @Override
        public void onLoadFail(Object o) {
            if (mOnLoadImageListener != null) {
                mOnLoadImageListener.onLoad(o, false);
            }
        }
    };
    private IPlayerBackground.IOnLoadImageListener mOnLoadImageListener;


    public void setOnLoadImageListener(IPlayerBackground.IOnLoadImageListener onLoadImageListener) {
        this.mOnLoadImageListener = onLoadImageListener;
    }

    @Override
    public void setPlayWithFadeInMode() {
        if (m_AnimationFactory != null) {
            m_AnimationFactory.playWithFadeInMode();
        }
    }

    @Override
    public void stopBackgroundPic() {
        log.debug("stopBackgroundPic");
        closeBackgroundPic();
    }

    @Override
    public void initData(List<String> pictureUrls,
                         int width,
                         int height) {
        log.debugf("initData width=%d; height=%d; hashcode=%d %s",width,height,hashCode(),String.valueOf(pictureUrls));

        // A nonzero width selects CUSTOM sizing; height 0 is passed through unchanged.
        mPictureResolution = width != 0 ? PictureSizeFormatUtil.PictureResolution.CUSTOM
                                :PictureSizeFormatUtil.PictureResolution.ORG_IMG;
        mWidth = width;
        mHeight = height;

        // Closes the previous slideshow first so its views and pending ticks do not mix with the
        // new list.
        if (m_bShowingBackgroundPic) {
            log.debug("initData clear");
            closeBackgroundPic();
        }
        if (pictureUrls == null) {
            return;
        }

        // The new task id invalidates in-flight backdrop work, and removing every queued message
        // drops old ticks, downloads and success messages.
        m_iTaskId=createNewId(m_iTaskId);
        m_Handler.removeCallbacksAndMessages(null);
        m_lstPictureUrls.clear();
        mDownSuccessUrls.clear();
        m_lstPictureUrls.addAll(pictureUrls);
        m_iPosition = 0;

        if(m_lstPictureUrls.size()==0){
            return ;
        }

        // Set before the first messages so startDownload and startAnimation pass their guards.
        m_bShowingBackgroundPic = true;

        orderHeadDataToFoot();

        setBackgroundColor(ResourceUtil.getColor(R.color.black));
        // A new factory is built for each data set over the same two views and container.
        m_AnimationFactory = new PlayerBackgroundAnimationFactoryImp(m_ivAnimationViews, m_rlViewContainer);

        // Download is queued before the first animation tick, but that tick still usually finds
        // mDownSuccessUrls empty and shows the last list entry.
        m_Handler.sendMessage(m_Handler.obtainMessage(MSG_DOWNLOAD_IMAGE, 0));
        m_Handler.sendMessage(m_Handler.obtainMessage(MSG_START_ANIMATION, m_iTaskId));
        m_flImageviews.setVisibility(VISIBLE);
    }

    /**
     * handler的回调
     */
    private Handler.Callback m_HandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            log.debug("handleMessage what=" + msg.what + " hashcode=" + hashCode() + " visibilty=" + mVisibility);

            // Returning early drops the message, and an animation tick is not rescheduled, so the
            // loop stays stopped until onWindowVisibilityChanged posts again.
            if(mVisibility != VISIBLE) {
                return false;
            }

            switch (msg.what){
                case MSG_START_ANIMATION://设置动画
                    int tempTaskId = (int) msg.obj;
                    startAnimation(tempTaskId);
                    // Reschedules itself every 6 seconds with the same task id until the messages
                    // are removed or the window stops being visible.
                    m_Handler.sendMessageDelayed(m_Handler.obtainMessage(MSG_START_ANIMATION,tempTaskId), 6000);
                    break;
                case MSG_DOWNLOAD_IMAGE://下载图片
                    startDownload((Integer)msg.obj);
                    break;
                case MSG_DOWNLOAD_IMAGE_SUCCESS:
                    String url = (String) msg.obj;
                    // Ignores URLs from an earlier list and duplicates, so each ready URL appears
                    // once.
                    if(m_lstPictureUrls.contains(url) && !mDownSuccessUrls.contains(url)) {
                        mDownSuccessUrls.add(url);
                    }
                    break;
            }

            return false;

        }
    };
}
