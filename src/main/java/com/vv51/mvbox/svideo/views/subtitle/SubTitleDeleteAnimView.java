/*
 * 字幕拖动时的删除区域视图。onTouchMove 会让它显示出来，并根据手指是否在视图上，在删除 Lottie 动画和返回动画之间切换；onTouchUp
 * 若在视图内松手就触发删除，然后总是隐藏视图。两个动画视图的 tag（1 或 0）用作开关，决定哪个动画当前允许开始；动画监听器在开始和结束时翻转这些 tag，使删除与返回交替进行。每次变为
 * VISIBLE 时会重置为空闲的垃圾桶布局，两个开关也回到初始值。
 */
package com.vv51.mvbox.svideo.views.subtitle;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vv51.mvbox.R;

/**
 * 字幕拖动手势时，删除按钮动画
 */
public class SubTitleDeleteAnimView extends ConstraintLayout {

    private ConstraintLayout trashLayout;
    private LottieAnimationView deleteAnim;
    private LottieAnimationView backAnim;
    private TextView tipsText;
    private DeleteListener deleteListener;

    /**
     * 每次命中测试都复用这两个对象，所以频繁的移动事件不会新建对象。
     */
    private final Rect hitRect = new Rect();
    private final int[] screenLocation = new int[2];

    public SubTitleDeleteAnimView(Context context) {
        this(context, null);
    }
    
    public SubTitleDeleteAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SubTitleDeleteAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 把本视图的绘制矩形从本地坐标平移到屏幕坐标，再与屏幕坐标系下的触点比较，所以 x、y 必须是屏幕坐标。例如视图在屏幕 (100,1500)、大小 200x150，矩形为
     * (100,1500)-(300,1650)，点 (150,1600) 命中。
     */
    private boolean isPointOnScreen(int x, int y) {
        getDrawingRect(hitRect);
        getLocationOnScreen(screenLocation);
        hitRect.offset(screenLocation[0], screenLocation[1]);
        return hitRect.contains(x, y);
    }

    private boolean isVisibleNow() {
        return getVisibility() == View.VISIBLE;
    }

    private void startDeleteAnim() {
        deleteAnim.playAnimation();
    }

    private void startBackAnim() {
        backAnim.playAnimation();
    }

    /**
     * 删除动画可见时提示“松手删除”；垃圾桶或返回动画可见时提示“拖到此处删除”。所以这里必须在 showOnlyAnim 之后调用。
     */
    private void updateTipText() {
        int textRes = deleteAnim.getVisibility() == View.VISIBLE ? R.string.release_to_delete : R.string.drag_here_to_delete;
        tipsText.setText(textRes);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(
                R.layout.svideo_delete_subtitle,
                this,
                true
        );

        trashLayout = findViewById(R.id.cl_svideo_subtitle_trash);
        deleteAnim = findViewById(R.id.lot_svideo_subtitle_delete);
        backAnim = findViewById(R.id.lot_svideo_subtitle_back);
        tipsText = findViewById(R.id.tv_delete_tips);

        // 删除动画开始时 tag 保持为 1，能否重播由 handleMove 里的 isAnimating 判断拦住；结束时改为 0，让手指在区域内继续移动也不会重播，同时给返回动画置
        // 1 允许触发。
        deleteAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                showOnlyAnim(deleteAnim);
                updateTipText();
                deleteAnim.setTag(1);
                deleteAnim.setProgress(0f);
                if (deleteListener != null) {
                    deleteListener.onDeleteStart();
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                backAnim.setProgress(0f);
                deleteAnim.setTag(0);
                backAnim.setTag(1);
            }

            @Override public void onAnimationCancel(Animator animation) {}

            @Override public void onAnimationRepeat(Animator animation) {}
        });

        backAnim.addAnimatorListener(new Animator.AnimatorListener() {
            // 返回动画开始就把自己的 tag 清 0，防止重复触发。结束时隐藏整个视图，下一次 onTouchMove 重新显示时，onVisibilityChanged
            // 会把删除动画的 tag 重新置 1。
            @Override public void onAnimationStart(Animator animation) {
                showOnlyAnim(backAnim);
                updateTipText();
                backAnim.setTag(0);
                backAnim.setProgress(0f);
                if (deleteListener != null) {
                    deleteListener.onBackStart();
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                deleteAnim.setProgress(0f);
                backAnim.setTag(0);
                setVisibility(View.GONE);
            }

            @Override public void onAnimationCancel(Animator animation) {}

            @Override public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * 例：拖入区域时删除 tag 为 1，于是播放删除动画，并先给返回动画置 1、归零；删除动画未播完就拖出时，返回 tag 为 1
     * 且未在播放，于是取消删除动画、播放返回动画，返回动画结束后视图被隐藏。
     */
    private void handleMove(int x, int y) {
        if (isPointOnScreen(x, y)) {
            if ((int)deleteAnim.getTag() == 1 && !deleteAnim.isAnimating()) {
                backAnim.setTag(1);
                backAnim.setProgress(0f);
                backAnim.cancelAnimation();
                startDeleteAnim();
            }
        } else {
            if ((int)backAnim.getTag() == 1 && !backAnim.isAnimating()) {
                deleteAnim.cancelAnimation();
                startBackAnim();
            }
        }
    }

    /**
     * 在区域内松手时，先回调 onBackStart，再回调 onDelete，顺序固定。无论松手位置在哪，最后都会隐藏视图。
     */
    private void handleRelease(int x, int y) {
        if (isPointOnScreen(x, y)) {
            deleteAnim.cancelAnimation();
            backAnim.setTag(0);
            backAnim.setProgress(0f);
            if (deleteListener != null) {
                deleteListener.onBackStart();
                deleteListener.onDelete();
            }
            deleteAnim.setProgress(0f);
        }
        setVisibility(View.GONE);
    }

    private void showOnlyAnim(View targetAnim) {
        trashLayout.setVisibility(View.GONE);
        backAnim.setVisibility(View.GONE);
        deleteAnim.setVisibility(View.GONE);
        targetAnim.setVisibility(View.VISIBLE);
    }

    /**
     * 视图不可见时忽略松手，所以没有经过 onTouchMove 显示出来就不会触发删除。
     */
    public void onTouchUp(int x, int y) {
        if (!isVisibleNow()) return;
        handleRelease(x, y);
    }

    /**
     * 第一次移动先设为 VISIBLE，这会同步触发 onVisibilityChanged 重置状态，然后 handleMove 才做命中测试。
     */
    public void onTouchMove(int x, int y) {
        if (!isVisibleNow()) {
            setVisibility(View.VISIBLE);
        }
        handleMove(x, y);
    }

    /**
     * 只按 visibility 参数判断，祖先视图变为可见同样会触发重置：显示垃圾桶，删除开关置 1，返回开关置 0。
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            showOnlyAnim(trashLayout);
            updateTipText();
            deleteAnim.setProgress(0f);
            deleteAnim.setTag(1);
            backAnim.setProgress(0f);
            backAnim.setTag(0);
        }
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * onDeleteStart 在删除动画开始时回调；onBackStart 在返回动画开始时回调，也会在区域内松手时、onDelete 之前回调。
     */
    public interface DeleteListener {
        void onDeleteStart();
        void onBackStart();
        void onDelete();
    }
}
