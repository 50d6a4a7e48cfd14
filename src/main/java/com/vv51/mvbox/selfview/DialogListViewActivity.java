/*
 * Shows dialog-style screens as a full activity whose content and behaviour come from static
 * fields set before launch. In the builder path, a DialogBuilder inflates a default layout and
 * registers itself in a static map under a new id. Its show() then starts this activity with that
 * id in the extras, and onCreate fetches the builder, adopts its view and wires the default
 * buttons. In the other path, initDialog stores a content view or layout id, the ids of clickable
 * views and a listener, and showDialog(Activity) launches with no extras; setup then makes those
 * views clickable and routes their clicks to the listener. Every instance shares the static
 * fields, so a caller must configure and launch one dialog at a time; onDestroy resets the style,
 * content view and listeners and drops the builder from the map.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.wheelpicker.ArrayWheelAdapter;
import com.vv51.mvbox.selfview.wheelpicker.OnWheelChangedListener;
import com.vv51.mvbox.selfview.wheelpicker.WheelView;
import com.vv51.mvbox.util.DensityUtil;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class DialogListViewActivity extends BaseFragmentActivity{

    /**
     * Extra keys under which showDialog(Context,int,int) stores the dialog type and the builder
     * id.
     */
    private static final String TYPE = "type";
    private static final String DIALOGID = "dialog";

    private View m_vDialogContent;
    private View m_ivBack;

    /**
     * When true, a touch down inside the R.id.iv_back view finishes the dialog; false by default.
     */
    private static boolean m_bBackButtonCanFinish;
    /**
     * When true, which is the default, a touch down outside the nDialogContent view finishes the
     * dialog.
     */
    private static boolean m_bCanOnOutFinish = true;

    private static int type = 0;
    /**
     * Id of the dialog body inside the content layout, used for outside-touch tests; it is static,
     * so setDialogContent affects every later dialog.
     */
    private static int nDialogContent = R.id.dialog_content;
    /**
     * Theme applied in onCreate; onDestroy puts it back to testStyle, so a style set by a caller
     * lasts for a single launch.
     */
    private static int nDialogStyle = R.style.testStyle;
    /**
     * Ids of views that setup makes visible and clickable for the listener path.
     */
    private static int[] m_views;
    private static DialogActivityListener m_Listener = null;
    private static OnClickDialogListener m_OnClickDialogListener = null;
    /**
     * Content source for initView: a non-null m_ContentView takes priority over m_ContentViewId,
     * and -1 means no layout id.
     */
    private static View m_ContentView = null;
    private static int m_ContentViewId = -1;

    private static String m_strTitle;
    private static String m_describe;
    private static DefaultCallback m_DefaultCallback = null;

    /**
     * One-shot flag that the next finish consumes to play the zoom exit animation.
     */
    private static boolean m_bIsNeedExitAnim = false;

    private Logger mLog = Logger.getLogger(getClass());

    /**
     * Source of builder ids, starting at 100.
     */
    private static Integer m_IDCounter = 100;
    /**
     * Lets the launched activity, which receives only an int id in its intent, reach the builder
     * object; entries are removed on a cancel or close click in DEFAULT dialogs and in onDestroy.
     */
    private static Map<Integer, DialogBuilder> m_BuilderList = new HashMap<Integer, DialogBuilder>();

    /**
     * Style hook applied at the end of setup for non-DEFAULT dialogs and cleared in beforeFinish.
     */
    private static CustomDialogStyle mCustomDialogStyle;

    private DialogBuilder dialogBuilder;
    private View loading;

    /**
     * When set, each onCreate shows the loading overlay until setShowLoading(false) is called.
     */
    private static boolean m_iEnableLoading;

    /**
     * Built up with OR in onCreate from the launching activity, the builder and the "msg" extra.
     */
    private boolean bIsLandscape = false;

    /**
     * DEFAULT makes setup wire the built-in confirm, cancel and close containers; any other value
     * takes the listener path.
     */
    public static class DialogType {
        public static int DEFAULT = 0;
        public static int CUSTOMIZE = 1;
    }

    public interface DefaultCallback {
        void confirm(DialogActivity dialogActivity);

        void cancel(DialogActivity dialogActivity);
    }


    /**
     * The hook runs only after at least one listed view id is present in m_views; with an empty
     * list, setup returns before reaching it.
     */
    public static void setCustomDialogStyle(CustomDialogStyle customDialogStyle)
    {
        mCustomDialogStyle = customDialogStyle;
    }

    public static void setOnOutFinish(boolean bOnOutFinish) {
        m_bCanOnOutFinish = bOnOutFinish;
    }

    public static void setBackButtonCanFinish(boolean bBackButtonFinish) {
        m_bBackButtonCanFinish = bBackButtonFinish;
    }

    /**
     * If the id is not in the content layout, m_vDialogContent stays null and outside touches no
     * longer finish the dialog.
     */
    public static void setDialogContent(int contentId) {
        nDialogContent = contentId;
    }

    public interface OnClickDialogListener {
        public void onClickDialog(View dialog, BaseFragmentActivity dialogActivity);
    }


    /**
     * Each builder inflates dialog_default at construction, and every add and set method searches
     * that view, so all the ids they use must exist in it. Replacing the view with setContentView
     * moves those lookups to the new view.
     */
    public static class DialogBuilder {

        int type = 0;
        String title = "";
        String describe = "";
        DefaultCallback defaultCallback = null;
        int contentViewID = -1;
        View ContentView = null;
        private View m_ShadowOnline;

        int dialogId = -1;
        private boolean m_bBackKeyEnable = true;
        Context activity = null;
        private Activity dialogActivity = null;
        private WheelView m_WheelView = null;
        private String[] m_arrWheelContent;
        private ProgressBar m_pbar;
        private OnWheelChangedListener m_WheelListener;
        private int m_WheelPosition;

        private View m_Cancel;
        private View m_Confirm;

        private boolean isLandscape = false;

        /**
         * The id is assigned before the builder goes into the registry, because the registry is
         * keyed by that id; the builder stays reachable there until it is removed.
         */
        public DialogBuilder(int type, Context activity) {
            setType(type);
            dialogId = getNewID();
            this.activity = activity;

            initDialogView();

            m_BuilderList.put(dialogId, this);
        }

        public static DialogBuilder create(int type, Context context) {
            DialogBuilder builder = new DialogBuilder(type, context);
            return builder;
        }

        private void initDialogView() {
            ContentView = View.inflate(activity, R.layout.dialog_default, null);
        }

        /**
         * A null title keeps the layout's text; showing the container also refreshes the divider.
         */
        public DialogBuilder addCancel(String title) {
            if (title != null) {
                Button b = ((Button) ContentView.findViewById(R.id.cancel));
                b.setText(title);
            }
            setCancelVisible(true);

            return this;
        }

        /**
         * The close container is stored in m_Confirm, so the divider logic treats close as the
         * confirm side: with cancel also visible, the divider shows.
         */
        public DialogBuilder addClose(String title)
        {
            m_Confirm = ContentView.findViewById(R.id.rl_close);
            m_Confirm.setVisibility(View.VISIBLE);

            setShadowOnlineVisible();

            Button b = ((Button) ContentView.findViewById(R.id.close));
            if (title != null) {
                b.setText(title);
            }
            b.setVisibility(View.VISIBLE);

            return this;
        }

        public DialogBuilder addConfirm(String title) {
            if (title != null) {
                Button b = ((Button) ContentView.findViewById(R.id.confirm));
                b.setText(title);
            }
            setConfirmVisible(true);

            return this;
        }

        /**
         * The wheel shows 5 rows starting at nPosition, and the position is also kept in
         * m_WheelPosition so getWheelPosition works before any scroll.
         */
        public DialogBuilder addWheelView(String [] arrContent, int nPosition)
        {
            this.m_arrWheelContent = arrContent;
            this.m_WheelPosition = nPosition;

            m_WheelView = (WheelView) ContentView.findViewById(R.id.wv_auto_shut_down_options);
            m_WheelView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            m_WheelView.setVisibleItems(5);
            m_WheelView.setAdapter(new ArrayWheelAdapter<String>(this.m_arrWheelContent));
            m_WheelView.setCurrentItem(this.m_WheelPosition);
            m_WheelView.setVisibility(View.VISIBLE);

            // A second measure uses the width from the layout params as an exact spec.
            int width = m_WheelView.getLayoutParams().width;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            m_WheelView.measure(widthSpec, ViewGroup.LayoutParams.WRAP_CONTENT);

            m_WheelView.postInvalidate();

            // The default listener copies each new selection into m_WheelPosition; it is created
            // only when no listener was set earlier, so one passed to addWheelWalker beforehand
            // replaces it and the wheel then no longer updates m_WheelPosition.
            if(m_WheelListener == null)
            {
                m_WheelListener  = new OnWheelChangedListener()
                {

                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                        m_WheelPosition = newValue;
                    }

                };
            }
            m_WheelView.addChangingListener(m_WheelListener);

            return this;
        }

        public DialogBuilder addProgressBar()
        {
            m_pbar = (ProgressBar)ContentView.findViewById(R.id.pbar_file_scan);
            m_pbar.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Has no effect unless addProgressBar ran first. For example, max 200 and curPosition 50
         * fills a quarter of the bar.
         */
        public void setProgressBar(int max, int curPosition)
        {
            if(m_pbar != null)
            {
                m_pbar.setMax(max);
                m_pbar.setProgress(curPosition);
            }
        }

        /**
         * Finishes the activity that onCreate attached through setDialogActivity; before launch
         * the field is null and nothing happens.
         */
        public void disMiss()
        {
            if(dialogActivity != null)
            {
                dialogActivity.finish();
            }
        }

        /**
         * Registers on the wheel at once if it exists; otherwise the listener is kept and
         * addWheelView registers it instead of its default one.
         */
        public void addWheelListener(OnWheelChangedListener listener)
        {
            m_WheelListener = listener;
            if(m_WheelView != null)
            {
                m_WheelView.addChangingListener(m_WheelListener);
            }
        }

        /**
         * Only stores the value for getWheelPosition; it does not move the wheel, and a later
         * addWheelView overwrites it with its own nPosition.
         */
        public void setWheelPosition(int nPosition)
        {
            m_WheelPosition = nPosition;
        }

        public int getWheelPosition()
        {
            return m_WheelPosition;
        }

        /**
         * With false, onBackPressed ignores the back key for this dialog.
         */
        public DialogBuilder setBackKeyEnable(boolean bFlag) {
            m_bBackKeyEnable = bFlag;
            return this;
        }

        public boolean isBackKeyEnable() {
            return m_bBackKeyEnable;
        }

        /**
         * Prefers the containers cached by the visibility setters and falls back to a lookup by
         * id. For example, addCancel then addConfirm leaves both visible, so the divider shows; a
         * later setConfirmVisible(false) hides it again.
         */
        public DialogBuilder setShadowOnlineVisible(){
            m_ShadowOnline = ContentView.findViewById(R.id.rl_shadow_online);
            View cancel = m_Cancel;
            if(cancel == null){
                cancel = ContentView.findViewById(R.id.rl_cancel);
            }
            View confirm = m_Confirm;
            if(confirm == null){
                confirm = ContentView.findViewById(R.id.rl_confirm);
            }

            // the divider is shown only while both cancel and confirm are visible
            if(cancel != null && confirm !=null){
                if (cancel.getVisibility() == View.VISIBLE && confirm.getVisibility() == View.VISIBLE) {
                    m_ShadowOnline.setVisibility(View.VISIBLE);
                } else {
                    m_ShadowOnline.setVisibility(View.GONE);
                }
            }else{
                m_ShadowOnline.setVisibility(View.GONE);
            }
            return this;
        }
        
        /**
         * The color is an ARGB int passed straight to setTextColor.
         */
        public DialogBuilder setTitle(String title, int color)
        {	
        	this.title = title;
        	TextView tv = (TextView)ContentView.findViewById(R.id.txt_title);
        	tv.setText(title);
        	tv.setTextColor(color);
        	return this;
        }

        /**
         * The container is also forced visible, so setConfirmEnable(false) leaves the button shown
         * but not clickable; the divider is then recomputed.
         */
        public DialogBuilder setConfirmEnable(boolean enable)
        {
            View confirm = ContentView.findViewById(R.id.rl_confirm);
            Button b = ((Button) ContentView.findViewById(R.id.confirm));
            confirm.setEnabled(enable);
            confirm.setVisibility(View.VISIBLE);
            b.setEnabled(enable);
            setShadowOnlineVisible();

            return this;
        }

        /**
         * Same as setConfirmEnable, for the cancel container and button.
         */
        public DialogBuilder setCancelEnable(boolean enable)
        {
            View cancel = ContentView.findViewById(R.id.rl_cancel);
            Button b = ((Button) ContentView.findViewById(R.id.cancel));
            cancel.setEnabled(enable);
            cancel.setVisibility(View.VISIBLE);
            b.setEnabled(enable);
            setShadowOnlineVisible();

            return this;
        }

        /**
         * Read in onCreate, where true forces the dialog into landscape.
         */
        public DialogBuilder setLandscape(boolean flag)
        {
            isLandscape = flag;
            return this;
        }

        public boolean isLandscape()
        {
            return isLandscape;
        }

        /**
         * Caches the container so setShadowOnlineVisible can use it without another lookup.
         */
        public DialogBuilder setConfirmVisible(boolean flag)
        {
        	m_Confirm = ContentView.findViewById(R.id.rl_confirm);
        	m_Confirm.setVisibility(flag?View.VISIBLE:View.GONE);
        	setShadowOnlineVisible();
        	return this;
        }
        
        public DialogBuilder setCancelVisible(boolean flag)
        {
        	m_Cancel = ContentView.findViewById(R.id.rl_cancel);
        	m_Cancel.setVisibility(flag?View.VISIBLE:View.GONE);
        	setShadowOnlineVisible();
        	return this;
        }

        /**
         * Makes the description view visible, which it is not otherwise.
         */
        public DialogBuilder setDescribe(String describe) {
            this.describe = describe;

            TextView tv = (TextView) ContentView.findViewById(R.id.tv_confirm_song);
            tv.setText(describe);
            tv.setVisibility(View.VISIBLE);
            return this;
        }

        public DialogBuilder setDefaultCallback(DefaultCallback callback) {
            defaultCallback = callback;
            return this;
        }

        public DefaultCallback getDefaultCallback() {
            return defaultCallback;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTitle() {
            return title;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            TextView t = (TextView) ContentView.findViewById(R.id.txt_title);
            t.setText(title);
            return this;
        }

        public DialogBuilder setContentViewID(int id) {
            contentViewID = id;
            return this;
        }

        public int getContentViewID() {
            return contentViewID;
        }

        /**
         * onCreate shows whatever view this holds. Later add and set calls then search this view,
         * and a missing id makes their casts and calls fail.
         */
        public DialogBuilder setContentView(View view) {
            ContentView = view;
            return this;
        }

        public View getContentView() {
            return ContentView;
        }

        /**
         * DEFAULT makes onCreate switch to the no-animation theme and makes setup look up
         * rl_confirm, rl_cancel and rl_close, which must then exist in the content view.
         */
        public DialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public int getType() {
            return type;
        }

        public Context getActivity() {
            return activity;
        }

        public void setActivity(Context activity) {
            this.activity = activity;
        }

        /**
         * Changes only the id that show sends and that onDestroy removes; the registry entry keeps
         * the key assigned in the constructor.
         */
        public DialogBuilder setDialogId(int id) {
            dialogId = id;
            return this;
        }

        public void setDialogActivity(Activity activity)
        {
            dialogActivity = activity;
        }

        public Activity getDialogActivity()
        {
            return dialogActivity;
        }

        /**
         * onCreate casts the stored context to Activity to read its orientation, so the context
         * given to the constructor must be an Activity.
         */
        public DialogBuilder show() {
            showDialog(activity, type, dialogId);
            return this;
        }

        public int getDialogId() {
            return dialogId;
        }
    }

    /**
     * Returns the current value and advances the counter: 100 first, then 101, and so on. At
     * 1000000000 the modulo turns it to 0, so that call returns 0 and the next returns 1.
     */
    public static int getNewID() {
        synchronized (m_IDCounter) {
            m_IDCounter = m_IDCounter % 1000000000;
            m_IDCounter++;
            return m_IDCounter - 1;
        }
    }

    /**
     * Clears any earlier content source and sets the type to CUSTOMIZE before storing the new
     * values; must run before showDialog, because onCreate reads them. The listener must be
     * non-null when any listed id exists in the layout, since clicks call it directly.
     */
    public static void initDialog(View contentView, int[] arrResId,
                                  OnClickDialogListener listener) {
        initState();

        m_ContentView = contentView;
        m_OnClickDialogListener = listener;
        m_views = arrResId;
    }

    /**
     * The style is set first and is not cleared by the delegate, so it holds for the next launch.
     */
    public static void initDialog(View contentView, int[] arrResId,
                                  OnClickDialogListener listener, int dialogStyle) {
        nDialogStyle = dialogStyle;
        initDialog(contentView, arrResId, listener);
    }

    /**
     * The exit-animation flag lasts until the next finish.
     */
    public static void initDialog(View contentView, int[] arrResId,
            OnClickDialogListener listener, int dialogStyle , boolean bIsNeedExitAnim) {
        initDialog(contentView, arrResId, listener, dialogStyle);
        m_bIsNeedExitAnim = bIsNeedExitAnim;
    }

    /**
     * The layout id is used only when no content view is stored, and initState has just cleared
     * that.
     */
    public static void initDialog(int contentViewId, int[] components, OnClickDialogListener listener) {
        initState();

        m_ContentViewId = contentViewId;
        m_OnClickDialogListener = listener;
        m_views = components;
    }

    public static void initDialog(int contentViewId, int[] components, OnClickDialogListener listener, int dialogStyle) {
        initState();

        nDialogStyle = dialogStyle;

        m_ContentViewId = contentViewId;
        m_OnClickDialogListener = listener;
        m_views = components;
    }

    /**
     * Clears both content sources so that a leftover m_ContentView, which takes priority in
     * initView, cannot shadow the new one.
     */
    private static void initState() {
        m_ContentView = null;
        m_ContentViewId = -1;
        type = DialogType.CUSTOMIZE;
    }

    @Override
    public String pageName() {
        return "dialog";
    }

    public static DialogBuilder create(int type, Context context) {
        DialogBuilder builder = new DialogBuilder(type, context);
        return builder;
    }

    /**
     * When neither content source is set, the exception is caught in onCreate, which logs it and
     * finishes the activity.
     */
    private void initView() {
        if (m_ContentView != null) {
            // detach the reused content view from its previous parent
            ViewGroup viewGroup = (ViewGroup) m_ContentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }

            setContentView(m_ContentView);
        } else {
            if (m_ContentViewId == -1) {
                throw new RuntimeException("\u5e03\u5c40\u4e3a\u7a7a");
            }

            setContentView(m_ContentViewId);
        }

        // Null when the id is absent, which turns off the outside-touch check in onTouchEvent.
        m_vDialogContent = findViewById(nDialogContent);

        m_ivBack = findViewById(R.id.iv_back);
    }

    /**
     * A point counts as outside only past the window touch slop beyond the decor view edges. For
     * example, with slop 16 and width 720, x = 730 is inside and x = 737 is outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void setup() {

        // The builder's own type decides the path; the static type field is not consulted here.
        if (dialogBuilder != null && dialogBuilder.getType() == DialogType.DEFAULT) {

            mLog.info("setup type == DialogType.DEFAULT");
            View rl_confirm = findViewById(R.id.rl_confirm);
            View rl_cancel = findViewById(R.id.rl_cancel);
            View rl_close = findViewById(R.id.rl_close);

            rl_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLog.info("onClick confirm");
                }
            });

            rl_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLog.info("onClick cancel");

                    // Drops this builder from the registry so the static map no longer holds it.
                    m_BuilderList.remove(dialogBuilder.getDialogId());
                }
            });

            rl_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLog.info("onClick cancel");

                    m_BuilderList.remove(dialogBuilder.getDialogId());
                }
            });

        } else {

            // With no ids there is nothing to wire, and the custom style hook is skipped as well.
            if (m_views == null || m_views.length < 1) {
                return;
            }

            final OnClickDialogListener listener = m_OnClickDialogListener;
            for (int i = 0; i < m_views.length; i++) {
                final View v = findViewById(m_views[i]);
                // Ids not found in the layout are skipped without error.
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setClickable(true);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is taken when this dialog is set up, so a later
                            // initDialog or another dialog's onDestroy does not change it.
                            listener.onClickDialog(view, DialogListViewActivity.this);
                        }
                    });
                }
            }
            
            if(mCustomDialogStyle != null)
            {
                mCustomDialogStyle.setStyle(this);
            }
        }
    }

    public static void setForceCloseListener(DialogActivityListener listener) {
        m_Listener = listener;
    }

    /**
     * Carries the builder id so onCreate can find the registered builder.
     */
    private static void showDialog(Context context, int type, int dialogId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt(DIALOGID, dialogId);
        intent.putExtras(bundle);
        intent.setClass(context, DialogListViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches without extras, so onCreate finds no builder and setup takes the listener path.
     */
    private static void showDefaultDialog(String title, String describe, DefaultCallback callback, Activity context) {
        type = DialogType.DEFAULT;

        m_strTitle = title;
        m_describe = describe;
        m_DefaultCallback = callback;
        showDialog(context);
    }

    /**
     * No extras are sent, so onCreate depends only on the static state set by initDialog and the
     * setters.
     */
    public static void showDialog(Activity context) {
        Intent intent = new Intent(context, DialogListViewActivity.class);
        context.startActivity(intent);
    }

    public static final void setDialogStyle(int style) {
        nDialogStyle = style;
    }
    
    public static final void setShowLoading(boolean enable)
    {
    	m_iEnableLoading = enable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // An instance recreated with saved state is closed rather than rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The theme must be set before initView calls setContentView.
        setTheme(nDialogStyle);

        if (m_Listener != null) {
            m_Listener.setActivity(this);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int id = bundle.getInt(DIALOGID);
            // getInt returns 0 when the key is absent, so 0 means no builder.
            if(id != 0)
            {
                dialogBuilder = m_BuilderList.get(id);
                if (dialogBuilder != null) {
                    Activity activity = (Activity) dialogBuilder.getActivity();
                    // The dialog follows a launching activity that requested landscape.
                    bIsLandscape |= activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    bIsLandscape |= dialogBuilder.isLandscape();
                }
            }

            // The boolean "msg" extra can also force landscape; when absent it reads as false.
            bIsLandscape |= bundle.getBoolean("msg");
        }

        if(bIsLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (dialogBuilder != null) {
            // The builder's view replaces any static content view, so initView uses it whatever
            // initDialog stored.
            m_ContentView = dialogBuilder.getContentView();

            dialogBuilder.setDialogActivity(this);

            if (dialogBuilder.getType() == DialogType.DEFAULT) {
                // m_ContentViewId is set as well, but the non-null content view from the builder
                // takes priority in initView.
                setTheme(R.style.dialogStyle_noanimation);
                m_ContentViewId = R.layout.dialog_default;
            }
            // Redraws the wheel now that it belongs to a window.
            if(dialogBuilder.m_WheelView != null)
            {
                dialogBuilder.m_WheelView.postInvalidate();
            }
        }

        // Any exception while building the view or wiring clicks is logged and closes the dialog.
        try {
            initView();
			setup();
			getWindow().getDecorView().setOnClickListener(new View.OnClickListener()
            {
				@Override
				public void onClick(View v) {
					mLog.info("onClick");
				}
            });
        }
        catch (Exception e) {
            mLog.error(e);
            finish();
        }

        if(m_iEnableLoading)
        {
            showLoading2(true);
        }
    }

    @Override
    protected void onDestroy() {
    	// Puts the theme back so the next launch uses the default unless a caller sets a style
    	// again.
    	nDialogStyle = R.style.testStyle;
    	
        if (m_ContentView != null) {
        	
        	// Detaches the shared content view from this window so a later launch can attach the
        	// same view.
        	View v = findViewById(android.R.id.content);
        	if(v != null && v instanceof ViewGroup)
        	{
        		ViewGroup vg = (ViewGroup)v;
        		vg.removeView(m_ContentView);
        	}

        }
        m_ContentView = null;
        
        if (m_Listener != null) {
            m_Listener = null;
        }

        m_OnClickDialogListener = null;

        // The builder leaves the registry however the dialog closed.
        if (dialogBuilder != null) {
            m_BuilderList.remove(dialogBuilder.getDialogId());
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The transition override comes after super.finish, and the flag is reset so the animation
     * plays once per request.
     */
    @Override
    public void finish() {
        super.finish();

        if (m_bIsNeedExitAnim) {
            overridePendingTransition(0, R.anim.zoom_exit);
            m_bIsNeedExitAnim = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Dialogs without a builder always allow back; builder dialogs follow setBackKeyEnable.
        if (dialogBuilder == null || dialogBuilder.isBackKeyEnable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        // Clears the style hook so it applies only to the dialog being closed.
        mCustomDialogStyle = null;
    }

    /**
     * Reached only by touches that no view consumed. The outside check runs before the back-view
     * check, and either one finishes on ACTION_DOWN and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (m_bCanOnOutFinish && m_vDialogContent != null) {
                if (!DensityUtil.isTouchInView(event, m_vDialogContent)) {
                    finish();
                    return true;
                }
            }

            if (m_bBackButtonCanFinish && m_ivBack != null) {
                if (DensityUtil.isTouchInView(event, m_ivBack)) {
                    finish();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only logs the change; the orientation and keyboard branches take no action.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mLog.info("onConfigurationChanged");
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        }
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
        }

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
        {

        }
        else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
        {

        }
    }

    /**
     * Starts the indeterminate drawable only when it is an AnimationDrawable; the loading layout
     * must contain pb_loading_page.
     */
    private void startAnimation(View loading)
    {
    	if(loading != null)
    	{
	    	ProgressBar pb = (ProgressBar)loading.findViewById(R.id.pb_loading_page);
	
	        Drawable drawable = pb.getIndeterminateDrawable();
	
	        if ((drawable != null) && (drawable instanceof AnimationDrawable))
	        {
	            ((AnimationDrawable) drawable).start();
	        }
    	}	
    }
    
    private void stopAnimation(View loading)
    {
    	if(loading != null)
    	{
	        ProgressBar pb = (ProgressBar)loading.findViewById(R.id.pb_loading_page);
	
	        Drawable drawable = pb.getIndeterminateDrawable();
	
	        if ((drawable != null) && (drawable instanceof AnimationDrawable))
	        {
	            ((AnimationDrawable) drawable).stop();
	        }
    	}
    }

    /**
     * Showing replaces any existing overlay, so repeated calls never stack two. The overlay is 240
     * by 99 dp and goes into rl_category_play, which must exist in the content as a
     * RelativeLayout. Its empty click listener makes it consume taps so they do not reach the
     * views beneath it.
     */
    public void showLoading2(boolean show) {
		if (show) {
			if (this.loading != null) {
				((RelativeLayout) findViewById(R.id.rl_category_play)).removeView(this.loading);
				loading = null;
			}
			
			loading = View.inflate(this, R.layout.item_loading_processbar_dialog, null);
			loading.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

				}
			});

			loading.setVisibility(View.VISIBLE);
			startAnimation(loading);

			RelativeLayout rl_category_play = (RelativeLayout) findViewById(R.id.rl_category_play);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DensityUtil.dp2px(this, 240.0F),
					DensityUtil.dp2px(this, 99.0F));
			rl_category_play.addView(this.loading, lp);
		} else if (this.loading != null) {
			// The animation is stopped before the overlay is removed and the reference cleared.
			stopAnimation(this.loading);
			mLog.info("loading false");

			((RelativeLayout) findViewById(R.id.rl_category_play)).removeView(this.loading);
			loading = null;
		}
	}

}
