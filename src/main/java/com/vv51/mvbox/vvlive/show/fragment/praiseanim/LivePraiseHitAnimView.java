/*
 * One floating praise hit: an icon with a one-shot animation that removes this view from its
 * parent when it ends, plus an optional "x n" combo label. The label appears only from the 10th
 * tap, is coloured by tier, and shows only when no other label is animating. The busy flag lives
 * on the LivePraiseAnimationView passed to setRootView, which must be called before setNum. The
 * interval since the previous tap sets how fast the label animates.
 */
package com.vv51.mvbox.vvlive.show.fragment.praiseanim;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

public class LivePraiseHitAnimView extends ConstraintLayout {
    private TextView numText;
    private ImageView icon;

    private LivePraiseAnimationView rootView;

    public LivePraiseHitAnimView(Context context) {
        super(context);
        initView();
    }

    public LivePraiseHitAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LivePraiseHitAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_live_praise_hit_anim, this, true);
        numText = view.findViewById(R.id.tv_live_show_praise_hit_anim);
        icon = view.findViewById(R.id.iv_live_show_praise_hit_anim);

        // The font is loaded from assets each time a hit view is created.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BlackItalic.otf");
        numText.setTypeface(tf);
    }

    public void setIcon(int resourceId) {
        icon.setImageResource(resourceId);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.live_praise_hit_anim_icon);
        anim.setAnimationListener(new HitAnimationListener());
        // When the icon animation ends, HitAnimationListener removes the whole hit view, so each
        // hit removes itself from the container.
        icon.setAnimation(anim);
    }

    /** @param mnp 此次點擊距離上次點擊的時間間隔，millis between presses*/
    public void setNum(int n, long mnp) {
        // Hidden below 10 taps or while another label is animating. GONE makes isNumVisible false,
        // so the hit view gets the normal, smaller lift.
        if (n < 10 || rootView.isNumAnimPlaying()) {
            numText.setVisibility(GONE);
            return;
        }
        // Colour tiers: 10–49 white, 50–99 color_ffe5a5, and 100 and above color_ffb4bc.
        if (n < 50) {
            numText.setTextColor(ResourceUtil.getColor(R.color.white));
        } else if (n < 100) {
            numText.setTextColor(ResourceUtil.getColor(R.color.color_ffe5a5));
        } else {
            numText.setTextColor(ResourceUtil.getColor(R.color.color_ffb4bc));
        }
        numText.setVisibility(VISIBLE);
        numText.setText("x " + n);
        // The flag is set before the animation starts and cleared by onNumAnimEnd, so taps in
        // between show no label.
        rootView.setIsNumAnimPlaying(true);
        HitAnimHelper.playNumAnim(numText, getDurationFor(mnp), this::onNumAnimEnd);
    }

    /** 按照不同点击频率对应不同动画速度。*/
    private int getDurationFor(long mnp) {
        int duration = 500;
        if (mnp > 250) {
            duration = 500;
        } else if (mnp > 142) {
            duration = 400;
        } else {
            duration = 300;
        }
        return duration;
    }

    private void onNumAnimEnd() {
        rootView.setIsNumAnimPlaying(false);
    }

    public void setRootView(LivePraiseAnimationView rootView) {
        this.rootView = rootView;
    }

    public boolean isNumVisible() {
        return numText.getVisibility() == VISIBLE;
    }

    private class HitAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Posting defers the removal to a later pass of the message loop instead of detaching
            // the view inside the animation callback.
            post(this::removeSelf);
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        private void removeSelf() {
            // The parent check skips removal when the view has already been detached.
            if (LivePraiseHitAnimView.this.getParent() instanceof ViewGroup) {
                ((ViewGroup) LivePraiseHitAnimView.this.getParent()).removeView(LivePraiseHitAnimView.this);
            }
        }
    }
}
