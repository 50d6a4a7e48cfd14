/*
 * A live-show top-bar widget that switches between a follow button for the anchor and a fans badge
 * that shows a level or a plus icon. checkFollowStatus, also reached through setTopFans(0), works
 * out the follow state and stores it in followAnchor. setTopFollowBtnStatus then picks one of
 * three layouts. A tap on the follow text runs requestFollow, and on success the view is redrawn
 * with a scale-in animation. ShowMaster supplies the anchor, the fans show type and the level, and
 * is told the follow state after each check and follow attempt.
 */
package com.vv51.mvbox.vvlive.show.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.FollowManager;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import logging.Logger;

import dialog.ShowActivityDialog;

public class AttentionChangeView extends FrameLayout implements View.OnClickListener {
    private final static Logger LOG = Logger.create(AttentionChangeView.class);

    /**
     * Notified only from onFollowSuccess, before the layout changes.
     */
    private FollowClickListener followClickListener;
    private TextView followTv;
    private TextSwitcher fansSwitcher;
    private BaseSimpleDrawee fansImage;
    private ImageView fansBackground;
    private ImageView fansAdd;
    private AnimatorSet scaleAnimatorSet;
    /**
     * Shown when the fans background is tapped. It must be set through setShowActivityDialog
     * before that tap, because onClick calls show on it directly.
     */
    private ShowActivityDialog showActivityDialog;
    /**
     * When null, toggleLoading only writes text and setTopFans hands the switch to postRunnable.
     * When set, it is started and stopped around the text switch.
     */
    private Animatable loadingAnimatable;
    /**
     * Kept so that a new level switch cancels the one still running.
     */
    private ValueAnimator textAnimator;

    @VVServiceProvider
    private ShowMaster showMaster;

    /**
     * A single instance serves both the check and the later getFollowState call, so the state read
     * in the callback belongs to this view's own check.
     */
    private final FollowManager followManager = new FollowManager();

    /**
     * Whether the current user follows the anchor. It is written by checks, by follow success and
     * by setFollowAnchor, and read by setTopFollowBtnStatus and isFollowing.
     */
    private boolean followAnchor = false;

    /**
     * Each constructor fetches ShowMaster and inflates the layout, so the view works whether it is
     * built in code or from XML.
     */
    public AttentionChangeView(@NonNull Context context) {
        super(context);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        initViews(context);
    }

