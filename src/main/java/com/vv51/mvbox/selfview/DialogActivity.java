/*
 * Shows a dialog as a full-width Activity, set up in one of two ways. Through the static
 * initDialog/set* methods, a caller stages a content view or layout ID, the IDs of clickable views
 * and listeners in static fields, then starts the Activity. onCreate copies most of those fields
 * into the instance and nulls the statics, so each staged value serves one launch. Through
 * DialogBuilder, a caller fills a pre-inflated default layout and registers the builder in
 * m_BuilderList under a numeric ID passed in the launch extras. onCreate looks the builder up,
 * shows its view and wires confirm, cancel and close to its DefaultCallback; the entry is removed
 * on those clicks or in onDestroy.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarTypeAnnotationBuilder;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.draravio.chameleon.appbase.AppBaseManager;

import java.util.HashMap;
import java.util.Map;

import launch.LaunchRequest;
import launch.LaunchRequestFactory;
import logging.Logger;

/**
 * Dialog 弹窗: 以 Activity 的形式显示布局, 内部处理点击事件
 * Activity 重建时会关闭自己
 */
@StatusBarStyle(type = StatusBarType.CUSTOM)
public class DialogActivity extends BaseFragmentActivity {
    private static Logger log = Logger.getLogger(DialogActivity.class);
    /**
     * Extras key for the builder ID; onCreate reads only this key and the "msg" boolean, taking
     * the type from the builder itself.
     */
    private static final String DIALOGID = "dialog";
    private static final String TYPE = "type";
    private static int type;
    private static String m_strTitle;
    private static String m_describe;
    /**
     * When true, a touch-down outside nDialogContent finishes the dialog. Static, so a value set
     * for one dialog stays for every later one until changed.
     */
    private static boolean m_bCanOnOutFinish = true;
    /**
     * When true, a touch-down inside the R.id.iv_back view finishes the dialog; like the flag
     * above it persists across dialogs.
     */
    private static boolean m_bBackButtonCanFinish = false;
    private static DefaultCallback m_DefaultCallback = null;
    /**
     * Told about outside taps and allowed to restyle custom dialogs in setup(); nulled in
     * beforeFinish, so it must be set again before each dialog that needs it.
     */
    private static CustomDialogStyle mCustomDialogStyle;
    /**
     * ID of the view treated as the dialog body for outside-tap tests. Static and never reset
     * here, so a changed value affects all later dialogs.
     */
    private static int nDialogContent = R.id.dialog_content;
    /**
     * Theme applied in onCreate; onDestroy puts it back to R.style.testStyle, so a custom style
     * lasts for one dialog.
     */
    private static int nDialogStyle = R.style.testStyle;
    /**
     * The four fields from here, with the status bar style field below, are staging slots read
     * once by onCreate. Three of them are then nulled so the next launch starts empty; the
     * observer is not.
     */
    private static DialogActivityListener m_StaticListener = null;
    private static OnClickDialogListener m_StaticOnClickDialogListener = null;
    /**
     * Not consumed by onCreate; it stays set until finish() calls onDestory on it and clears it.
     */
    private static LiftCycleObserver m_LiftCycleObserver = null;
    private static View m_StaticContentView = null;
    /**
     * Layout resource used when no content view object is staged; -1 means none, and initView
     * throws if both are missing.
     */
    private static int m_ContentViewId = -1;
    private static boolean m_bIsNeedExitAnim = false;// 退出时是否需要过渡动画效果 true--需要
    private static int m_IDCounter = 100;
    /**
     * Guards m_IDCounter so concurrent builders get distinct IDs.
     */
    private static final Object _lock = new Object();

    /**
     * Live builders keyed by dialog ID. show()/showPost() put the entry before launching so
     * onCreate can find it; button callbacks and onDestroy remove it.
     */
    private static final Map<Integer,DialogBuilder> m_BuilderList = new HashMap<Integer, DialogBuilder>();
    /**
     * One-shot status bar style for the next dialog; it wins over a builder's annotation.
     */
    private static StatusBarStyle s_StatusBarTypeAnnotation;
    private static OnBackCloseListener m_StaticOnBackCloseListener;// 按下返回键的监听者

    private OnBackCloseListener m_OnBackCloseListener;

    /**
     * Set when the caller's activity requested landscape, when the builder is marked landscape or
     * when the extras carry a true "msg" flag.
     */
    private boolean bIsLandscape;
    private DialogBuilder dialogBuilder;
    private View m_vDialogContent;
    private View m_ivBack;
    private View m_SContentView;
    /**
     * Click-target IDs for custom dialogs. Unlike the other staging fields it is static and not
     * cleared by onCreate, so it remains until the next initDialog call.
     */
    private static int[] m_views;
    private DialogActivityListener m_SListener;
    private OnClickDialogListener m_SOnClickDialogListener;
    private StatusBarStyle m_StatusBarTypeAnnotation;

    /**
     * Must be called again before each dialog, since beforeFinish clears it.
     */
    public static void setCustomDialogStyle(CustomDialogStyle customDialogStyle)
    {
        mCustomDialogStyle = customDialogStyle;
    }

