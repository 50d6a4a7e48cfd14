/*
 * Lets the user choose one of four font-scale steps on a seek bar, previews the choice on two
 * sample texts, and after confirmation stores it through FontScaleManager. loadScale maps the
 * stored scale to a bar position, and onStopTrackingTouch snaps the position to the nearest step
 * and resizes the samples. saveAndExit then compares the new scale with the loaded one. The scale
 * runs linearly from 1.0 at progress 0 to 1.25 at the bar's max. currentScale is read once and
 * shared by the preview and the save check, and isInitialScale turns false on the first release of
 * the bar.
 */
package com.vv51.mvbox.settings.fontscalelevel;

import fontscale.FontScaleManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.mvbox.R;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * 字号调节界面
 */
public class FontScaleLevelSetActivity extends BaseFragmentActivity {

    //当前停留字号是否是一进入activity就加载的，防止用户进入该界面后，啥也没做就退出了
    private boolean isInitialScale = true;
    /**
     * Read from FontScaleManager in loadScale and not changed afterwards in this class, so both
     * the preview and saveAndExit measure against the scale in force on entry.
     */
    private float currentScale;
    private TextView sampleTitleText;
    private TextView sampleTipText;
    private SeekBar scaleSeekBar;
    /**
     * Snap positions on the bar; a position's index in this array is the step index saved with the
     * scale.
     */
    private final int[] scaleSteps = new int[]{0, 34, 67, 100};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreated from saved state, the activity finishes instead of restoring its views.
        if (savedInstanceState != null){
            finish();
            return;
        }
        setContentView(R.layout.activity_font_scale_level_set);
        // initView must come first because loadScale reads scaleSeekBar.
        initView();
        initData();
    }

    private void initView() {
        setupTitleBar();
        sampleTitleText = findViewById(R.id.tv_setting_font_scale_sample_title);
        sampleTipText = findViewById(R.id.tv_setting_font_scale_sample_tip);
        scaleSeekBar = findViewById(R.id.sb_setting_font_scale_operate_seekbar);
    }

    private void setupTitleBar() {
        View backView = findViewById(R.id.iv_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.tv_title)).setText(ResourceUtil.getString(R.string.setting));
        setupSaveButton();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void setupSaveButton() {
        Button saveBtn = findViewById(R.id.btn_my_save);
        saveBtn.setText(ResourceUtil.getString(R.string.complete_edit));
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setTextColor(ResourceUtil.getColor(R.color.white));
        saveBtn.setBackground(ResourceUtil.getDrawable(R.drawable.bg_font_scale_set_complete_btn));
        int paddingHorizontal = DensityUtil2.dip2px(this, 17);
        int paddingVertical = DensityUtil2.dip2px(this, 4.5f);
        saveBtn.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        saveBtn.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        saveAndExit();
    }

    private void initData() {
        loadScale();
        setupSeekBar();
    }

    private void loadScale() {
        currentScale = FontScaleManager.getInstance().getScale();
        // Inverse of computeScale, with the result truncated to int: scale 1.125 with max 100
        // gives 0.5, so progress 50. That value is not snapped until the user releases the bar.
        float percent = (currentScale - 1)/0.25f;
        float position = percent * scaleSeekBar.getMax();
        scaleSeekBar.setProgress((int) position);
    }

    private void setupSeekBar() {
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isInitialScale){
                    isInitialScale = false;
                }
                int currentProgress = seekBar.getProgress();
                // The threshold starts at 100/4 = 25 and shrinks to the best distance, and because
                // the test is strict a tie keeps the lower step. For example, progress 50 gives
                // distances 50, 16, 17, 50 and snaps to 34, while progress 17 stays at 0 because
                // 17 is not less than 17.
                int length = 100/scaleSteps.length;
                int openPos = 0;
                //检测点击位置与4个位置间隔
                for (int openProgress : scaleSteps) {
                    int abs = Math.abs(openProgress - currentProgress);
                    if (length > abs) {
                        length = abs;
                        openPos = openProgress;
                    }
                }
                seekBar.setProgress(openPos);

                float newScale = computeScale(seekBar);
                // The base sizes 17 and 16 scale by newScale/currentScale, so the preview is
                // relative to the scale already applied; current 1.0 with new 1.25 gives 21.25 and
                // 20 sp.
                sampleTitleText.setTextSize(newScale / currentScale *17);
                sampleTipText.setTextSize(newScale / currentScale *16);
            }
        });
    }

    private void saveAndExit() {
        // Both values are captured here so that the onConfirm callback stores exactly what was
        // shown when the user tapped save.
        float newScale = computeScale(scaleSeekBar);
        int stepIndex = getStepIndex(scaleSeekBar);
        // The dialog appears only if the bar was released at least once and the scale differs from
        // the loaded one; otherwise the screen just closes.
        if (currentScale != newScale && !isInitialScale){
            NormalDialogFragment normalDialogFragment = NormalDialogFragment.newInstance(
                    ResourceUtil.getString(R.string.setting_font_scale_level_set_size_confirm),
                    ResourceUtil.getString(R.string.setting_font_scale_level_set_size_restart),
                    3, 2, Gravity.CENTER, 1)
                    .setTextGravity(Gravity.CENTER)
                    .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onCancel(NormalDialogFragment normalDialogFragment) {
                            normalDialogFragment.dismiss();
                        }

                        @Override
                        public void onConfirm(NormalDialogFragment normalDialogFragment) {
                            // Confirm stores the scale together with its step index; cancel only
                            // dismisses the dialog.
                            FontScaleManager.getInstance().setScale(newScale, stepIndex);
                            normalDialogFragment.dismiss();
                        }
                    });
            normalDialogFragment.show(getSupportFragmentManager(),"showScaleLevelSaveDialog");

        }else {
            finish();
        }
    }

    /**
     * Returns the index of an exact match in scaleSteps, or 0 when the progress sits between
     * steps.
     */
    private int getStepIndex(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        for (int i = 0; i < scaleSteps.length; i++) {
            int openProgress = scaleSteps[i];
            if (progress == openProgress) {
                return i;
            }
        }
        return 0;
    }

    private float computeScale(SeekBar seekBar) {
        int maxProgress = seekBar.getMax();
        int currentProgress = seekBar.getProgress();
        // Linear mapping: progress 67 of max 100 gives 1 + 0.67 × 0.25 = 1.1675.
        return 1 + (float) currentProgress/maxProgress * 0.25f;
    }

    /**
     * 进入当前界面
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FontScaleLevelSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String pageName() {
        return null;
    }

}
