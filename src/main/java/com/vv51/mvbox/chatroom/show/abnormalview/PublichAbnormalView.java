/*
 * Shows a floating banner that reports a failed save or upload of a recorded song. Builder
 * collects the context, type, message, retry text, close-button flag and record. The private
 * constructor inflates the layout, binds the views and prepares the window parameters, and show
 * adds the view to the WindowManager. Tapping close dismisses the banner and clears the record
 * through the publish manager. Tapping retry re-uploads the record when the network is available,
 * then dismisses. dismiss nulls the window references, so an instance is used for one show.
 */
package com.vv51.mvbox.chatroom.show.abnormalview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.pubulish.IKRoomPublishRecordSongManager;
import com.vv51.mvbox.kroom.pubulish.KRoomRecordSong;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import logging.Logger;

/**
 * 上传异常Dialog
 */

public class PublichAbnormalView {
    private Logger log = Logger.getLogger(getClass());

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private View rootView;
    private TextView tryAgainView;
    private TextView messageView;
    private ImageView closeView;

    /**
     * Used only by tryAgain to check the network before re-uploading.
     */
    private Status status;
    private KRoomRecordSong publishRecord;
    /**
     * Selects the message format in bindBuilder.
     */
    private int type;

    private void clearPublishRecord(){
        if(publishRecord != null){
            VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(IKRoomPublishRecordSongManager.class)
                    .clearUpData(publishRecord);
        }
    }

    /**
     * Wrap-content window centered horizontally and lifted 75 dp from the bottom edge.
     * FLAG_NOT_FOCUSABLE keeps key input focus away from this window.
     */
    private void initLayoutParams(){
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width= WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.kroom_abnormalview_animation_style;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.y = DensityUtil2.dp2px(context, 75);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    private void findViews(){
        messageView = (TextView) rootView.findViewById(R.id.tv_abnormal_message);
        tryAgainView = (TextView) rootView.findViewById(R.id.tv_abnormal_try_again);
        closeView = (ImageView) rootView.findViewById(R.id.iv_abnormal_close);
    }

    /**
     * Removal is skipped when the context is a finishing Activity, and removal exceptions are
     * swallowed. All references are then cleared, so a later show hits the null windowManager and
     * only logs the exception.
     */
    private void dismiss(){
        if(context != null){
            try {
                if(context instanceof Activity && ((Activity) context).isFinishing()){

                } else {
                    windowManager.removeViewImmediate(rootView);
                }
            } catch (Exception e){
            }
        }
        context = null;
        layoutParams = null;
        windowManager = null;
        rootView = null;
    }

    /**
     * An empty message hides the message view. Types 1, 2 and 4 insert the message, passed through
     * StringUtils.truncate with 5, into a format string, and type 3 shows it unchanged. Any other
     * type, including the default 0, leaves the view visible with empty text.
     */
    private void bindBuilder(Builder builder){
        String message = "";

        if(StringUtils.isEmpty(builder.message)){
            messageView.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 1:
                    message = StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_grade_save_fail), StringUtils.truncate(builder.message, 5));
                    break;
                case 2:
                    message = StringFormatUtil.format(ResourceUtil.getString(R.string.song_pubulish_fail), StringUtils.truncate(builder.message, 5));
                    break;
                case 4:
                    message = StringFormatUtil.format(ResourceUtil.getString(R.string.song_pubulish_fail), StringUtils.truncate(builder.message, 5));
                    break;
                case 3:
                    message = builder.message;
                    break;
            }
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isEmpty(builder.tryAgainText)){
            tryAgainView.setVisibility(View.GONE);
        } else {
            tryAgainView.setText(builder.tryAgainText);
            tryAgainView.setVisibility(View.VISIBLE);
        }

        if(builder.showClose){
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
            // Without the close icon, the retry view gets 6 dp top and bottom margins and 11/15 dp
            // left and right margins.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tryAgainView.getLayoutParams();

            lp.bottomMargin = DensityUtil.dip2px(context,6);
            lp.topMargin = DensityUtil.dip2px(context,6);
            lp.leftMargin = DensityUtil.dip2px(context, 11);
            lp.rightMargin = DensityUtil.dip2px(context, 15);

            tryAgainView.setLayoutParams(lp);
        }

        // One listener serves both views and tells them apart by id.
        tryAgainView.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    /**
     * With a record but no network, it shows a toast and returns without dismissing, so the banner
     * stays up. With no record, it only dismisses.
     */
    private void tryAgain(){
        if(publishRecord != null){
            if(!status.isNetAvailable()){
                ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }
            VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(IKRoomPublishRecordSongManager.class)
                    .tryAgainUploadRecordSong(publishRecord);
        }
        dismiss();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps arriving too quickly after a previous one are ignored.
            if(DensityUtil.isFastDoubleClick())
                return;
            int id = v.getId();
            if (id == R.id.iv_abnormal_close) {
                dismiss();
                // This still works after dismiss, because dismiss does not clear publishRecord.
                clearPublishRecord();
            } else if (id == R.id.tv_abnormal_try_again) {
                tryAgain();
            }
        }
    };

    public void show(){
        try {
            // A rootView still attached to a parent is detached first. Failures while adding the
            // view are logged, not thrown.
            if(rootView!=null&&rootView.getParent()!=null&& rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            windowManager.addView(rootView, layoutParams);
            log.info("addView");
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * By default the message and retry text are empty, which hides both views; the close icon is
     * hidden and there is no record.
     */
    public static class Builder{
        private Context context;
        private int type;
        private String message = "";
        private String tryAgainText = "";
        private boolean showClose = false;
        private KRoomRecordSong publishRecord = null;

        public Builder(Context context){
            this.context = context;
        }

        public Builder setShowClose(boolean showClose){
            this.showClose = showClose;
            return this;
        }

        public Builder setMessage(String message){
            this.message = message;
            return this;
        }

        public Builder setTryAgainText(String tryAgainText){
            this.tryAgainText = tryAgainText;
            return this;
        }

        public Builder setType(int type){
            this.type = type;
            return this;
        }

        public Builder setPublishRecord(KRoomRecordSong publishRecord){
            this.publishRecord = publishRecord;
            return this;
        }

        public PublichAbnormalView build(){
            return new PublichAbnormalView(this);
        }
    }

    private PublichAbnormalView(Builder builder){
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(builder.context).inflate(R.layout.item_kroom_abnormal_view, null);

        status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);

        context = builder.context;
        publishRecord = builder.publishRecord;
        type = builder.type;

        // Order matters here: bindBuilder needs the views found and the context set for dp
        // conversion, and initLayoutParams needs the context for its 75 dp offset.
        findViews();
        bindBuilder(builder);
        initLayoutParams();
    }
}