    public AttentionChangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        initViews(context);
    }

    public AttentionChangeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        initViews(context);
    }

    // Intentionally does nothing; the runnable is never executed.
    private void postRunnable(Runnable runnable) {
    }

    /**
     * Used as the callback of TextSwitchUpdateListener. Without a loading drawable it writes the
     * text straight into the switcher. With one, it starts or stops the drawable and ignores the
     * text.
     */
    private void toggleLoading(boolean isLoading, String text) {
        if (loadingAnimatable == null) {
            if (fansSwitcher != null) {
                fansSwitcher.setText(text);
            }
            return;
        }

        if (isLoading) {
            loadingAnimatable.start();
        } else {
            loadingAnimatable.stop();
        }
    }

    /**
     * Cancels any earlier switch and stops the loading drawable first. It then runs a 2000 ms
     * animator over 0 to 2000, and each update goes to TextSwitchUpdateListener together with the
     * new level text.
     */
    private void animateTextSwitch(String nextLevel) {
        if (textAnimator != null) {
            textAnimator.cancel();
        }

        if (loadingAnimatable != null) {
            loadingAnimatable.stop();
        }

        textAnimator = ValueAnimator.ofInt(0, 2000);
        textAnimator.addUpdateListener(new TextSwitchUpdateListener(fansSwitcher, nextLevel, this::toggleLoading));
        textAnimator.setDuration(2000);
        textAnimator.start();
    }

    private UserInfo getUserInfo() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(LoginManager.class).queryUserInfo();
    }

    /**
     * Show types 1, 2 and 3 display a level number; any other value shows the plus icon instead.
     */
    private boolean isFansLevel(int type) {
        return type == 3 || type == 1 || type == 2;
    }

    /**
     * Layout used when getAnchorType() is true: the heart background and image appear while the
     * level text and plus icon are hidden, and the follow text is left as it is.
     */
    private void showFansHeart() {
        fansBackground.setImageResource(R.drawable.ui_live_fangroup_bg_gradientbottom_nor);
        fansBackground.setVisibility(View.VISIBLE);
        fansImage.setVisibility(View.VISIBLE);
        fansSwitcher.setVisibility(View.GONE);
        fansAdd.setVisibility(View.GONE);
    }

    /**
     * Hides the follow text, shows the badge, then fills in the level or plus sign and styles the
     * badge for the current show type. Each call logs needAnim together with the caller's stack
     * trace.
     */
    private void showFollowedState(boolean needAnim) {
        LOG.logFormat("needAnim %s, log: %s", needAnim, Logger.getStackTrace(new Throwable()));
        followTv.setVisibility(View.GONE);
        fansBackground.setVisibility(View.VISIBLE);
        fansImage.setVisibility(View.VISIBLE);
        int showType = showMaster.getFansShowType();
        setNumberOrPlusSign(showType);
        updateFansView(showType, needAnim);
    }

    private void showUnfollowedState() {
        followTv.setVisibility(View.VISIBLE);
        followTv.setText(R.string.userhome_followers_prefix);
        fansBackground.setVisibility(View.GONE);
        fansImage.setVisibility(View.GONE);
        fansSwitcher.setVisibility(View.GONE);
        fansAdd.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout into this view, so findViewById finds the children directly. Only the
     * follow text and the fans background take clicks, and both go to onClick.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_attention_change, this, true);
        followTv = (TextView) findViewById(R.id.top_menu_follow_tv);
        fansSwitcher = (TextSwitcher) findViewById(R.id.ts_top_fans);
        fansImage = (BaseSimpleDrawee) findViewById(R.id.iv_top_fans_image_anim);
        fansBackground = (ImageView) findViewById(R.id.iv_top_fans_background);
        fansAdd = (ImageView) findViewById(R.id.iv_top_fans_add);
        followTv.setOnClickListener(this);
        fansBackground.setOnClickListener(this);
        setSwitcherAnimations(fansSwitcher);
        postRunnable(null);
    }

    /**
     * Incoming text slides up from one parent height below into place, and outgoing text slides up
     * by one parent height, each over 300 ms. fillAfter keeps the end position once each animation
     * finishes.
     */
    private void setSwitcherAnimations(TextSwitcher switcher) {
        Animation in = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.ABSOLUTE, 0f);
        in.setDuration(300);
        in.setFillAfter(true);
        switcher.setInAnimation(in);
        Animation out = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, -1f);
        out.setDuration(300);
        out.setFillAfter(true);
        switcher.setOutAnimation(out);
    }

    /**
     * For a level type, setCurrentText shows the level without animating, so level 5 simply
     * appears as "5". For any other type the switcher is hidden and the plus icon is shown.
     */
    private void setNumberOrPlusSign(int showType) {
        if (isFansLevel(showType)) {
            fansSwitcher.setVisibility(VISIBLE);
            String currentLevel = String.valueOf(showMaster.getFansLoveLevel());
            fansSwitcher.setCurrentText(currentLevel);
            fansAdd.setVisibility(GONE);
            return;
        }
        fansSwitcher.setVisibility(GONE);
        fansAdd.setVisibility(VISIBLE);
    }

    /**
     * Requires the switcher to hold TextView children at indexes 0 and 1. Both get the same shadow
     * so the outgoing and incoming text match; the grey colour is used only when isMysteryFans is
     * true.
     */
    private void setTextShadowColor(boolean isMysteryFans) {
        TextView textView1 = (TextView) fansSwitcher.getChildAt(0);
        TextView textView2 = (TextView) fansSwitcher.getChildAt(1);
        int hexColor;
        if (isMysteryFans) {
            hexColor = ResourceUtil.getColor(R.color.color_7a8a8a8a);
        } else {
            hexColor = ResourceUtil.getColor(R.color.color_ffdea21f);
        }
        textView1.setShadowLayer(3, 0, 1, hexColor);
        textView2.setShadowLayer(3, 0, 1, hexColor);
    }

    /**
     * Type 3 gets the grey background, grey heart and grey shadow, and never animates. Every other
     * type gets the normal background and the other shadow colour. The scale-in plays only when
     * needAnim is true and the type is 1 or 2, so a type such as 0 restyles without animating.
     */
    private void updateFansView(int showType, boolean needAnim) {
        boolean isFansLevel = isFansLevel(showType);
        if (showType != 3) {
            setTextShadowColor(false);
            fansBackground.setImageResource(R.drawable.ui_live_fangroup_bg_gradientbottom_nor);
            postRunnable(null);
            if (needAnim && isFansLevel) {
                playScaleAnimation();
            }
        } else {
            fansBackground.setImageResource(R.drawable.ui_live_fangroup_bg_gradientbottom_nor_grey);
            fansImage.setImageResource(R.drawable.ui_live_fangroup_bg_heart_nor_grey);
            setTextShadowColor(true);
        }
    }

    /**
     * Restyles the badge for the current show type without animating; visibility and the level
     * text are left unchanged.
     */
    public void refreshFansState() {
        updateFansView(showMaster.getFansShowType(), false);
    }

    public TextView getFollowTv() {
        return followTv;
    }

    /**
     * Reports the click statistic, then asks FollowManager to follow. On failure it shows a toast
     * and sends the unchanged followAnchor back to ShowMaster.
     */
    public void requestFollow() {
        StatReporter4.reportFollowClick(showMaster.getLoginUserID(), showMaster.getAnchorId(), showMaster.getLiveId());

        followManager.follow(new FollowManager.FollowCallback() {
            @Override
            public void onFollowResult(boolean isSuccess) {
                if (isSuccess) {
                    onFollowSuccess();
                } else {
                    ToastUtil.show(R.string.attention_failed);
                    showMaster.updateHasFollow(followAnchor);
                }
            }

            @Override
            public void onCheckResult(boolean isSuccess) {}
        }, 0);
    }

    /**
     * The listener runs first, then followAnchor becomes true and the followed layout is drawn
     * with animation. ShowMaster and its show view are told only after that.
     */
    public void onFollowSuccess() {
        if (followClickListener != null) {
            followClickListener.onFollowClick();
        }

        followAnchor = true;
        showFollowedState(true);
        showMaster.updateHasFollow(followAnchor);
        ToastUtil.show(R.string.chat_follow_success);
        showMaster.getIShowView().onAnchorFollowed();
    }

    @Override
    public void onClick(View v) {
        // If either check returns true, the click is dropped before any action runs.
        if (NetworkUtils.shouldIgnoreClick()) {
            return;
        }

        if (DensityUtil.shouldSkipClick()) {
            return;
        }

        if (v == followTv) {
            LOG.log("follow anchor");
            requestFollow();
        } else if (v == fansBackground) {
            showActivityDialog.show();
        }
    }

    /**
     * userInfo must not be null, because it is read at once. If the user is the anchor, the view
     * counts as followed without a query. Otherwise the callback sets followAnchor to true only
     * when the check succeeds with state 1 or 2; a failed check or any other state gives false.
     * Both paths then redraw with needAnim true and notify ShowMaster.
     */
    public void checkFollowStatus(UserInfo userInfo) {
        if (userInfo.getUserId() == showMaster.getAnchorId()) {
            followAnchor = true;
            setTopFollowBtnStatus(true);
            showMaster.updateHasFollow(followAnchor);
            return;
        }

        FollowManager.FollowCallback callback = new FollowManager.FollowCallback() {
            @Override
            public void onCheckResult(boolean isSuccess) {
                if (isSuccess) {
                    if (followManager.getFollowState() == 1 || followManager.getFollowState() == 2) {
                        followAnchor = true;
                    } else {
                        followAnchor = false;
                    }
                } else {
                    followAnchor = false;
                }

                setTopFollowBtnStatus(true);
                showMaster.updateHasFollow(followAnchor);
            }

            @Override
            public void onFollowResult(boolean isSuccess) {}
        };

        followManager.checkFollow(String.valueOf(showMaster.getAnchorId()), callback);
    }

    public void setFollowAnchor(boolean follow) {
        followAnchor = follow;
    }

    public void setFollowClickListener(FollowClickListener listener) {
        followClickListener = listener;
    }

    public void setShowActivityDialog(ShowActivityDialog dialog) {
        showActivityDialog = dialog;
    }

    /**
     * Returns 0 for text that is not an integer, such as empty text. Because setTopFans handles 0
     * on its own path, text that cannot be parsed never matches a nonzero level, so the switch
     * goes ahead.
     */
    private int parseLevel(String text) {
        int number = 0;
        try {
            number = Integer.parseInt(text);
        } catch (Exception e) {
            LOG.logError(e);
        }
        return number;
    }

    /**
     * Cancels the previous set so two scale-ins never overlap. Over 250 ms both the plus icon and
     * the heart image grow from 0.2 to full size while fading in from alpha 0 to 1.
     */
    private void playScaleAnimation() {
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.2f, 1);
        scaleAnimator.addUpdateListener(this::onScaleUpdate);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.addUpdateListener(this::onAlphaUpdate);

        animatorSet.setDuration(250);
        animatorSet.playTogether(scaleAnimator, alphaAnimator);
        animatorSet.start();

        scaleAnimatorSet = animatorSet;
    }

    private void onScaleUpdate(ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue();
        fansAdd.setScaleX(scale);
        fansAdd.setScaleY(scale);
        fansImage.setScaleX(scale);
        fansImage.setScaleY(scale);
    }

    private void onAlphaUpdate(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        fansImage.setAlpha(alpha);
        fansAdd.setAlpha(alpha);
    }

    private void delayedAnimateTextSwitch(String text) {
        animateTextSwitch(text);
    }

    /**
     * Level 0 re-checks the follow state for the logged-in user instead of showing a number. Any
     * other level equal to the one shown is ignored, so with "3" on screen, setTopFans(3) returns
     * early. A new level shows the switcher, hides the plus icon and starts the switch, and it
     * starts directly only when a loading drawable exists.
     */
    public void setTopFans(int level) {
        if (level == 0) {
            UserInfo userInfo = getUserInfo();
            checkFollowStatus(userInfo);
        } else {
            TextView currentView = (TextView) fansSwitcher.getCurrentView();
            String currentLevel = currentView.getText().toString();
            if (parseLevel(currentLevel) == level) {
                LOG.log("currentLevel == level");
                return;
            }

            String nextLevel = String.valueOf(level);
            fansSwitcher.setVisibility(VISIBLE);
            fansAdd.setVisibility(GONE);

            if (loadingAnimatable == null) {
                postRunnable(() -> delayedAnimateTextSwitch(nextLevel));
            } else {
                animateTextSwitch(nextLevel);
            }
        }
    }

    /**
     * The heart layout takes priority whenever getAnchorType() is true, whatever followAnchor
     * holds. Otherwise followAnchor chooses between the followed and unfollowed layouts.
     */
    public void setTopFollowBtnStatus(boolean needAnim) {
        if (showMaster.getAnchorType()) {
            showFansHeart();
            return;
        }
        if (followAnchor) {
            showFollowedState(needAnim);
            return;
        }

        showUnfollowedState();
    }

    public boolean isFollowing() {
        return followAnchor;
    }

    /**
     * Cancels the scale set and stops the loading drawable, each only if it exists.
     */
    public void stopAnimations() {
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }

        if (loadingAnimatable != null) {
            loadingAnimatable.stop();
        }
    }

    public interface FollowClickListener {
        void onFollowClick();
    }
}