    private static void showDefaultDialog(String title, String describe, DefaultCallback defaultCallback, Activity activity) {
        type = 0;
        m_strTitle = title;
        m_describe = describe;
        m_DefaultCallback = defaultCallback;
        showDialog(activity);
    }

    /**
     * Staged for the next onCreate, which moves it into m_OnBackCloseListener.
     */
    public static void setOnBackCloseListener(OnBackCloseListener listener) {
        m_StaticOnBackCloseListener = listener;
    }

    /**
     * Staged for the next onCreate, which moves it into m_SListener and gives it the new Activity
     * through setActivity.
     */
    public static void setForceCloseListener(DialogActivityListener listener2) {
        m_StaticListener = listener2;
    }

    public static final void setDialogStyle(int result_style) {
        nDialogStyle = result_style;
    }

    /**
     * Not reset on destroy; the changed ID applies to all later dialogs.
     */
    public static void setDialogContent(int nContent) {
        nDialogContent = nContent;
    }

    /**
     * Stages a ready view as the layout. initState clears any staged layout ID first, so this view
     * is what initView uses.
     */
    public static void initDialog(View contentView, int[] views, OnClickDialogListener listener) {
        initState();
        m_StaticContentView = contentView;
        m_StaticOnClickDialogListener = listener;
        m_views = views;
    }

    /**
     * Sets the theme before delegating; initState does not touch nDialogStyle, so the value
     * survives.
     */
    public static void initDialog(View contentView, int[] views, OnClickDialogListener listener, int dialogStyle) {
        nDialogStyle = dialogStyle;
        initDialog(contentView, views, listener);
    }

    /**
     * The exit animation flag is set after the shared setup and is cleared again in finish() once
     * used.
     */
    public static void initDialog(View contentView, int[] views, OnClickDialogListener listener, int dialogStyle,boolean isNeedExitAnim){
        initDialog(contentView, views, listener, dialogStyle);
        m_bIsNeedExitAnim = isNeedExitAnim;
    }

    /**
     * Stages a layout resource. initState nulls any staged view, so initView falls through to this
     * ID.
     */
    public static void initDialog(int contentViewID, int[] views, OnClickDialogListener listener) {
        initState();
        m_ContentViewId = contentViewID;
        m_StaticOnClickDialogListener = listener;
        m_views = views;
    }

    /**
     * Same as the three-argument layout variant plus a theme. initState runs first because it
     * would otherwise clear the content values just set.
     */
    public static void initDialog(int contentViewID, int[] views, OnClickDialogListener listener, int dialogStyle) {
        initState();
        nDialogStyle = dialogStyle;
        m_ContentViewId = contentViewID;
        m_StaticOnClickDialogListener = listener;
        m_views = views;
    }

    /**
     * Clears both content sources so exactly one, set by the caller afterwards, reaches initView.
     */
    private static void initState() {
        m_StaticContentView = null;
        m_ContentViewId = -1;
        type = DialogType.CUSTOMIZE;
    }

    /**
     * Starts the Activity with no extras; onCreate then finds no builder and uses only the
     * statically staged content.
     */
    public static void showDialog(Activity activity) {
        Intent i = new Intent(activity, DialogActivity.class);
        activity.startActivity(i);
    }

    @Override
    public String pageName() {
        return "dialog";
    }

