/*
 * Lets the user pick one face-shape effect from a horizontal icon list and tune its strength,
 * driving the renderer through AVTools and saving each value through ISetting under the effect
 * type written as a string. Setup reads the saved current type, builds one BeautyShapeItem per
 * entry of the parallel static arrays, then shows either a single or a two-sided seek bar for that
 * type. Both bars follow the same path: scale progress to a float for the renderer, save the raw
 * progress, recompute every item's modified flag, redraw the list, then notify BeautyConfig.
 * Picking the entry whose type is -1 instead asks for confirmation and restores every type to its
 * BeautyConfig default.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MeiYanSeekBarLayout;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.selfview.seekbar.NewAmazeSeekBar;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import fg.BeautyShapeItem;
import fg.ShapeAdapter;

import oq.BeautyConfig;

import kotlin.Unit;

import dialoglistener.DialogActionListener;
import dialogmanager.ConfirmDialogManager;
import dialog.ConfirmDialog;

/**
 * 美型设置界面
 *
 */
public class MicMeiXingSetView extends LinearLayout implements AmazeSeekBar.OnProgressChangedListener {

    private RecyclerView recyclerView;
    private ShapeAdapter adapter;
    /**
     * Handed to the adapter as the same list object, so flag changes made here appear once
     * notifyDataSetChanged is called.
     */
    private List<BeautyShapeItem> items = new ArrayList<>();
    /**
     * Fetched first in initView; fillItems, loadBeautyState, refreshSeekBars and the reset path
     * use it without a null check, while the slider callbacks and the item listener guard it.
     */
    private ISetting settingService;

    // 双进度条
    private LinearLayout doubleProgressRoot;
    private NewAmazeSeekBar doubleProgressSeekBar;
    // 单进度条
    private MeiYanSeekBarLayout singleProgressLayout;
    // 当前选中的美型类型
    private int currentBeautyType = 26;
    /**
     * Icon per list entry; this array and the four after it are parallel, so index j in each
     * describes the same item. fillItems walks them by this array's length (19), so an added entry
     * must be added to all five.
     */
    public static final int[] meixingShapeResIds = {
            R.drawable.meixing_shape_0, R.drawable.meixing_shape_1, R.drawable.meixing_shape_2,
            R.drawable.meixing_shape_3, R.drawable.meixing_shape_4, R.drawable.meixing_shape_17,
            R.drawable.meixing_shape_5, R.drawable.meixing_shape_6, R.drawable.meixing_shape_7,
            R.drawable.meixing_shape_8, R.drawable.meixing_shape_9, R.drawable.meixing_shape_10,
            R.drawable.meixing_shape_11, R.drawable.meixing_shape_12, R.drawable.meixing_shape_13,
            R.drawable.meixing_shape_14,R.drawable.meixing_shape_18, R.drawable.meixing_shape_15,
        R.drawable.meixing_shape_16
    };

    /**
     * Highlighted icon per entry; entry 0 reuses its normal drawable.
     */
    public static final int[] selectedShapeResIds = {
        R.drawable.meixing_shape_0, R.drawable.beauty_shape_1_selected, R.drawable.beauty_shape_2_selected,
            R.drawable.beauty_shape_3_selected, R.drawable.beauty_shape_4_selected, R.drawable.beauty_shape_17_selected,
            R.drawable.beauty_shape_5_selected, R.drawable.beauty_shape_6_selected, R.drawable.beauty_shape_7_selected,
            R.drawable.beauty_shape_8_selected, R.drawable.beauty_shape_9_selected, R.drawable.beauty_shape_10_selected,
            R.drawable.beauty_shape_11_selected, R.drawable.beauty_shape_12_selected, R.drawable.beauty_shape_13_selected,
            R.drawable.beauty_shape_14_selected, R.drawable.beauty_shape_18_selected, R.drawable.beauty_shape_15_selected,
            R.drawable.beauty_shape_16_selected
    };

    public static final int[] descriptionResIds = {
        R.string.meixing_descprition_0, R.string.meixing_descprition_1, R.string.meixing_descprition_2,
            R.string.meixing_descprition_3, R.string.meixing_descprition_4, R.string.meixing_descprition_17,
            R.string.meixing_descprition_5, R.string.meixing_descprition_6, R.string.meixing_descprition_7,
            R.string.meixing_descprition_8, R.string.meixing_descprition_9, R.string.meixing_descprition_10,
            R.string.meixing_descprition_11, R.string.meixing_descprition_12, R.string.meixing_descprition_13,
        R.string.meixing_descprition_14, R.string.meixing_descprition_18, R.string.meixing_descprition_15,
        R.string.meixing_descprition_16
    };

    // 与图标索引对应
    public static final int[] beautyEffectTypes = {-1, 26, 22, 25, 35, 7, 20, 21, 30, 23, 24, 27, 28, 29, 31, 32, 12,
        33, 34};

    // 默认值与图标顺序一一对应
    public static final int[] beautyDefaultValues = {0, 0, -100, -100, 0, 0, 0, -100, 0,-100, -100,-100, -100,
        0, 0, 0, 0, 0, 0};

