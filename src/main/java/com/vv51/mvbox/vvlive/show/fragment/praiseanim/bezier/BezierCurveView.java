/*
 * Shows a bubble that pops in at the bottom centre, drifts to the top along a curve and is then
 * removed. addBubble picks an image resource by index, or the logged-in user's photo, and builds a
 * drawee tagged with which kind it is. addWithAnimation then starts a set of a move animator, a
 * scale-in animator and, for photo bubbles only, an early fade-out, and then adds the view. Curve
 * control points are drawn at random from the cached measured size, so bubbles need the layout to
 * be attached and measured. The inherited ViewRemoveListener removes each bubble when its set
 * ends.
 */
package com.vv51.mvbox.vvlive.show.fragment.praiseanim.bezier;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil2;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BezierCurveView extends AnimationLayout {
    // Tag marks whether a view shows the user's photo
    private static final int tagKey = R.id.head;
    @VVServiceProvider
    private LoginManager loginManager = VvServiceProviderFactory.get(LoginManager.class);
    private final List<Integer> resIds;
    private int scaleDuration;
    private int moveDuration;
    private String photoUrl;

    public BezierCurveView(Context context) {
        this(context, null);
        this.loginManager = VvServiceProviderFactory.get(LoginManager.class);
    }

    public BezierCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        resIds = new ArrayList<>();
        itemWidth = DensityUtil2.dip2px(VVApplication.getApplicationLike(), 29.0F);
        itemHeight = itemWidth;
        // The photo URL is read once here and every photo bubble uses this cached value; the
        // loginManager field initializer has already run, so the field is set before this call.
        photoUrl = loginManager.queryUserInfo().getPhoto1();
    }

    @NonNull
    private BaseSimpleDrawee createDrawee(boolean isPhoto, int resid) {
        BaseSimpleDrawee drawee = new BaseSimpleDrawee(getContext());
        if (isPhoto) {
            drawee.setTag(tagKey, Boolean.TRUE);
            drawee.setImageURI(photoUrl);
        } else {
            drawee.setImageForResource(resid);
            drawee.setTag(tagKey, Boolean.FALSE);
        }
        return drawee;
    }

    private LayoutParams createLayoutParams() {
        // Each item is a square of 29 dp, placed at the bottom centre until the move animator
        // starts setting absolute positions.
        return new LayoutParams(itemWidth, itemHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    }

    private ValueAnimator createMoveAnimator(View child) {
        // Start and end share the horizontal centre, e.g. a 300 x 600 px layout with 87 px items
        // starts at (150, 513) and ends at (150, 0).
        PointF startPoint = new PointF(measuredWidth / 2f, measuredHeight - itemHeight);
        PointF endPoint = new PointF(measuredWidth / 2f, 0);

        // The first control point can have any y within the height; the second is limited to the
        // upper half because randomPoint divides its y by 2.
        PointF start2 = randomPoint(1);
        PointF end2 = randomPoint(2);

        // animHelper exists only after the view has been attached, so this needs an attached
        // layout.
        ValueAnimator moveAnimator = ValueAnimator.ofObject(animHelper.createEvaluator(start2, end2),
                (Object[]) new PointF[]{startPoint, endPoint});
        moveAnimator.addUpdateListener(new BezierUpdateListener(child));
        // With linear timing the animated fraction follows elapsed time, so the 0.8 fade threshold
        // in BezierUpdateListener falls in the last fifth of moveDuration.
        moveAnimator.setInterpolator(new LinearInterpolator());
        return moveAnimator.setDuration(moveDuration);
    }

    private AnimatorSet createScaleAnimator(View child) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(child, FrameLayout.ALPHA, 0, 0.7f),
                ObjectAnimator.ofFloat(child, FrameLayout.SCALE_X, 0, 1),
                ObjectAnimator.ofFloat(child, FrameLayout.SCALE_Y, 0, 1));
        // Pops in over scaleDuration with a small overshoot (tension 0.5) and ends at alpha 0.7,
        // the value fadeAlpha also starts from.
        animatorSet.setInterpolator(new OvershootInterpolator(1f / 2));
        return animatorSet.setDuration(scaleDuration);
    }

    private AnimatorSet createFadeAnimator(View child) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(child, "scaleX", 1, 1.3f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(child, "scaleY", 1, 1.3f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", 0.7f, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        // Integer division gives 2333 / 5 * 3 = 466 * 3 = 1398 ms of delay, so photo bubbles grow
        // to 1.3x and vanish between about 1398 and 1518 ms, long before the move ends.
        animatorSet.setDuration(120).setStartDelay(moveDuration / 5 * 3);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden, not removed, whether the fade ends or is cancelled; removal
                // waits for the whole set through ViewRemoveListener.
                child.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                child.setVisibility(GONE);
            }
        });
        return animatorSet;
    }

    private PointF randomPoint(int i) {
        PointF p = new PointF();
        // nextInt needs a positive bound, so the layout must be wider than one item and have a
        // height above zero, which holds only after measure.
        p.x = random.nextInt(measuredWidth - itemWidth);
        p.y = ((float) random.nextInt(measuredHeight)) / i;
        return p;
    }

    private void initDefaults() {
        scaleDuration = 300;
        moveDuration = 2333;
    }

    private void addWithAnimation(View child, LayoutParams lp) {
        AnimatorSet scaleAnim = createScaleAnimator(child);
        ValueAnimator moveAnim = createMoveAnimator(child);

        AnimatorSet animators = new AnimatorSet();
        // Only photo bubbles get the extra fade animator; the others run just move and scale
        // together.
        if ((boolean) child.getTag(tagKey)) {
            AnimatorSet fadeAnim = createFadeAnimator(child);
            animators.playTogether(moveAnim, scaleAnim, fadeAnim);
        } else {
            animators.playTogether(moveAnim, scaleAnim);
        }
        // The listener adds this set to the inherited animators list so release can cancel it; the
        // local name hides that field here.
        animators.addListener(new ViewRemoveListener(child, animators));
        animators.start();
        super.addView(child, lp);
    }

    public void addBubble(int index, boolean defaultBubble) {
        if (resIds.isEmpty()) {
            // An empty list throws here, and an index outside the list throws from get. The stored
            // id goes through Math.abs, and when defaultBubble is true the id is still looked up
            // but the photo is shown instead.
            throw new NullPointerException("Missing resource file！");
        }
        int res = Math.abs(resIds.get(index));
        LayoutParams lp = createLayoutParams();
        addWithAnimation(createDrawee(defaultBubble, res), lp);
    }

    public void addResIdList(List<Integer> resIds) {
        // Appends without removing duplicates, so ids build up across calls.
        this.resIds.addAll(resIds);
    }

    public void addResIdArray(Integer... resIds) {
        addResIdList(Arrays.asList(resIds));
    }
}
