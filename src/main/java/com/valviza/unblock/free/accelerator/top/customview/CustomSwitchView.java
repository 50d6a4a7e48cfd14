/*
 * A two-state switch drawn as a LinearLayout whose background shows the on or off drawable and
 * whose single child ImageView is the thumb. Touch input calls toggle, which flips switchStatus,
 * updates the saved proxy app list through ProxyConfig when a change listener is set, and slides
 * the thumb with an animation whose listener receives this view and the new status.
 * setSwitchStatus sets state, gravity and background at once without animating.
 */
package com.valviza.unblock.free.accelerator.top.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anim.SwitchOffAnimationListener;
import anim.SwitchOnAnimationListener;
import com.vv51.mvbox.util.ResourceUtil;
import app.proxyapp.ui.AppListAdapter;
import app.report.AnalyticsReporter;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.proxyapp.ProxyAppActivity;
import com.belvetec.ang.dto.AppInfo;
import com.belvetec.ang.dto.AppInfoBean;

import proxy.ProxyConfig;

import listener.SwitchChangeListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;


public class CustomSwitchView extends LinearLayout {
    public Drawable thumbDrawable;
    public Drawable onBackground;
    public Drawable offBackground;
    public ImageView thumbView;
    /**
     * true means on; setSwitchStatus(true) puts the thumb at the right over the on background.
     */
    public boolean switchStatus;
    /**
     * toggle checks this first and clears it, and nothing in this class sets it back to true;
     * while false, touches still run but change nothing.
     */
    public boolean toggleAllowed = true;
    /**
     * Set when a toggle starts and cleared on ACTION_UP or ACTION_CANCEL, so one gesture flips the
     * switch at most once.
     */
    public boolean toggleInProgress = false;
    public ChangeListener switchChangeListener;
    public ClickListener switchClickListener;
    /**
     * X of the last ACTION_DOWN, the origin for the 5 px drag and tap thresholds.
     */
    public float touchDownX;

    public CustomSwitchView(Context context, AttributeSet attrs){
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, com.vv51.mvbox.R.styleable.CustomSwitchView);
        // Styleable index 1 is the on background, 0 the off background and 2 the thumb; each
        // missing one falls back to a built-in drawable.
        if (a.hasValue(1)) {
            onBackground = a.getDrawable(1);
        } else {
            onBackground = ResourceUtil.getDrawable(R.drawable.co_turn_icon_turnon_nor);
        }
        if (a.hasValue(0)) {
            offBackground = a.getDrawable(0);
        } else {
            offBackground = ResourceUtil.getDrawable(R.drawable.co_turn_icon_turnon_nor_black);
        }
        if (a.hasValue(2)) {
            thumbDrawable = a.getDrawable(2);
        } else {
            thumbDrawable = ResourceUtil.getDrawable(R.drawable.co_turn_icon_turn_nor_circle);
        }
        a.recycle();