    /**
     * Every constructor ends in initView, so the list and bars are built and restored from
     * settings as soon as the view exists.
     */
    public MicMeiXingSetView(Context context) {
        super(context);
        initView(context);
    }

    public MicMeiXingSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicMeiXingSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Callback of the two-sided bar. The renderer gets progress over the bar's max, e.g. 30 with
     * max 100 gives 0.3, while settings keep the raw 30. The save is skipped while the reset entry
     * (-1) is current. Flags are recomputed before the redraw so the marks reflect the value just
     * saved.
     */
    @Override
    public void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat) {
        applyBeautyValue(currentBeautyType, (float) ((progress + 0.0) / seekBar.getMax()));
        if (settingService != null && currentBeautyType != -1) {
            settingService.setBeautyEffectParams(String.valueOf(currentBeautyType), progress);
        }
        if (settingService != null) {
            refreshModifiedFlags();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        BeautyConfig.getInstance().notifyParamsChanged();
    }

    /**
     * Sends one more change notice when the finger lifts, after the per-move notices from
     * onProgressChanged.
     */
    @Override
    public void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float progressFloat) {
        BeautyConfig.getInstance().notifyParamsChanged();
    }

    /**
     * Nothing to do here; each change was already applied and saved in onProgressChanged.
     */
    @Override
    public void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float progressFloat) {

    }

    private void applyBeautyValue(int type, float value) {
        AVTools.getInstance().setRendererParam(type, value);
    }

    /**
     * Does nothing when no activity is current to host the dialog; only the confirm action is
     * wired, and it runs resetBeauty.
     */
    private void showResetDialog() {
        if (VVApplication.getApplicationLike().getCurrentActivity() != null) {
            String resetTitle = ResourceUtil.getString(R.string.beauty_shape_reset_params);
            ConfirmDialog dialog = new ConfirmDialog(resetTitle);
            dialog.setConfirmText(ResourceUtil.getString(R.string.beauty_shape_sure_reset));
            dialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
            dialog.setOnConfirm(this::resetBeauty);
            ConfirmDialogManager.INSTANCE.show(VVApplication.getApplicationLike().getCurrentActivity(), dialog, new DialogActionListener());
        }
    }

    /**
     * Appends one item per array index to the given list and returns that same list. Each item
     * gets beautyDefaultValues[j] as its minimum, which later decides which seek bar it uses.
     */
    private List<BeautyShapeItem> fillItems(List<BeautyShapeItem> items) {
        for (int j = 0; j < meixingShapeResIds.length; j++) {
            BeautyShapeItem item = new BeautyShapeItem();
            item.setIconRes(meixingShapeResIds[j]);
            item.setSelectedIconRes(selectedShapeResIds[j]);
            item.setDescription(ResourceUtil.getString(descriptionResIds[j]));
            item.setMinValue(beautyDefaultValues[j]);
            item.setBeautyType(beautyEffectTypes[j]);
            // 已保存的强度不为0时标记
            int defaultValue = BeautyConfig.getInstance().getDefaultValue(beautyEffectTypes[j]);
            boolean isSelected = settingService.getBeautyEffectParams(String.valueOf(beautyEffectTypes[j]), defaultValue) != 0;
            item.setModified(isSelected);
            items.add(item);
        }
        return items;
    }

    /**
     * Order matters: the setting service is needed by loadBeautyState, and both seek bars must be
     * found before loadBeautyState because refreshSeekBars touches them.
     */
    private void initView(Context context) {
        settingService = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISetting.class);
        View.inflate(context, R.layout.k_mic_meixing_set_layout, this);

        // 单进度条
        singleProgressLayout = findViewById(R.id.meixing_seekbar_single_progress);
        singleProgressLayout.setNameText(ResourceUtil.getString(R.string.record_strength_));
        // Mirrors onProgressChanged for the single bar, so both bars apply, save and flag values
        // the same way; keep the two in step when changing either.
        singleProgressLayout.setOnSeekBarChangeListener(new MeiYanSeekBarLayout.SeekChangeListener() {
            @Override
            public void onSeekStart(SeekBar seekBar, int progress) {
            }

            @Override
            public void onSeekStop(SeekBar seekBar, int progress) {
                BeautyConfig.getInstance().notifyParamsChanged();
            }

            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser, int type) {
                applyBeautyValue(currentBeautyType, (float) ((progress + 0.0) / seekBar.getMax()));
                if (settingService != null && currentBeautyType != -1) {
                    settingService.setBeautyEffectParams(String.valueOf(currentBeautyType), progress);
                }
                if (settingService != null) {
                    refreshModifiedFlags();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                BeautyConfig.getInstance().notifyParamsChanged();
            }
        });

        // 双进度条
        doubleProgressRoot = findViewById(R.id.meixing_seekbar_double_progress_root);
        doubleProgressSeekBar = findViewById(R.id.meixing_seekbar_double_progress);
        // This view handles the two-sided bar itself through onProgressChanged and the other
        // AmazeSeekBar callbacks.
        doubleProgressSeekBar.setOnProgressChangedListener(this);

        // 初始化RecyclerView
        recyclerView = findViewById(R.id.k_mic_meixing_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Runs before the adapter is built, since the adapter is given the list that fillItems
        // fills here.
        loadBeautyState();

        adapter = new ShapeAdapter(items);
        adapter.setOnTypeSelectListener(itemClickListener);

        // Highlights the type restored from settings, not the field's initial 26, which
        // loadBeautyState has already overwritten.
        adapter.setSelectedType(currentBeautyType);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Restores the last chosen type from the "meixing_current_type" key, then builds the items and
     * shows the matching bar with its saved value.
     */
    private void loadBeautyState() {
        currentBeautyType = settingService.getCurrentBeautyType("meixing_current_type");
        fillItems(items);
        refreshSeekBars();
    }

    /**
     * The value passed in is compared with -1 and stored as the current beauty type, so it is
     * treated as a type from beautyEffectTypes rather than a list position. Without a setting
     * service every tap is ignored. A normal pick is saved under the same key loadBeautyState
     * reads, then the bars are switched to it.
     */
    ShapeAdapter.OnTypeSelectListener itemClickListener = new ShapeAdapter.OnTypeSelectListener() {
        @Override
        public void onTypeSelect(int index) {
            if (settingService == null) {
                return;
            }
            if (index == -1) {
                showResetDialog();
            } else {
                currentBeautyType = index;
                settingService.setCurrentBeautyType("meixing_current_type", currentBeautyType);
                refreshSeekBars();
            }
        }
    };

    /**
     * Order matters: defaults are saved first so that applyAllToEngine, which reads from settings,
     * pushes those defaults to the renderer; the flags and bars are then rebuilt from the same
     * values. Returns Unit because it is passed to the dialog's confirm callback as a function
     * reference.
     */
    private Unit resetBeauty() {
        saveAllParams();
        applyAllToEngine();
        refreshModifiedFlags();
        refreshSeekBars();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }

    /**
     * Marks every item, the -1 entry included, whose saved value (or BeautyConfig default when
     * unsaved) is nonzero.
     */
    private void refreshModifiedFlags() {
        for (BeautyShapeItem item : items) {
            int defaultValue = BeautyConfig.getInstance().getDefaultValue(item.getBeautyType());
            item.setModified(settingService.getBeautyEffectParams(String.valueOf(item.getBeautyType()), defaultValue) != 0);
        }
    }

    // 将保存的所有美型参数应用到引擎
    private void applyAllToEngine() {
        // Divides by a fixed 100 instead of a bar's max as the slider paths do, e.g. a stored 40
        // becomes 0.4. The -1 entry is skipped.
        for (int j = 0; j < beautyEffectTypes.length; j++) {
            int type = beautyEffectTypes[j];
            if (type != -1) {
                int defaultValue = BeautyConfig.getInstance().getDefaultValue(type);
                int params = settingService.getBeautyEffectParams(String.valueOf(type), defaultValue);
                float value = (float) ((params + 0.0) / 100);
                AVTools.getInstance().setRendererParam(type, value);
            }
        }
    }

    // 保存所有美型参数为初始值
    private void saveAllParams() {
        // Writes the BeautyConfig default for each real type; beautyDefaultValues is not used
        // here, since it only serves as each item's minimum.
        for (int j = 0; j < beautyEffectTypes.length; j++) {
            if (beautyEffectTypes[j] != -1) {
                int defaultValue = BeautyConfig.getInstance().getDefaultValue(beautyEffectTypes[j]);
                settingService.setBeautyEffectParams(String.valueOf(beautyEffectTypes[j]), defaultValue);
            }
        }
    }

    /**
     * Only the item whose type equals currentBeautyType changes anything; if none matches, both
     * bars keep their state. A minimum of 0 picks the single bar, any other (here -100) the
     * two-sided bar, and the shown bar gets the saved value or the BeautyConfig default. The reset
     * entry (-1, minimum 0) shows the single bar but disabled.
     */
    private void refreshSeekBars() {
        for (BeautyShapeItem item : items) {
            if (item.getBeautyType() == currentBeautyType) {
            int effectValue = BeautyConfig.getInstance().getDefaultValue(currentBeautyType);
            if (item.getMinValue() == 0) {
                singleProgressLayout.setVisibility(VISIBLE);
                int value = settingService.getBeautyEffectParams(String.valueOf(currentBeautyType), effectValue);
                singleProgressLayout.setProgress(value);
                doubleProgressRoot.setVisibility(GONE);
            } else {
                singleProgressLayout.setVisibility(GONE);
                doubleProgressRoot.setVisibility(VISIBLE);
                int value = settingService.getBeautyEffectParams(String.valueOf(currentBeautyType), effectValue);
                doubleProgressSeekBar.setProgress(value);
            }
                if (currentBeautyType == -1){
                    singleProgressLayout.setEnabled(false);
                    doubleProgressRoot.setEnabled(false);
                }else{
                    singleProgressLayout.setEnabled(true);
                    doubleProgressRoot.setEnabled(true);
                }
            }
        }
    }
}
