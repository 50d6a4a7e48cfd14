/*
 * Builds the beauty-settings panel from six MeiYanSeekBarLayout rows, restores each row's saved
 * value from ISetting and pushes slider changes to the AVTools renderer. The five rows that carry
 * a beauty type share this view as their listener. On each change their progress becomes a 0–1
 * fraction for setRendererParam, is saved under the type's string key, and BeautyStateManager is
 * notified. The brightness row has no beauty type, so its own listener drives setRendererMode with
 * the raw progress and saves under a separate key only when the drag stops.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MeiYanSeekBarLayout;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.util.ResourceUtil;

import beauty.BeautyStateManager;

import com.vv51.mvbox.R;

public class MicMeiyanSetView extends LinearLayout implements MeiYanSeekBarLayout.SeekChangeListener{

    /**
     * Settings service looked up in initView; it supplies the starting value of every slider and
     * stores the changed ones.
     */
    private ISetting settings;

    public MicMeiyanSetView(Context context) {
        super(context);
        initView(context);
    }

    public MicMeiyanSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicMeiyanSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; the layout is inflated first because the findViewById
     * calls below need its children.
     */
    private void initView(Context context){
        settings = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISetting.class);
        inflate(context, R.layout.k_mic_meiyan_set_layout, this);
        //美白
        MeiYanSeekBarLayout whiteSeekbar = findViewById(R.id.k_mic_meibai_seekbar);
        whiteSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_meibai_text));
        // Every row uses a 0–100 range, and onSeekChanged divides the progress by this max to get
        // the renderer fraction.
        whiteSeekbar.setMax(100);
        whiteSeekbar.setNeedSaveInstance(true);
        whiteSeekbar.setBeautyType(4);
        //磨皮
        MeiYanSeekBarLayout skinsSeekbar = findViewById(R.id.k_mic_mopi_seekbar);
        skinsSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_mopi_text));
        skinsSeekbar.setMax(100);
        skinsSeekbar.setNeedSaveInstance(true);
        skinsSeekbar.setBeautyType(3);
        //红润
        MeiYanSeekBarLayout pinkRedSeekbar = findViewById(R.id.k_mic_hongrun_seekbar);
        pinkRedSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_hongrun_text));
        pinkRedSeekbar.setMax(100);
        pinkRedSeekbar.setNeedSaveInstance(true);
        pinkRedSeekbar.setBeautyType(1);
        // 亮度
        MeiYanSeekBarLayout lightSeekbar = findViewById(R.id.k_mic_liangdu_seekbar);
        lightSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_liangdu_text));
        lightSeekbar.setMax(100);
        lightSeekbar.setNeedSaveInstance(true);
        lightSeekbar.setVisibility(VISIBLE);
        //大眼
        MeiYanSeekBarLayout eyeSeekbar = findViewById(R.id.k_mic_dayan_seekbar);
        eyeSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_dayan_text));
        eyeSeekbar.setMax(100);
        eyeSeekbar.setNeedSaveInstance(true);
        eyeSeekbar.setBeautyType(5);
        //瘦脸
        MeiYanSeekBarLayout faceSeekbar = findViewById(R.id.k_mic_shoulian_seekbar);
        faceSeekbar.setNameText(ResourceUtil.getString(R.string.k_mic_shoulian_text));
        faceSeekbar.setMax(100);
        faceSeekbar.setNeedSaveInstance(true);
        faceSeekbar.setBeautyType(6);

        whiteSeekbar.setOnSeekBarChangeListener(this);
        skinsSeekbar.setOnSeekBarChangeListener(this);
        pinkRedSeekbar.setOnSeekBarChangeListener(this);
        eyeSeekbar.setOnSeekBarChangeListener(this);
        faceSeekbar.setOnSeekBarChangeListener(this);

        // Saved values are keyed by the beauty type as a string; for example, the row with type 4
        // reads key "4" and starts at 52 when nothing is stored yet.
        int blur = settings.getBeautyEffectParams(String.valueOf(4), 52);
        int white = settings.getBeautyEffectParams(String.valueOf(3), 80);
        int pinkRed = settings.getBeautyEffectParams(String.valueOf(1), 22);
        int eyeEnlarging = settings.getBeautyEffectParams(String.valueOf(5), 20);
        int faceLifting = settings.getBeautyEffectParams(String.valueOf(6), 40);
        // Brightness has no beauty type, so it is read from its own key with a fallback of 0.
        int brightness = settings.getBeautyEffectParams("liangdu_params", 0);

        whiteSeekbar.setProgress(blur);
        skinsSeekbar.setProgress(white);
        pinkRedSeekbar.setProgress(pinkRed);
        eyeSeekbar.setProgress(eyeEnlarging);
        faceSeekbar.setProgress(faceLifting);
        lightSeekbar.setProgress(brightness);

        // 亮度没有美颜类型，单独处理和保存
        lightSeekbar.setOnSeekBarChangeListener(new MeiYanSeekBarLayout.SeekChangeListener() {
            @Override
            public void onSeekStart(SeekBar seekBar, int beautyType) {

            }

            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean defaultProgress, int beautyType) {
                // The renderer mode receives the raw 0–100 progress, not a fraction.
                AVTools.getInstance().setRendererMode(progress);
            }

            @Override
            public void onSeekStop(SeekBar seekBar, int beautyType) {
                if(settings != null){
                    // Saved once, when the drag ends, rather than on every change.
                    settings.setBeautyEffectParams("liangdu_params", seekBar.getProgress());
                }
            }
        });


    }

    /**
     * Beauty types in the order initView reads them; beautyDefaults holds the matching fallback at
     * the same index, so type 4 pairs with 52 and type 6 with 40.
     */
    public static final int[] beautyTypes = new int[]{4, 3, 1, 5, 6};

    public static final int[] beautyDefaults = new int[]{52, 80, 22, 20, 40};

    private void applyBeautyEffect(int beautyType, float effect){
        AVTools.getInstance().setRendererParam(beautyType, effect);
    }

    @Override
    public void onSeekStart(SeekBar seekBar, int beautyType) {

    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean defaultProgress, int beautyType) {
        // Adding 0.0 forces floating-point division: with progress 52 and max 100 the effect is
        // 0.52, where integer division would give 0.
        applyBeautyEffect(beautyType, (float) ((progress + 0.0) / seekBar.getMax()));
        if(settings != null){
            // These rows save on every change, so the stored value follows the slider while it
            // moves.
            settings.setBeautyEffectParams(String.valueOf(beautyType), seekBar.getProgress());
        }
        BeautyStateManager.getInstance().notifyChanged();
    }

    @Override
    public void onSeekStop(SeekBar seekBar, int beautyType) {
        // Notifies once more when the drag ends, after the notifications sent for each change.
        BeautyStateManager.getInstance().notifyChanged();
    }
}
