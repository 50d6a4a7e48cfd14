/*
 * An upload-result banner built on the swipeable touch view. initLayout must run first, because it
 * inflates the layout and creates the handler that show and dismiss use. setUploadContentBean must
 * be called before show. show fills the views from the bean, treating status 1 as success, and
 * slides the banner in. When pushSuccess is set, it also posts message 100, which dismisses after
 * 4.5s; each later press reschedules it to 4s. dismiss slides the banner out, detaches it, drops
 * pending messages and notifies the listener.
 */
package com.vv51.mvbox.svideo.pages.upload;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SmartVideoPlayLibrary;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.svideo.pages.lastpage.share.SmallVideoSharePanel;
import com.vv51.mvbox.vvbase.SHandler;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import hc0.SmallVideoShareDialog;

import oy.AlbumCompileContract;

import statistics.EventTracker;

import s90.PageTracer;

import u50.RoomNav;

public class SVideoUploadView extends SVideoUploadTouchView implements View.OnClickListener, Handler.Callback {


    /**
     * Set by setUploadContentBean; onClick ignores every click until it is non-null, and the click
     * handlers read it without further checks.
     */
    private AlbumCompileContract uploadContent;

    protected ImageView backIcon;
    protected ImageView statusIcon;
    protected TextView contentText;
    protected BaseSimpleDrawee coverView;
    private View container;

    /**
     * Read only by the two big-card checks.
     */
    private boolean bigStyle;

    /**
     * Replaced by the bean's flag in bindContent, so a value passed to setPushSuccess before show
     * does not survive; it gates the auto-dismiss timer.
     */
    private boolean pushSuccess;
    private DismissListener dismissListener;

    /**
     * Created in initLayout with this view as its callback, so every message it delivers goes to
     * handleMessage.
     */
    private SHandler uiHandler;

    /**
     * Returned by getKnowHeight, so slide-in and slide-out travel this distance rather than the
     * measured height; it stays 0 until setKnowHeight is called.
     */
    private int knownHeight;

    public SVideoUploadView(@NonNull Context context) {
        super(context);
    }

    private void bindContent(AlbumCompileContract bean) {
        if (bean == null) {
            return;
        }
        pushSuccess = bean.isPushSuccess();
        // Any status other than 1, including unknown values, shows the failure layout.
        if (bean.getUploadStatus() != 1) {
            showFailure(bean);
        } else {
            showSuccess(bean);
        }

    }


    private void openDetail() {
        // Only a successful upload opens the player; in other cases a tap leaves the banner in
        // place.
        if (uploadContent.getUploadStatus() == 1) {
            openPlayer();
            dismiss();
        }
    }

    private void onBackClick() {
        if (uploadContent.getUploadStatus() == 1) {
            openPlayer();
        }
       // The back icon always dismisses; on success it first opens the player.
       dismiss();
    }

