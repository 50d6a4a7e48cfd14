/*
 * Shows a small failure bar as its own window over the current screen, built from a Builder
 * holding a context, message, button text, close flag, publish record and type. The constructor
 * inflates the layout, binds the Builder's values into the views and prepares the window
 * parameters; show() then attaches the view to the WindowManager. The try-again button retries
 * uploading the record when the network is up, while the close button drops the record through
 * IKRoomPublishRecordSongManager. Removing the window clears every window field, so an instance
 * shows only once.
 */
package com.vv51.mvbox.kroom.show.abnormalview;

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
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.pubulish.IKRoomPublishRecordSongManager;
import com.vv51.mvbox.kroom.pubulish.KRoomRecordSong;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;

import logging.Logger;

public class PublichAbnormalView
{
   private Logger logger = Logger.getLogger(getClass());
   private WindowManager windowManager ;

   private WindowManager.LayoutParams layoutParams;

   private TextView messageView;

   private TextView tryAgainView;

   private ImageView closeView;

   private View rootView;

   private Context context;

   private Status status;

   private KRoomRecordSong publishRecord;

   private int type;

   /**
    * Only acts when a record was given; the manager from the service factory clears that record's
    * data.
    */
   private void clearPublishRecord()
   {
      if(publishRecord != null)
      {
         IKRoomPublishRecordSongManager roomPublishRecordSongManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IKRoomPublishRecordSongManager.class);
         roomPublishRecordSongManager.clearUpData(publishRecord);
      }
   }

   private void initLayoutParams()
   {
      /** 获取整体View的LayoutParams，主要是方便当View被添加到windowManager里面时设置位置参数 */
      layoutParams = new WindowManager.LayoutParams();
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      layoutParams.format = PixelFormat.TRANSLUCENT;
      layoutParams.windowAnimations = R.style.kroom_abnormalview_animation_style;
      // With BOTTOM gravity the y value counts up from the bottom edge, so the bar sits 75 dp
      // above it, centred horizontally.
      layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      layoutParams.y = DensityUtil2.dp2px(context,75.0F);
      // Not focusable leaves key input, such as back, with the window below, and keep-screen-on
      // holds the display awake while the bar is attached.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
   }

   private void findViews()
   {
      messageView = (TextView) rootView.findViewById(R.id.tv_abnormal_message);
      tryAgainView = (TextView) rootView.findViewById(R.id.tv_abnormal_try_again);
      closeView = (ImageView) rootView.findViewById(R.id.iv_abnormal_close);
   }
   private void dismiss()
   {
      // The view is removed only while the context is not a finishing activity, and any failure of
      // the removal is ignored. The fields are then cleared regardless, so a later show() fails
      // inside its try and is only logged.
      if (context != null) {
         try
         {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
               windowManager.removeViewImmediate(rootView);
            }
         } catch (Exception e) {
         }
      }
      context = null;
      layoutParams = null;
      windowManager = null;
      rootView = null;
   }

   private void bindBuilder(Builder builder)
   {
      if (StringUtils.isEmpty(builder.message)) {
         messageView.setVisibility(View.GONE);
      } else {
         String message ="";
         // Types 1, 2 and 4 format a resource string with the message after
         // StringUtils.truncate(..., 5): type 1 uses the grade-save text, and 2 and 4 share the
         // publish-failure text. Type 3 shows the message as is, and any other type, including the
         // Builder default 0, sets empty text while the view stays visible.
         switch (type)
         {
            case 1:
               message = StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_grade_save_fail),StringUtils.truncate(builder.message, 5));
               break;
            case 2:
               message = StringFormatUtil.format(ResourceUtil.getString(R.string.song_pubulish_fail),StringUtils.truncate(builder.message, 5));
               break;
            case 3:
               message = builder.message;
               break;
            case 4:
               message = StringFormatUtil.format(ResourceUtil.getString(R.string.song_pubulish_fail),StringUtils.truncate(builder.message, 5));
               break;
            default:
               message = "";
         }
         messageView.setText(message);
         messageView.setVisibility(View.VISIBLE);
      }

      if (StringUtils.isEmpty(builder.buttonText)) {
         tryAgainView.setVisibility(View.GONE);
      } else {
         tryAgainView.setText(builder.buttonText);
         tryAgainView.setVisibility(View.VISIBLE);
      }

      if (builder.showClose) {
         closeView.setVisibility(View.VISIBLE);
      } else {
         closeView.setVisibility(View.GONE);
         // Without the close icon the button gets margins of 6 dp top and bottom, 11 dp left and
         // 15 dp right; the cast needs the button's parent in the layout to be a LinearLayout.
         LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) tryAgainView.getLayoutParams());
         params.bottomMargin = DensityUtil.dp2px(context, 6.0F);
         params.topMargin = DensityUtil.dp2px(context, 6.0F);
         params.leftMargin = DensityUtil.dp2px(context, 11.0F);
         params.rightMargin = DensityUtil.dp2px(context, 15.0F);
         tryAgainView.setLayoutParams(params);
      }

      tryAgainView.setOnClickListener(clickListener);
      closeView.setOnClickListener(clickListener);

   }
   private View.OnClickListener clickListener = new View.OnClickListener()
   {
      @Override
      public void onClick(View v)
      {
         // Taps inside DensityUtil's fast-double-click window are ignored, so one tap cannot
         // trigger close or retry twice.
         if(DensityUtil.isFastDoubleClick())
         {
            return;
         }
         int i = v.getId();
         if (i == R.id.iv_abnormal_close) {
            dismiss();
            // dismiss() clears the window fields but not publishRecord, so the record can still be
            // cleared afterwards.
            clearPublishRecord();
         }else if (i == R.id.tv_abnormal_try_again) {
            tryAgain();
         }
      }
   };

   private void tryAgain()
   {
      if(publishRecord != null)
      {
         // Without network only a toast is shown and the bar stays up for another try; with no
         // record at all the button just closes the bar.
         if (!status.isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return;
         }
         IKRoomPublishRecordSongManager roomPublishRecordSongManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IKRoomPublishRecordSongManager.class);
         roomPublishRecordSongManager.tryAgainUploadRecordSong(publishRecord);
      }
      dismiss();
   }

   public void show()
   {
      try
      {
         // Any ViewGroup parent is detached first so the view is free to become the window's root;
         // errors from adding are logged, not thrown.
         if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
         }

         windowManager.addView(rootView, layoutParams);
      }catch (Exception e)
      {
        logger.error(e);
      }
   }

   private PublichAbnormalView(Builder builder)
   {
      windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
      LayoutInflater inflater = LayoutInflater.from(builder.context);
      rootView = inflater.inflate(R.layout.item_kroom_abnormal_view, null);
      status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
      // context is assigned before bindBuilder and initLayoutParams, which both convert dp through
      // it, and findViews must run before bindBuilder fills the views.
      context = builder.context;
      publishRecord = builder.publishRecord;
      type = builder.type;
      findViews();
      bindBuilder(builder);
      initLayoutParams();
   }


   /**
    * Defaults are an empty message and button text, which hide those views, no close icon, no
    * record and type 0.
    */
   public static class Builder {
      private Context context;
      private String message = "";
      private String buttonText = "";
      private boolean showClose = false;
      private KRoomRecordSong publishRecord = null;
      private int type;

      public Builder(Context context) {
         this.context = context;
      }

      public PublichAbnormalView build() {
         return new PublichAbnormalView(this);
      }

      public Builder setPublishRecord(KRoomRecordSong record) {
         this.publishRecord = record;
         return this;
      }
      public Builder setShowClose(boolean showClose) {
         this.showClose = showClose;
         return this;
      }

      public Builder setMessage(String message) {
         this.message = message;
         return this;
      }

      public Builder setButtonText(String buttonText) {
         this.buttonText = buttonText;
         return this;
      }

      public Builder setType(int type) {
         this.type = type;
         return this;
      }
   }

}