    /**
     * Builds the extras that onCreate reads and starts the Activity. Any exception, such as a
     * context that cannot start activities, is only logged, so the dialog silently does not
     * appear.
     */
    private static void showDialog(Context ctx, int iiDialogType, int iDialogID, boolean isFlagTask) {
        try {
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putInt(TYPE, iiDialogType);
            b.putInt(DIALOGID, iDialogID);

            // With CLEAR_TOP and SINGLE_TOP together, Android reuses an existing DialogActivity in
            // the task and clears what is above it instead of creating a new one.
            if (isFlagTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // 如果存在Activity,重启它,并把它调到栈顶
                int flag=Intent.FLAG_ACTIVITY_CLEAR_TOP;
                i.addFlags(flag);
            }
            i.putExtras(b);
            i.setClass(ctx, DialogActivity.class);
            ctx.startActivity(i);
        } catch (Exception e) {
            log.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Picks the layout in priority order: staged or builder view first, then m_ContentViewId.
     * Having neither throws, and onCreate catches that and finishes.
     */
    private void initView() {
        log.info("dialog >>>>>> initView m_SContentView = " + m_SContentView);
        if (m_SContentView != null) {
            // A view can have only one parent, so it is detached before setContentView.
            // removeAllViews empties that whole parent, not just this view.
            ViewGroup vp = (ViewGroup) m_SContentView.getParent();
            if (vp != null) {
                vp.removeAllViews();
            }
            setContentView(m_SContentView);
        } else if (m_ContentViewId == -1){
            throw new RuntimeException("布局为空");
        }else {
            setContentView(m_ContentViewId);
        }

        updateWindowParams();

        // Looked up after the layout is set. If the layout lacks these IDs the fields stay null,
        // which turns off outside-tap and back-view finishing in onTouchEvent.
        m_vDialogContent = findViewById(nDialogContent);
        m_ivBack = findViewById(R.id.iv_back);

    }

    /**
     * 更新窗口参数
     */
    private void updateWindowParams() {
        // Stretches the window to full width; the attributes must be written back with
        // setAttributes to take effect.
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度设置
        getWindow().setAttributes(p); // 设置生效
    }

    private void setStatusBar() {
      StatusBarUtil.apply(this, this, getStatusBarTypeAnnotation());
    }

    /**
     * Prefers the style staged for this launch or taken from the builder; otherwise it builds a
     * fresh DIALOG_ACTIVITY style on each call.
     */
    private StatusBarStyle getStatusBarTypeAnnotation()
    {
      if(m_StatusBarTypeAnnotation !=null)
      {
        return m_StatusBarTypeAnnotation;
      }
      return StatusBarTypeAnnotationBuilder.create().setType(StatusBarType.DIALOG_ACTIVITY).build();
    }

    /**
     * Runs on every resume. A layout that has R.id.tv_confirm_song with empty text closes at once,
     * so default dialogs need a description; layouts without that view are unaffected.
     */
    private void finishIfEmpty() {
        TextView confirm_song = (TextView) findViewById(R.id.tv_confirm_song);
        if (confirm_song != null && StringUtils.isEmpty(confirm_song.getText().toString())) {
            log.warn("dialog >>>>>> confirm text is null finish");
            finish();
        }
    }

    /**
     * Treats the event's coordinates as window-relative and allows a margin of the touch slop. For
     * example, with slop 16 and a 720 px wide decor, x = -10 counts as inside and x = 740 (> 736)
     * as outside.
     */
    private boolean isOutOfBounds(Activity context, final MotionEvent event)
    {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth()+slop))
                || (y > (decorView.getHeight()+slop));
    }