        setBackground(offBackground);
        thumbView = new ImageView(getContext());
        LayoutParams thumbLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        thumbView.setLayoutParams(thumbLayoutParams);
        thumbView.setImageDrawable(thumbDrawable);
        this.addView(thumbView);
    }

    public void toggle() {
        if(toggleAllowed && !toggleInProgress) {
            toggleInProgress = true;
            boolean nowSwitchStatus = !switchStatus;
            switchStatus = nowSwitchStatus;
            // index is used by both searches below and ends as the position of the first entry
            // with the same package name, or -1 when none matches.
            int index = 0;
            toggleAllowed = false;

            // The listener must be a SwitchChangeListener (its activity a proxy-app list screen) and
            // its appInfo an AppInfo; anything else throws ClassCastException.
            if(switchChangeListener != null) {
                // Reports the change and updates the saved proxy app list for the toggled app
                SwitchChangeListener listener = (SwitchChangeListener) switchChangeListener;
                android.app.Activity activity = listener.activity;
                AppInfo appInfo = listener.appInfo;
                int viewType = AppListAdapter.AppViewHolder.viewType;
                ProxyAppActivity proxyAppActivity = activity instanceof ProxyAppActivity ? (ProxyAppActivity) activity : null;
                String appName = appInfo.getAppName();
                HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("name", appName));
                AnalyticsReporter.INSTANCE.reportEvent("mode", nowSwitchStatus ? "open" : "close", map);
                appInfo.setSelected(nowSwitchStatus ? 1 : 0);
                // Turning on adds a new bean with from set to 1, or sets from to 1 on the entry
                // already there, and always saves; e.g. with saved packages [a, b, c], switching
                // on b updates b, while d is appended as a fourth entry.
                if (nowSwitchStatus) {
                    AppInfoBean bean = new AppInfoBean(appInfo.getPackageName());
                    bean.setFrom(1);
                    List<AppInfoBean> list = ProxyConfig.getProxyApps();
                    Iterator<AppInfoBean> iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Objects.equals(iterator.next().getPackageName(), bean.getPackageName())) {
                            break;
                        }
                        index++;
                    }
                    if (index == -1) {
                        list.add(bean);
                    } else {
                        list.get(index).setFrom(bean.getFrom());
                    }
                    ProxyConfig.saveProxyApps(list);
                } else {
                    // Turning off removes only the first entry with this package and saves only if
                    // one was removed, so an app not in the list leaves storage untouched.
                    String packageName = appInfo.getPackageName();
                    List<AppInfoBean> list = ProxyConfig.getProxyApps();
                    Iterator<AppInfoBean> iterator = list.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (Objects.equals(iterator.next().getPackageName(), packageName)) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        list.remove(index);
                        ProxyConfig.saveProxyApps(list);
                    }
                }
            }

            // The thumb moves by the view width minus the thumb width in pixels, right over 150 ms
            // when turning on and left over 300 ms when turning off; e.g. a 120 px view with a 50
            // px thumb moves it 70 px.
            if(switchStatus) {
                Animation posAnim = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.ABSOLUTE, (float)(getWidth() - thumbView.getWidth()),
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                posAnim.setDuration(150L);
                posAnim.setAnimationListener(new SwitchOnAnimationListener(this, nowSwitchStatus));
                thumbView.startAnimation(posAnim);
            } else {
                Animation negAnim = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.ABSOLUTE, (float)(thumbView.getWidth() - getWidth()),
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F);
                negAnim.setDuration(300L);
                negAnim.setAnimationListener(new SwitchOffAnimationListener(this, nowSwitchStatus));
                thumbView.startAnimation(negAnim);
            }
        }
    }

    public ChangeListener getSwitchChangeListener() {
        return switchChangeListener;
    }

    public ClickListener getSwitchClickListener() {
        return switchClickListener;
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so it consumes no touch events.
        if(!isEnabled()) {
            return false;
        } else {
            boolean abort;
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (switchClickListener != null) {
                        // A ClickListener returning false vetoes the gesture; returning false from
                        // ACTION_DOWN means this view gets no further events of it.
                        abort = !switchClickListener.shouldSwitch();
                        if (abort) {
                            return false;
                        }
                    }
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag of more than 5 px toward the other side toggles once; dragging right
                    // when already on, or left when already off, does nothing.
                    if (event.getX() - touchDownX > 5.0F && !switchStatus) {
                        toggle();
                    } else if (event.getX() - touchDownX < -5.0F && switchStatus) {
                        toggle();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release within 5 px of the press counts as a tap and toggles, unless a
                    // drag in this gesture already toggled.
                    if (Math.abs(event.getX() - touchDownX) <= 5.0F) {
                        toggle();
                    }
                    toggleInProgress = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    toggleInProgress = false;
            }
            return true;
        }
    }


    public void setOnSwitchChangeListener(ChangeListener listener) {
        switchChangeListener = listener;
    }

    public void setSwitchClickListener(ClickListener listener) {
        switchClickListener = listener;
    }

    public void setSwitchStatus(boolean s) {
        switchStatus = s;
        if(switchStatus) {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setBackground(onBackground);
        } else {
            setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setBackground(offBackground);
        }
    }

    /**
     * Declares no methods; the change handling lives in toggle, not in a callback on this
     * interface.
     */
    public interface ChangeListener {
    }

    /**
     * Asked on each ACTION_DOWN whether the gesture may switch the view.
     */
    public interface ClickListener {
        boolean shouldSwitch();
    }
}
