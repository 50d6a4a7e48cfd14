/*
 * Combines a LivePraiseAnimationView, which detects taps, with a BezierCurveView that floats icons
 * up. Each tap reported by the praise view notifies the DoubleTapListener, vibrates, and starts a
 * Bezier animation with the same icon index. The owner must call setPraiseAnimContainer so that
 * hit animations have a parent, and release to stop the animations and the praise view's handler.
 */
package com.vv51.mvbox.vvlive.show.fragment.praiseanim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.show.fragment.praiseanim.bezier.BezierCurveView;

import com.vv51.mvbox.R;

import praise.BezierAnimHelper;
import praise.PraiseIcons;

/**
 * 做用于 {@link LivePraiseAnimationView}
 */
public class LivePraiseAnimationLayerView extends FrameLayout {
    private LivePraiseAnimationView praiseView;
    /**
     * Optional; handleTap skips the callback when it is null.
     */
    private DoubleTapListener clickCallback;

    @VVServiceProvider
    private ShowMaster showMaster = VvServiceProviderFactory.get(ShowMaster.class);
    /**
     * Drives the Bezier animation on the curve view attached in initView.
     */
    private BezierAnimHelper presenter;

    public LivePraiseAnimationLayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LivePraiseAnimationLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePraiseAnimationLayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_praise_anim_layout, this);
        praiseView = rootView.findViewById(R.id.view_live_show_praise_anim);
        BezierCurveView bezierCurveView = rootView.findViewById(R.id.view_live_show_praise_bezier_curve);
        // Gives the curve view the same PraiseIcons.icons array the praise view picks indexes
        // from, so one index names the same icon in both.
        bezierCurveView.addResIdArray(PraiseIcons.icons);
        presenter = new BezierAnimHelper();
        presenter.attach(bezierCurveView);
        // Enables haptic feedback on this view, which performHapticFeedback in handleTap relies
        // on.
        setHapticFeedbackEnabled(true);
        praiseView.setOnTapListener((idx, numVisible) -> handleTap(idx, numVisible));
    }

    /** 点击时回调、震动反馈并播放贝塞尔曲线动画*/
    private boolean handleTap(int idx, boolean numVisible) {
        if (clickCallback != null) clickCallback.onDoubleTap();
        // FLAG_IGNORE_GLOBAL_SETTING makes it vibrate even when haptic feedback is turned off in
        // the system settings.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // The boolean passed on is the praise view's milestone flag, true on every tenth tap of a
        // combo.
        presenter.startAnim(idx, false, numVisible);
        // LivePraiseAnimationView.onPraiseTap discards this return value.
        return false;
    }

    public void release() {
        // Stops the Bezier animation first, then destroys the praise view's delayed-message
        // handler.
        presenter.stop();
        praiseView.destroy();
    }

    public void setClickCallBack(DoubleTapListener callBack) {
        clickCallback = callBack;
    }

    public void setPraiseAnimContainer(FrameLayout praiseAnimContainer) {
        praiseView.setPraiseAnimContainer(praiseAnimContainer);
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }
}
