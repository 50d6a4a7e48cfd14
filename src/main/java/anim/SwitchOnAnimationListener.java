package anim;

import android.view.animation.Animation;

import com.valviza.unblock.free.accelerator.top.customview.CustomSwitchView;

/**
 * The end of a CustomSwitchView's thumb slide (switching on): the switch takes the state's look
 * and can be toggled again.
 */
public class SwitchOnAnimationListener implements Animation.AnimationListener {

    private final CustomSwitchView view;
    private final boolean status;

    public SwitchOnAnimationListener(CustomSwitchView view, boolean status) {
        this.view = view;
        this.status = status;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.thumbView.clearAnimation();
        view.setSwitchStatus(status);
        view.toggleAllowed = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
