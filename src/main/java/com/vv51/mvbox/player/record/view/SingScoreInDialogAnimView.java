/*
 * Score-level animation view for the dialog shown when singing ends. It reuses the parent's
 * animation and puts a light image on the background. It also raises the level icon's maximum
 * scale to 1.1 and maps each ScoreLevel to a larger drawable.
 */
package com.vv51.mvbox.player.record.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.selfview.SingScoreAnimView;

/**
 * 唱歌结束dialog弹起分数同步动画View
 */

public class SingScoreInDialogAnimView extends SingScoreAnimView {

    public SingScoreInDialogAnimView(@NonNull Context context) {
        super(context);
    }

    public SingScoreInDialogAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingScoreInDialogAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        // Runs after super.initViews, so this light image is the last one set on bgImage.
        super.initViews(context);
        views.bgImage.setImageResource(R.drawable.record_finish_score_animation_light);
    }

    @Override
    protected AnimatorSet createLevelEnterAnim(ImageView iv) {
        // Set before delegating, so the value is already in place when the parent builds the
        // AnimatorSet for iv.
        setMaxScaleLevelIv(1.1f);
        return super.createLevelEnterAnim(iv);
    }

    @Override
    public int getLevelImageRes(ScoreLevel level) {
        int resId;
        switch (level) {
            case C:
                resId = R.drawable.ui_sing_animation_score_c_big;
                break;
            case B:
                resId = R.drawable.ui_sing_animation_score_b_big;
                break;
            case S:
                resId = R.drawable.ui_sing_animation_score_s_big;
                break;
            case SS:
                resId = R.drawable.ui_sing_animation_score_ss_big;
                break;
            case SSS:
                resId = R.drawable.ui_sing_animation_score_sss_big;
                break;
            default:
                resId = R.drawable.ui_sing_animation_score_a_big;
                break;
        }
        return resId;
    }
}