    /**
     * Only receives touches no view consumed. On a touch-down, the outside-content check runs
     * before the back-view check; any other action goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          if(m_bCanOnOutFinish)
          {
            // A null content view means outside taps never close the dialog.
            if (m_vDialogContent!=null&&!DensityUtil.isTouchInView(event, m_vDialogContent))
            {
              if(mCustomDialogStyle!=null){
                  mCustomDialogStyle.onClickOutDialogContent();
              }
              finish();
              return true;
            }
          }
          if(m_bBackButtonCanFinish)
          {
              if(m_ivBack!=null && DensityUtil.isTouchInView(event, m_ivBack))
              {
                  finish();
                  return true;
              }
          }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads the new orientation and keyboard state but takes no action on either branch.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.info("onConfigurationChanged");
        int isLandscape = getResources().getConfiguration().orientation;
        if (isLandscape == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
        } else if (isLandscape == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
        }
        int hiddenState = newConfig.hardKeyboardHidden; // 键盘的可访问性
        if (hiddenState == Configuration.KEYBOARDHIDDEN_YES) {
            // not visible
        } else if (hiddenState == Configuration.KEYBOARDHIDDEN_NO) {
            // visible
        } else {
        }
    }

    /**
     * After super.finish the observer gets onDestory and is dropped, so it never fires for a later
     * dialog. The pending transition is then set: zoom exit once if requested, otherwise none.
     */
    @Override
    public void finish() {
        super.finish();
        if(m_LiftCycleObserver!=null)
        {
            m_LiftCycleObserver.onDestory();
        }
        m_LiftCycleObserver = null;
        if (m_bIsNeedExitAnim) {
            overridePendingTransition(0, R.anim.zoom_exit);
            m_bIsNeedExitAnim = false;
        } else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The observer hears onResume before finishIfEmpty, so it is notified even when the dialog
     * closes right away.
     */
    @Override
    protected void onResume() {
        if(m_LiftCycleObserver!=null)
        {
            m_LiftCycleObserver.onResume();
        }
        finishIfEmpty();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // 重建时直接关闭
      if (savedInstanceState != null) {
        finish();
        return;
      }

        // Copy-then-null hands the staged listeners, view and style to this instance only; a
        // dialog set up next cannot inherit them.
        m_SListener = m_StaticListener;
        m_SOnClickDialogListener = m_StaticOnClickDialogListener;
        m_OnBackCloseListener = m_StaticOnBackCloseListener;
        m_SContentView = m_StaticContentView;
        m_StatusBarTypeAnnotation = s_StatusBarTypeAnnotation;
        m_StaticContentView = null;
        m_StaticListener = null;
        m_StaticOnClickDialogListener = null;
        m_StaticOnBackCloseListener = null;
        s_StatusBarTypeAnnotation = null;

        // The theme must be set before initView inflates the layout; a DEFAULT builder overrides
        // it again further down, still before inflation.
        setTheme(nDialogStyle);
        if (m_SListener != null) {
            m_SListener.setActivity(this);
        }

        Intent i = getIntent();
        int dialogID = 0;
        Bundle b = i.getExtras();
        if (b != null) {
            dialogID = b.getInt(DIALOGID);
            // An ID of 0 or no extras means no builder. IDs from getNewID start at 100, so normal
            // builders are always found.
            if (dialogID != 0) {
                dialogBuilder = m_BuilderList.get(dialogID);
                if (dialogBuilder != null) {
                    Activity activity = (Activity) dialogBuilder.getActivity();
                    if (activity != null) {
                        bIsLandscape |= activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        bIsLandscape |= dialogBuilder.isLandscape();
                    }
                }

            }
            // The launches built in this class never put "msg", so for them this adds false.
            bIsLandscape |= b.getBoolean("msg");
        }

        if (bIsLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // A builder's pre-filled view replaces any statically staged view. For DEFAULT builders
        // the layout ID set below is only a fallback, because initView prefers the view.
        if (dialogBuilder != null) {
            m_SContentView = dialogBuilder.getContentView();
            dialogBuilder.setDialogActivity(this);
            if (dialogBuilder.getType() == DialogType.DEFAULT) {
                setTheme(R.style.dialogStyle_noanimation);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    m_ContentViewId = R.layout.dialog_default_land;
                } else {
                    m_ContentViewId = R.layout.dialog_default;
                }
            }
            if(dialogBuilder.m_WheelView!=null)
            {
                dialogBuilder.m_WheelView.postInvalidate();
            }
            // A style staged with setStatusBarTypeAnnotation takes precedence over the builder's
            // annotation.
            if(m_StatusBarTypeAnnotation==null)
            {
                m_StatusBarTypeAnnotation = dialogBuilder.annotation;
            }
        }

        // Stops the platform from closing the dialog on outside taps, leaving that decision to
        // onTouchEvent and its flags.
        setFinishOnTouchOutside(false);

        // Any exception here, including a missing button in setup, closes the dialog. The
        // observer's onCreate below still runs afterwards, because the catch does not return.
        try {
            initView();
            setStatusBar();
            setup();
            // Setting a listener makes the decor view clickable; the handler itself only logs.
            getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.info("onClick");
                }
            });
        } catch (Exception e) {
            // 发生异常就不显示此dialog activity
            log.exception(e, "dialog onCreate");
            finish();
        }
        if (m_LiftCycleObserver != null) {
            m_LiftCycleObserver.onCreate(this);
        }
    }

    /**
     * 设置点击事件
     */
    private void setup() {
        if (dialogBuilder != null && dialogBuilder.getType() == DialogType.DEFAULT) {
            log.info("setup type == DialogType.DEFAULT");
            // These are looked up directly in the Activity's layout; if any is missing,
            // setOnClickListener throws and onCreate finishes the dialog.
            View rl_confirm = findViewById(R.id.rl_confirm);
            View rl_cancel = findViewById(R.id.rl_cancel);
            View rl_close = findViewById(R.id.rl_close);
            View viewById = findViewById(R.id.tv_fix_focus_place_view);
            if(viewById!=null)
            {
                viewById.requestFocus();// 防止键盘出现时文字等被自动赋值 光标等元素自动扎在那里
            }
            // Calls confirm and unregisters the builder, but does not finish the Activity; closing
            // is left to the callback.
            rl_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.info("onClick confirm");
                    if (dialogBuilder != null && dialogBuilder.getDefaultCallback() != null) {
                        dialogBuilder.getDefaultCallback().confirm(DialogActivity.this);
                        m_BuilderList.remove(dialogBuilder.getDialogId());
                    }
                }
            });
            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.info("onClick cancel");
                    if (dialogBuilder != null && dialogBuilder.getDefaultCallback() != null) {
                        dialogBuilder.getDefaultCallback().cancel(DialogActivity.this);
                        m_BuilderList.remove(dialogBuilder.getDialogId());
                    }
                }
            });
            // The close button reports cancel, the same as the cancel button.
            rl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.info("onClick cancel");
                    if (dialogBuilder != null && dialogBuilder.getDefaultCallback() != null) {
                        dialogBuilder.getDefaultCallback().cancel(DialogActivity.this);
                        m_BuilderList.remove(dialogBuilder.getDialogId());
                    }
                }
            });
        } else if (m_views != null && m_views.length >= 1) {
            for (int i = 0; i < m_views.length; i++) {
                View view = findViewById(m_views[i]);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (m_SOnClickDialogListener != null) {
                                m_SOnClickDialogListener.onClickDialog(v, DialogActivity.this);
                            }

                        }

                    });
                }
            }
            // The custom style is applied only for non-DEFAULT dialogs.
            if(mCustomDialogStyle!=null){
                mCustomDialogStyle.setStyle(this);
            }
        }
    }

    /**
     * Clears the custom style so it cannot leak into the next dialog.
     */
    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        mCustomDialogStyle = null;
    }

    /**
     * Back is ignored when a builder has disabled it. Otherwise the back listener sees the press
     * before the superclass closes the Activity.
     */
    @Override
    public void onBackPressed() {
        if (dialogBuilder == null || (dialogBuilder != null && dialogBuilder.isBackKeyEnable())) {
            if (m_OnBackCloseListener != null) {
                m_OnBackCloseListener.onClose(this);
            }
            super.onBackPressed();
        }
    }

    /**
     * Restores the default theme for the next dialog, removes the builder's map entry and clears
     * the builder's references. A builder kept by the caller has no view or context afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        nDialogStyle = R.style.testStyle;
        m_SContentView = null;
        m_SOnClickDialogListener = null;
        m_StaticOnBackCloseListener = null;
        s_StatusBarTypeAnnotation = null;
        m_SListener = null;
        if(m_BuilderList !=null&&dialogBuilder!=null)
        {
            m_BuilderList.remove(dialogBuilder.getDialogId());
        }
        if(dialogBuilder!=null)
        {
            dialogBuilder.clear();
            dialogBuilder = null;
        }
        log.info("dialog >>>>>> onDestroy");
    }

    /**
     * Reports onHome only when the application still reports this dialog as its current activity
     * at stop time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(m_LiftCycleObserver!=null)
        {
            BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            if (currentActivity != null && currentActivity.equals(this))
            {
                m_LiftCycleObserver.onHome(this);
            }
        }
    }

    public static void setOnOutFinish(boolean bOnOutFinish) {
        m_bCanOnOutFinish = bOnOutFinish;
    }

    public static void setBackButtonCanFinish(boolean backButtonCanFinish) {
        m_bBackButtonCanFinish = backButtonCanFinish;
    }

    /**
     * Wraps before incrementing. The IDs run 100, 101 and so on; at 1,000,000,000 the modulo gives
     * 0, so that call returns 0 and the next returns 1.
     */
    public static int getNewID() {
      synchronized (_lock) {
        m_IDCounter %= 1000000000;
        return m_IDCounter++;
      }
    }

    /**
     * Returns the live map, so changes made by callers affect lookups in onCreate.
     */
    public static Map<Integer,DialogBuilder> getBuilderList() {
        return m_BuilderList;
    }

    public static void setLiftCycleObserver(LiftCycleObserver listener) {
        m_LiftCycleObserver = listener;
    }

    public static void setStatusBarTypeAnnotation(StatusBarStyle statusBarTypeAnnotation) {
      s_StatusBarTypeAnnotation = statusBarTypeAnnotation;
    }


    public static interface OnBackCloseListener {
        public void onClose(BaseFragmentActivity dialogActivity);
    }

    public static interface OnClickDialogListener {
        public void onClickDialog(View contentView, BaseFragmentActivity dialogActivity);
    }

    /**
     * Call order as driven here: onCreate at the end of onCreate, onResume at the start of each
     * onResume, onHome from onStop, and onDestory from finish, after which the observer is
     * cleared.
     */
    public static interface LiftCycleObserver {
        public void onCreate(Activity ac);
        public void onResume();
        public void onHome(Activity ac);
        public void onDestory();
    }

    /**
     * No-op implementation, so callers can override only the callbacks they need.
     */
    public static class DefaultLiftCycleObserver implements LiftCycleObserver{
        @Override
        public void onCreate(Activity ac) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onHome(Activity ac) {
        }

        @Override
        public void onDestory() {
        }

    }

    /**
     * Receives the dialog Activity. confirm comes from rl_confirm; cancel comes from both
     * rl_cancel and rl_close.
     */
    public static interface DefaultCallback {
        public void confirm(DialogActivity dialog);

        public void cancel(DialogActivity dialog);
    }

    /**
     * Plain static ints compared with == against builder and Activity type fields.
     */
    public static class DialogType {
        public static int DEFAULT = 0;
        public static int CUSTOMIZE = 1;
    }

    /**
     * Inflates the default layout as soon as it is constructed. Its setters write straight into
     * that view, and show() registers it so DialogActivity can pick up the view and callback.
     */
    public static class DialogBuilder {
        /**
         * Caller's context, used to inflate, to start the Activity in show() and as a liveness
         * check in setShadowOnlineVisible/addWheelView.
         */
        Context activity = null;
        /**
         * Set by DialogActivity.onCreate; disMiss finishes it.
         */
        private Activity dialogActivity = null;
        View ContentView = null;
        DefaultCallback defaultCallback = null;
        private View m_Confirm;
        private View m_Cancel;
        private View m_ShadowOnline;
        private ProgressBar m_pbar;
        private WheelView m_WheelView = null;
        private OnWheelChangedListener m_WheelListener;
        private String[] m_arrWheelContent;
        private int m_WheelPosition = 0;
        private StatusBarStyle annotation;
        int contentViewID = -1;
        int type = 0;
        int dialogId = -1;
        String title = "";
        String describe = "";
        String sClickText = "";
        /**
         * Read by onBackPressed; false makes the back key do nothing.
         */
        private boolean m_bBackKeyEnable = true;
        private boolean isLandscape = false;

        /**
         * The ID is taken from the shared counter and the layout is inflated immediately, so the
         * context must be non-null and its orientation at this moment picks the layout.
         */
        public DialogBuilder(final int type, Context activity) {
            setType(type);
            dialogId = getNewID();
            this.activity = activity;
            // create layout
            initDialogView();
        }

        private void initDialogView() {
            new StringBuilder().append("initDialogView this: ").append(this);
            // The landscape or portrait default layout is chosen once, here; a later rotation does
            // not re-inflate it.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ContentView = View.inflate(activity, R.layout.dialog_default_land, null);
            } else {
                ContentView = View.inflate(activity, R.layout.dialog_default, null);
            }
        }

        /**
         * Only replaces the context; the already inflated view is kept.
         */
        public void setActivity(Context activity) {
            this.activity = activity;
        }

        public DialogBuilder setContentViewID(int contentViewID) {
            this.contentViewID = contentViewID;
            return this;
        }

        public DialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Assumes the content view contains R.id.txt_title. A view swapped in with setContentView
         * that lacks it throws here.
         */
        public DialogBuilder setTitle(String title) {
            this.title = title;
            if (ContentView != null) {
                TextView txt_title = (TextView) ContentView.findViewById(R.id.txt_title);
                txt_title.setText(title);
            }
            return this;
        }

        public DialogBuilder setTitle(String title, int nColor) {
            this.title = title;
            if (ContentView != null) {
                TextView txt_title = (TextView) ContentView.findViewById(R.id.txt_title);
                txt_title.setText(title);
                txt_title.setTextColor(nColor);
            }

            return this;
        }

        /**
         * Empty text hides the description view and non-empty text shows it.
         * DialogActivity.finishIfEmpty closes a dialog whose description view is empty.
         */
        public DialogBuilder setDescribe(String describe) {
            this.describe = describe;
            if (ContentView != null) {
                TextView confirm_song = (TextView) ContentView.findViewById(R.id.tv_confirm_song);
                if (confirm_song != null) {
                    confirm_song.setText(describe);
                    if (!StringUtils.isEmpty(describe)) {
                        confirm_song.setVisibility(View.VISIBLE);
                    }else{
                        confirm_song.setVisibility(View.GONE);
                    }
                }
            }
            return this;
        }

        /**
         * Keeps any spans in the CharSequence. Unlike the String version, it neither checks for a
         * null view nor accepts a null argument, because toString is called first.
         */
        public DialogBuilder setDescribe(CharSequence describe) {
            this.describe = describe.toString();
            if (ContentView != null) {
                final TextView confirm_song = (TextView) ContentView.findViewById(R.id.tv_confirm_song);
                confirm_song.setText(describe);
                if (!StringUtils.isEmpty(describe.toString())) {
                    confirm_song.setVisibility(View.VISIBLE);
                }else{
                    confirm_song.setVisibility(View.GONE);
                }
            }
            return this;
        }
        /**
         * Appends a clickable span after the description. For example, with describe "Read " (5
         * chars) and mClickText "terms" (5), both the click and colour spans cover 5 to 10. If
         * either string is empty the text view is left unchanged, but visibility still follows
         * describe.
         */
        public DialogBuilder setDescribeforClick(String describe,String mClickText,ClickableSpan mClickEvent){
            if (mClickEvent==null) {
                setDescribe(describe);
                return this;
            }
            this.describe = describe;
            if (ContentView != null) {
                TextView confirm_song = (TextView) ContentView.findViewById(R.id.tv_confirm_song);
                if (confirm_song != null) {
                    if (StringUtils.isEmpty(describe)||(StringUtils.isEmpty(mClickText))){
                        //防止出现处理异常
                    }else {
                        SpannableStringBuilder builder = new SpannableStringBuilder(describe);
                        builder.append(mClickText);
                        builder.setSpan(mClickEvent,describe.length(),describe.length() + mClickText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //设置超链接
                        confirm_song.setText(builder);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffff4e46);
                        /** 设置文字颜色*/
                        builder.setSpan(foregroundColorSpan, describe.length(), describe.length() + mClickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        confirm_song.setMovementMethod(LinkMovementMethod.getInstance());
                        /** 必须放在最后*/
                        confirm_song.setText(builder);
                    }
                    if(!StringUtils.isEmpty(describe)){
                        confirm_song.setVisibility(View.VISIBLE);
                    }else{
                        confirm_song.setVisibility(View.GONE);
                    }
                }
            }
            return this;
        }

        /**
         * Shows the text, then on every global layout pass replaces it with
         * DensityUtil.autoSplitText's result for the laid-out view.
         */
        public DialogBuilder setDescribeSplit(String describe) {
            this.describe = describe;
            if (ContentView != null) {
                final TextView confirm_song = (TextView) ContentView.findViewById(R.id.tv_confirm_song);
                confirm_song.setText(describe);
                confirm_song.setVisibility(View.VISIBLE);
                confirm_song.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        confirm_song.setText(DensityUtil.autoSplitText(confirm_song));
                    }
                });

            }
            return this;
        }

        /**
         * A null label keeps the layout's text but still shows the button.
         */
        public DialogBuilder addCancel(String cancel) {
            if (ContentView != null) {
                if (cancel != null) {
                    Button button = (Button) ContentView.findViewById(R.id.cancel);
                    button.setText(cancel);
                }
                setCancelVisible(true);
            }
            return this;
        }

        /**
         * Makes the cancel area visible even when disabling it, then rechecks the divider.
         */
        public DialogBuilder setCancelEnable(boolean bEnable) {
            if (ContentView != null) {
                View rl_cancel = ContentView.findViewById(R.id.rl_cancel);
                Button button = (Button) ContentView.findViewById(R.id.cancel);
                rl_cancel.setEnabled(bEnable);
                rl_cancel.setVisibility(View.VISIBLE);
                button.setEnabled(bEnable);
                setShadowOnlineVisible();
            }
            return this;
        }

        /**
         * Caches the view in m_Cancel so setShadowOnlineVisible reads the same instance.
         */
        public DialogBuilder setCancelVisible(boolean bEnable) {
            if (ContentView != null) {
                m_Cancel = ContentView.findViewById(R.id.rl_cancel);
                m_Cancel.setVisibility(bEnable ? View.VISIBLE : View.GONE);
                setShadowOnlineVisible();
            }
            return this;
        }

        public DialogBuilder setConfirmEnable(boolean bEnable) {
            if (ContentView != null) {
                View rl_confirm = ContentView.findViewById(R.id.rl_confirm);
                Button button = (Button) ContentView.findViewById(R.id.confirm);
                rl_confirm.setEnabled(bEnable);
                rl_confirm.setVisibility(View.VISIBLE);
                button.setEnabled(bEnable);
                setShadowOnlineVisible();
            }
            return this;
        }

        public DialogBuilder setConfirmVisible(boolean bEnable) {
            if (ContentView != null) {
                m_Confirm = ContentView.findViewById(R.id.rl_confirm);
                m_Confirm.setVisibility(bEnable ? View.VISIBLE : View.GONE);
                setShadowOnlineVisible();
            }
            return this;
        }


        /**
         * Stores rl_close in m_Confirm, so the divider check afterwards pairs cancel with close
         * instead of with confirm.
         */
        public DialogBuilder addClose(String cancel) {
            if (ContentView != null) {
                m_Confirm = ContentView.findViewById(R.id.rl_close);
                m_Confirm.setVisibility(View.VISIBLE);
                setShadowOnlineVisible();
                Button button = (Button) ContentView.findViewById(R.id.close);
                if (cancel != null) {
                    button.setText(cancel);
                }
                button.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * Shows the divider only when both paired buttons are visible; for example, cancel visible
         * with confirm gone hides it. It does nothing once the builder's context has been cleared.
         */
        public DialogBuilder setShadowOnlineVisible()
        {
            if(activity == null)
            {
                return this;
            }
            if (ContentView!=null)
            {
                m_ShadowOnline = ContentView.findViewById(R.id.rl_shadow_online);
                View cancle = (m_Cancel==null)?ContentView.findViewById(R.id.rl_cancel):m_Cancel;
                View confirm = (m_Confirm == null)?ContentView.findViewById(R.id.rl_confirm):m_Confirm;
                if ((cancle!=null&&confirm!=null)&&cancle.getVisibility()==View.VISIBLE&&confirm.getVisibility()==View.VISIBLE)
                {
                    // 确定和取消都显示时才显示, 否则隐藏
                    m_ShadowOnline.setVisibility(View.VISIBLE);
                }else
                {
                    m_ShadowOnline.setVisibility(View.GONE);
                }
            }
            return this;
        }


        public DialogBuilder addConfirm(String confirm) {
            if (ContentView != null) {
                if (confirm != null) {
                    Button button = (Button) ContentView.findViewById(R.id.confirm);
                    button.setText(confirm);
                }
                setConfirmVisible(true);
            }
            return this;
        }

        /**
         * setProgressBar does nothing until this has found and shown the bar.
         */
        public DialogBuilder addProgressBar() {
            if (ContentView != null) {
                m_pbar = (ProgressBar) ContentView.findViewById(R.id.pbar_file_scan);
                m_pbar.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public void setProgressBar(int iMax,int iProgress) {
            if (m_pbar!=null) {
                m_pbar.setMax(iMax);
                m_pbar.setProgress(iProgress);
            }
        }

        /**
         * Later setters search this new view, so it must contain the IDs they look up. Views
         * cached earlier in m_Cancel/m_Confirm still point into the old view.
         */
        public DialogBuilder setContentView(View ContentView) {
            this.ContentView = ContentView;
            return this;
        }

        public DialogBuilder setDefaultCallback(DefaultCallback defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public DialogBuilder setBackKeyEnable(boolean bEnable) {
            m_bBackKeyEnable = bEnable;
            return this;
        }

        public void setDialogActivity(Activity activity) {
            dialogActivity = activity;
        }

        /**
         * This is the map key. Changing it after show() leaves the earlier entry registered under
         * the old ID.
         */
        public DialogBuilder setDialogId(int id) {
            dialogId = id;
            return this;
        }

        public DialogBuilder setLandscape(boolean bLandscape) {
            isLandscape = bLandscape;
            return this;
        }

        public boolean isLandscape() {
            return isLandscape;
        }

        /**
         * Writes the Activity's static observer, which applies to the next DialogActivity created,
         * whichever builder launched it.
         */
        public DialogBuilder setLiftCycleObserver(LiftCycleObserver listener) {
            DialogActivity.setLiftCycleObserver(listener);
            return this;
        }

        public DialogBuilder setAnnotation(StatusBarStyle annotation) {
            this.annotation = annotation;
            return this;
        }

        /**
         * Needs a live context and a wheel view with this ID in the content view. It shows five
         * rows starting at index and, unless a listener was supplied first, installs one that
         * keeps m_WheelPosition in step with the selection.
         */
        public DialogBuilder addWheelView(String[] wheelData,int index){
            if(activity == null)
            {
                return this;
            }
            m_arrWheelContent = wheelData;
            m_WheelPosition = index;
            m_WheelView = (WheelView)ContentView.findViewById(R.id.wv_auto_shut_down_options);
            m_WheelView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            m_WheelView.setVisibleItems(5);
            m_WheelView.setAdapter(new ArrayWheelAdapter<String>(m_arrWheelContent));
            m_WheelView.setCurrentItem(m_WheelPosition);
            m_WheelView.setVisibility(View.VISIBLE);
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(m_WheelView.getLayoutParams().width, View.MeasureSpec.EXACTLY);
            m_WheelView.measure(widthMeasureSpec, ViewGroup.LayoutParams.WRAP_CONTENT);
            m_WheelView.postInvalidate();

            if(m_WheelListener==null)
            {
                m_WheelListener = new OnWheelChangedListener(){
                    @Override
                    public void onChanged(WheelView wheel, int oldValue,
                            int newValue) {
                        m_WheelPosition = newValue;
                    }
                };
            }

            m_WheelView.addChangingListener(m_WheelListener);
            return this;
        }

        /**
         * Called before addWheelView, it replaces the position tracker, so getWheelPosition no
         * longer follows the wheel. Called after, both listeners are added.
         */
        public void addWheelListener(OnWheelChangedListener l){
            m_WheelListener = l;
            if (m_WheelView !=null) {
                m_WheelView.addChangingListener(m_WheelListener);
            }
        }

        /**
         * Registers the builder, then launches through the app launcher instead of a context, with
         * the same type and ID extras as show().
         */
        public void showPost()
        {
            m_BuilderList.put(dialogId,this);
            Bundle b = new Bundle();
            b.putInt(TYPE, type);
            b.putInt(DIALOGID, dialogId);
            LaunchRequest launchRequest = LaunchRequestFactory.create(DialogActivity.class, null);
            launchRequest.setExtras(b);
            AppBaseManager.getInstance().getLauncher().launch(launchRequest);
        }

        /**
         * The map entry must exist before the Activity starts, because onCreate looks it up by ID.
         * A true argument adds the SINGLE_TOP and CLEAR_TOP flags.
         */
        public DialogBuilder show(boolean bNewTask) {
            m_BuilderList.put(dialogId,this);
            showDialog(activity, type, dialogId, bNewTask);
            return this;
        }

        public DialogBuilder show() {
            return show(false);
        }

        public Activity getDialogActivity() {
            return dialogActivity;
        }

        /**
         * Finishes the dialog only if onCreate has attached it. Clearing the context makes later
         * divider and wheel calls return early.
         */
        public void disMiss() {
            if (dialogActivity != null) {
                dialogActivity.finish();
                dialogActivity = null;
            }
            activity = null;
        }


        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public boolean isBackKeyEnable() {
            return m_bBackKeyEnable;
        }

        public Context getActivity() {
            return activity;
        }

        public View getContentView() {
            return ContentView;
        }

        public int getContentViewID() {
            return contentViewID;
        }

        public DefaultCallback getDefaultCallback() {
            return defaultCallback;
        }

        public int getDialogId() {
            return dialogId;
        }

        public int getWheelPosition() {
            return m_WheelPosition;
        }

        public void setWheelPosition(int wheelPosition) {
            this.m_WheelPosition = wheelPosition;
        }

        /**
         * Called from DialogActivity.onDestroy to drop every view, context and callback reference;
         * the builder cannot show its content again afterwards.
         */
        public void clear() {
            activity = null;
            dialogActivity = null;
            ContentView = null;
            defaultCallback = null;
            m_Confirm = null;
            m_Cancel = null;
            m_pbar = null;
            m_WheelView = null;
            m_WheelListener = null;
            m_arrWheelContent = null;
            m_ShadowOnline = null;
            annotation = null;
        }

        public static DialogBuilder create(final int iiDialogType, Context ctx){
            return new DialogBuilder(iiDialogType,ctx);
        }
    }

    /**
     * Same as DialogBuilder.create: builds, assigns an ID and inflates, but does not register or
     * show.
     */
    public static DialogBuilder create(final int iiDialogType, Context ctx){
        return new DialogBuilder(iiDialogType,ctx);
    }

}
