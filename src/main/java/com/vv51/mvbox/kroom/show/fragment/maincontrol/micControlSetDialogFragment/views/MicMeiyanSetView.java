/*
 * Shows five beauty-strength sliders plus a hidden brightness slider, restores each from ISetting
 * and applies changes to the renderer through AVTools. Each visible bar is tagged with a beauty
 * type and shares this view as its listener, so the type passed to onSeekChanged selects both the
 * renderer parameter and the settings key. The brightness bar has its own listener that switches
 * renderer mode and saves under a separate string key.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MeiYanSeekBarLayout;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.util.ResourceUtil;
import oq.BeautyConfig;

public class MicMeiyanSetView extends LinearLayout implements MeiYanSeekBarLayout.SeekChangeListener {

    /**
     * Looked up at the start of initView; the reads there use it without a null check, while the
     * callbacks guard it.
     */
    private ISetting settingService;

    // 美颜类型与seekbar索引的映射：美白, 磨皮, 红润, 大眼, 瘦脸
    public static final int[] beautyTypes = {4, 3, 1, 5, 6};

    // 默认值与图标顺序一一对应
    public static final int[] defaultValues = {52, 80, 22, 20, 40};

    /**
     * Every constructor ends in initView, so the bars are configured and restored on creation.
     */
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

    @Override
    public void onSeekStart(SeekBar seekBar, int progress) {

    }

    /**
     * Extra notice on release; the per-move notices come from onSeekChanged.
     */
    @Override
    public void onSeekStop(SeekBar seekBar, int progress) {
        BeautyConfig.getInstance().notifyParamsChanged();
    }

    /**
     * type is the value given to setBeautyType on the bar that moved. Every bar here has max 100,
     * so a progress of 52 sends 0.52 to the renderer and stores 52 under the key "4". The stored
     * value is read from seekBar.getProgress() rather than the progress argument.
     */
    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser, int type) {
        applyBeautyValue(type, (float) ((progress + 0.0) / seekBar.getMax()));
        if (settingService != null) {
            settingService.setBeautyEffectParams(String.valueOf(type), seekBar.getProgress());
        }
        BeautyConfig.getInstance().notifyParamsChanged();
    }

    private void applyBeautyValue(int type, float value) {
        AVTools.getInstance().setRendererParam(type, value);
    }

    /**
     * Each visible bar gets a name, a max of 100, instance saving and a beauty type, and is then
     * attached to this view as its listener before its saved value is set.
     */
    private void initView(Context context) {
        settingService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISetting.class);

        View.inflate(context, R.layout.k_mic_meiyan_set_layout, this);

        MeiYanSeekBarLayout k_mic_meibai_seekbar = findViewById(R.id.k_mic_meibai_seekbar);
        k_mic_meibai_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_meibai_text));
        k_mic_meibai_seekbar.setMax(100);
        k_mic_meibai_seekbar.setNeedSaveInstance(true);
        k_mic_meibai_seekbar.setBeautyType(4);

        MeiYanSeekBarLayout k_mic_mopi_seekbar = findViewById(R.id.k_mic_mopi_seekbar);
        k_mic_mopi_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_mopi_text));
        k_mic_mopi_seekbar.setMax(100);
        k_mic_mopi_seekbar.setNeedSaveInstance(true);
        k_mic_mopi_seekbar.setBeautyType(3);

        MeiYanSeekBarLayout k_mic_hongrun_seekbar = findViewById(R.id.k_mic_hongrun_seekbar);
        k_mic_hongrun_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_hongrun_text));
        k_mic_hongrun_seekbar.setMax(100);
        k_mic_hongrun_seekbar.setNeedSaveInstance(true);
        k_mic_hongrun_seekbar.setBeautyType(1);

        MeiYanSeekBarLayout k_mic_liangdu_seekbar = findViewById(R.id.k_mic_liangdu_seekbar);
        k_mic_liangdu_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_liangdu_text));
        k_mic_liangdu_seekbar.setMax(100);
        k_mic_liangdu_seekbar.setNeedSaveInstance(true);
        // Gets no beauty type and is hidden, yet it still restores its value and keeps its own
        // listener below.
        k_mic_liangdu_seekbar.setVisibility(GONE);

        MeiYanSeekBarLayout k_mic_dayan_seekbar = findViewById(R.id.k_mic_dayan_seekbar);
        k_mic_dayan_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_dayan_text));
        k_mic_dayan_seekbar.setMax(100);
        k_mic_dayan_seekbar.setNeedSaveInstance(true);
        k_mic_dayan_seekbar.setBeautyType(5);

        MeiYanSeekBarLayout k_mic_shoulian_seekbar = findViewById(R.id.k_mic_shoulian_seekbar);
        k_mic_shoulian_seekbar.setNameText(ResourceUtil.getString(R.string.k_mic_shoulian_text));
        k_mic_shoulian_seekbar.setMax(100);
        k_mic_shoulian_seekbar.setNeedSaveInstance(true);
        k_mic_shoulian_seekbar.setBeautyType(6);

        k_mic_meibai_seekbar.setOnSeekBarChangeListener(this);
        k_mic_mopi_seekbar.setOnSeekBarChangeListener(this);
        k_mic_hongrun_seekbar.setOnSeekBarChangeListener(this);
        k_mic_dayan_seekbar.setOnSeekBarChangeListener(this);
        k_mic_shoulian_seekbar.setOnSeekBarChangeListener(this);

        // 从本地读取值并设置到 seekbar
        int meibai = settingService.getBeautyEffectParams(String.valueOf(4), 52);
        // These fallbacks repeat the defaultValues array (52, 80, 22, 20, 40 for types 4, 3, 1, 5,
        // 6); keep both in step when changing a default.
        int mopi = settingService.getBeautyEffectParams(String.valueOf(3), 80);
        int hongrun = settingService.getBeautyEffectParams(String.valueOf(1), 22);
        int dayan = settingService.getBeautyEffectParams(String.valueOf(5), 20);
        int shoulian = settingService.getBeautyEffectParams(String.valueOf(6), 40);
        // Uses its own string key with a fallback of 0, apart from the numeric type keys.
        int liangdu = settingService.getBeautyEffectParams("liangdu_params", 0);

        k_mic_meibai_seekbar.setProgress(meibai);
        k_mic_mopi_seekbar.setProgress(mopi);
        k_mic_hongrun_seekbar.setProgress(hongrun);
        k_mic_dayan_seekbar.setProgress(dayan);
        k_mic_shoulian_seekbar.setProgress(shoulian);
        // 亮度控件使用单独的回调
        k_mic_liangdu_seekbar.setProgress(liangdu);
        // Sends progress straight to setRendererMode on every move but saves only on release, and
        // sends no BeautyConfig notice.
        k_mic_liangdu_seekbar.setOnSeekBarChangeListener(new MeiYanSeekBarLayout.SeekChangeListener() {
            @Override
            public void onSeekStart(SeekBar seekBar, int progress) {

            }

            @Override
            public void onSeekStop(SeekBar seekBar, int progress) {
                if (settingService != null) {
                    settingService.setBeautyEffectParams("liangdu_params", seekBar.getProgress());
                }
            }

            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser, int type) {
                AVTools.getInstance().setRendererMode(progress);
            }
        });
    }
}
