/*
 * Pitch control panel: inflates the pitch layout, shows PitchPresenterImpl's current pitch on an
 * AmazeSeekBar and hands the bar's value back to the presenter. The value is committed once during
 * construction and again, together with a preview, each time the bar reports its final progress.
 */
package com.vv51.mvbox.player.record.musiceffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;

import recordeffect.PitchPresenter;
import recordeffect.PitchPresenterImpl;

public class RecordPitchView extends LinearLayout  {

    private AmazeSeekBar pitchSeekBar;

    private PitchPresenter pitchPresenter;

    public RecordPitchView(Context context) {
        super(context);
        init(context, null);
    }

    public RecordPitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecordPitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The seek bar must be looked up before the listener is bound and before commitPitch reads it;
     * committing at the end makes the presenter hold the value the bar actually shows.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.record_pitch_layout, this);

        pitchPresenter = new PitchPresenterImpl();
        initSeekBar();
        //绑定seekbar监听
        bindSeekBarListener();
        //提交主唱音高
        commitPitch();
    }

    private void initSeekBar() {
        //音高seekbar
        pitchSeekBar = findViewById(R.id.sb_record_reverberation_sound);
        //设置音高值
        pitchSeekBar.setProgress(pitchPresenter.getPitch());
    }

    /**
     * 提交主唱音高
     */
    private void commitPitch(){
        pitchPresenter.setPitch(pitchSeekBar.getProgress());
    }

    /**
     * 试听主唱音高
     */
    private void previewPitch(){
        pitchPresenter.previewPitch(pitchSeekBar.getProgress());
    }

    /**
     * 绑定seekkbar监听
     */
    private void bindSeekBarListener() {
        pitchSeekBar.setOnProgressChangedListener(new AmazeSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(AmazeSeekBar amazeSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnActionUp(AmazeSeekBar amazeSeekBar, final int i, float v) {

            }

            // The other two callbacks are empty, so the presenter only hears of a change here,
            // where it is both stored and previewed.
            @Override
            public void getProgressOnFinally(AmazeSeekBar amazeSeekBar, int i, float v) {
                //设置主唱音高
                commitPitch();
                //试听音高
                previewPitch();
            }
        });
    }
}