    private void openPlayLibrary() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        // With no current activity there is nothing to host the dialog, so the tap does nothing.
        if(activity == null) {
            return;
        }
        SmallVideoInfo info = uploadContent.getSmallVideoInfo();
       SmallVideoSharePanel share = SmallVideoSharePanel.newInstance(info);
        share.setFromType(1);
        new SmallVideoShareDialog(share, info, activity).show();
    }

    /**
     * Uses the tracer registered under "home" and attaches the play library only for videos made
     * from one. The view's context must be an Activity for the cast.
     */
    private void openPlayer() {
        PageTracer pageTracer = EventTracker.getPageRegistry().get("home");
        SmartVideoPlayLibrary library = uploadContent.getPlayLibrary();
        SmallVideoInfo info = uploadContent.getSmallVideoInfo();
        boolean fromPlayLibrary = uploadContent.isFromPlayLibrary();
        if (fromPlayLibrary) {
            pageTracer.setPlayLibrary(library);
        }
        RoomNav.openSmallVideo((Activity)getContext(), info, fromPlayLibrary, pageTracer);
    }

    private void showFailure(AlbumCompileContract content) {
        container.setBackgroundResource(R.drawable.ui_svideo_upload_view_bg_lose);
        String cover = content.getCoverPath();
        // Failure covers may be remote or local, so the loader is chosen by isUrl.
        if (isUrl(cover)) {
            FrescoImageLoader.loadUrl(coverView, cover);
        } else {
            FrescoImageLoader.loadLocal(coverView, cover);
        }
        statusIcon.setImageResource(R.drawable.ui_video_inform_icon_lose_nor);
        contentText.setText(R.string.upload_failure_saved_draft);
        backIcon.setImageResource(R.drawable.ui_home_video_icon_close_nor);
    }

    private void showSuccess(AlbumCompileContract content) {
        container.setBackgroundResource(R.drawable.ui_svideo_upload_view_bg_succ);
        // On success the cover is always loaded as a URL, and the text depends on whether the work
        // is private.
        FrescoImageLoader.loadUrl(coverView, content.getCoverPath());
        statusIcon.setImageResource(R.drawable.ui_video_inform_icon_succeed_nor);
        int res = content.isPrivacy() ? R.string.upload_success_privacy_work_click_look :
                R.string.upload_success_public_work_click_look;
        contentText.setText(res);
        backIcon.setImageResource(R.drawable.co_more_icon_next_nor);
    }

    private void bindViews() {
        container = findViewById(R.id.cl_container);
        coverView = (BaseSimpleDrawee) findViewById(R.id.bsd_upload);
        statusIcon = (ImageView) findViewById(R.id.iv_upload_status);
        contentText = (TextView) findViewById(R.id.tv_upload_content);
        backIcon = (ImageView) findViewById(R.id.iv_back);

        container.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    private boolean isUrl(String path) {
        // A null or empty path is not a URL; the "http" prefix check also accepts "https".
        if (TextUtils.isEmpty(path) || !path.startsWith("http")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any message dismisses the banner; only message 100 is ever posted.
        dismiss();
        return true;
    }

    public void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_upload, this);
        uiHandler = new SHandler(Looper.getMainLooper(), this);
        initViews();
    }

    public void dismiss() {
        // Slides out from 0 and detaches when done; removing all messages stops a pending timer
        // from dismissing a second time.
        animateOut(500, resetListener);
        uiHandler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public void onClick(View v) {
        if(uploadContent == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cl_container) {
            openDetail();
        } else if (id == R.id.iv_back) {
            onBackClick();
        } else if (id == R.id.iv_play_library) {
            openPlayLibrary();
            dismiss();
        }
        else if(id == R.id.iv_vv_circle_share
                || id == R.id.tv_vv_circle_share) {
            shareToVvPlatform(uploadContent.getSmallVideoInfo(), OpenAPIType.VV_CIRCLE);
            dismiss();

        } else if(id == R.id.iv_share_vvfriend
                || id == R.id.tv_share_vvfriend) {
            shareToVvPlatform(uploadContent.getSmallVideoInfo(), OpenAPIType.VV_FRIEND);
            dismiss();
        }
        else if(id == R.id.iv_weixin_share
                || id == R.id.tv_weixin_share) {
            shareToThird(uploadContent.getSmallVideoInfo(), OpenAPIType.WEIXIN);
            dismiss();
        }
        else if(id == R.id.iv_weixin_circle_share
                || id == R.id.tv_weixin_circle_share) {
            shareToThird(uploadContent.getSmallVideoInfo(), OpenAPIType.WEIXIN_CIRCLE);
            dismiss();
        }

    }


    private void shareToThird(final SmallVideoInfo smallVideoInfo, OpenAPIType type) {

        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            return;
        }
        VVMusicShareUtils.gotoShareToThirdNotShareUI(activity, type, VVFriendShareCreateBundleUtil.createShareSmallVideoDetailBundle(smallVideoInfo));

    }

    private void shareToVvPlatform(final SmallVideoInfo smallVideoInfo, OpenAPIType type){
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity == null) {
            return;
        }
        VVMusicShareUtils.gotoDirectShareToVVPlatform(activity, VVFriendShareCreateBundleUtil.createShareSmallVideoDetailBundle(smallVideoInfo), type);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // Each new press restarts the countdown, so the banner closes 4s after the last touch
            // instead of 4.5s after show.
            scheduleAutoDismiss();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called by initLayout after inflation; subclasses can override it to bind extra views.
     */
    protected void initViews() {
        bindViews();
    }

    public void setBigStyle(boolean b) {
        this.bigStyle = b;
    }

    public void setKnowHeight(int knowHeight) {
        this.knownHeight = knowHeight;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPushSuccess(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    public void setUploadContentBean(AlbumCompileContract bean) {
        this.uploadContent = bean;
    }

    public void show() {
        // Binding runs first because it sets pushSuccess, which decides whether the timer below is
        // posted.
        bindContent(uploadContent);
        setVisibility(VISIBLE);
        animateIn(500);
        if (pushSuccess) {
            uiHandler.sendEmptyMessageDelayed(100, 4500);
        }
    }


    private void scheduleAutoDismiss() {
        if (!pushSuccess) {
            return;
        }
        // Drops any pending dismiss before posting a new one, so at most one is queued.
        uiHandler.removeMessages(100);
        uiHandler.sendEmptyMessageDelayed(100, 4000);
    }

    @Override
    public int getKnowHeight() {
        return knownHeight;
    }



    public boolean isPushSuccess() {
        return pushSuccess;
    }



    public boolean isPrivateBigCard() {
        // True only for a successful push in big style of a non-private work not made from a play
        // library; isLibraryBigCard differs only in the last test, so at most one of the two
        // holds.
        return pushSuccess && bigStyle && !uploadContent.isPrivacy() && !uploadContent.isFromPlayLibrary();
    }

    public boolean isLibraryBigCard() {
        return pushSuccess && bigStyle && !uploadContent.isPrivacy() && uploadContent.isFromPlayLibrary();
    }

    public interface DismissListener {
        void onDismiss(SVideoUploadView view);
    }

}
