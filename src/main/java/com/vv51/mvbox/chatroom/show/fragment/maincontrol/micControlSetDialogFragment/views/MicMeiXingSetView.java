/*
 * Lets the user adjust face shape. Five parallel tables of 19 entries each (icon, selected icon,
 * description, renderer type, minimum value) build a horizontal list of BeautyShapeItem. The
 * current type, restored from ISetting, decides which slider is shown. Items with a minimum of 0
 * use the single slider, and the others use the double slider. Moving either slider sends progress
 * divided by the slider's max to AVTools, saves the raw progress under the type's string key,
 * refreshes the modified flags and the list, and notifies BeautyConfig. Picking the type -1 entry
 * asks for confirmation, then resets every type to BeautyConfig's value and pushes it to the
 * renderer.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.MeiYanSeekBarLayout;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.selfview.seekbar.NewAmazeSeekBar;
import com.vv51.mvbox.setting.ctrl.ISetting;
import com.vv51.mvbox.util.ResourceUtil;

import oq.BeautyConfig;
import fg.BeautyShapeItem;
import fg.ShapeAdapter;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import dialogmanager.ConfirmDialogManager;

import dialog.ConfirmDialog;

import dialoglistener.DialogActionListener;

public class MicMeiXingSetView extends LinearLayout implements AmazeSeekBar.OnProgressChangedListener {

	//美型 19种
	public static final int[] shapeIds = new int[]{
			R.drawable.meixing_shape_0, R.drawable.meixing_shape_1, R.drawable.meixing_shape_2,
			R.drawable.meixing_shape_3, R.drawable.meixing_shape_4, R.drawable.meixing_shape_17,
			R.drawable.meixing_shape_5, R.drawable.meixing_shape_6, R.drawable.meixing_shape_7,
			R.drawable.meixing_shape_8, R.drawable.meixing_shape_9, R.drawable.meixing_shape_10,
			R.drawable.meixing_shape_11, R.drawable.meixing_shape_12, R.drawable.meixing_shape_13,
			R.drawable.meixing_shape_14, R.drawable.meixing_shape_18, R.drawable.meixing_shape_15,
			R.drawable.meixing_shape_16
	};

	/**
	 * Index i in this table and in the other four tables describes the same item. buildItems reads
	 * indices 0 to 18, so each table needs at least 19 entries.
	 */
	public static final int[] selectedIconIds = new int[]{
			R.drawable.meixing_shape_0, R.drawable.ui_newbeauty_icon_thinfaceshape_pre, R.drawable.beauty_shape_2_selected,
			R.drawable.beauty_shape_3_selected, R.drawable.beauty_shape_4_selected, R.drawable.beauty_shape_17_selected,
			R.drawable.beauty_shape_5_selected, R.drawable.beauty_shape_6_selected, R.drawable.beauty_shape_7_selected,
			R.drawable.beauty_shape_8_selected, R.drawable.beauty_shape_9_selected, R.drawable.beauty_shape_10_selected,
			R.drawable.beauty_shape_11_selected, R.drawable.beauty_shape_12_selected, R.drawable.beauty_shape_13_selected,
			R.drawable.beauty_shape_14_selected, R.drawable.beauty_shape_18_selected, R.drawable.beauty_shape_15_selected,
			R.drawable.beauty_shape_16_selected
	};

	public static final int[] descriptionIds = new int[]{
			R.string.meixing_descprition_0, R.string.meixing_descprition_1, R.string.meixing_descprition_2,
			R.string.meixing_descprition_3, R.string.meixing_descprition_4, R.string.meixing_descprition_17,
			R.string.meixing_descprition_5, R.string.meixing_descprition_6, R.string.meixing_descprition_7,
			R.string.meixing_descprition_8, R.string.meixing_descprition_9, R.string.meixing_descprition_10,
			R.string.meixing_descprition_11, R.string.meixing_descprition_12, R.string.meixing_descprition_13,
			R.string.meixing_descprition_14, R.string.meixing_descprition_18, R.string.meixing_descprition_15,
			R.string.meixing_descprition_16
	};

	/**
	 * Renderer parameter codes passed to AVTools and used as settings keys. The -1 at index 0
	 * marks the reset entry, which opens confirmReset and is skipped when values are saved or
	 * applied.
	 */
	public static final int[] beautyTypes = new int[]{
			-1, 26, 22, 25, 35,
			7, 20, 21, 30, 23,
			24, 27, 28, 29, 31,
			32, 12, 33, 34
	};

	/**
	 * Becomes each item's minimum value. refreshSeekBars shows the single slider when it is 0 and
	 * the double slider otherwise, for example -100.
	 */
	public static final int[] defaultValues = new int[]{
			0, 0, -100, -100, 0,
			0, 0, -100, 0, -100,
			-100, -100, -100, 0, 0,
			0, 0, 0, 0
	};

	/**
	 * Filled once by buildItems and handed to ShapeAdapter. Modified flags are changed in place on
	 * these items and appear after notifyDataSetChanged.
	 */
	private List<BeautyShapeItem> items = new ArrayList<>();
	private ShapeAdapter adapter;

	private RecyclerView recyclerView;

	private MeiYanSeekBarLayout singleSeekBar;
	private LinearLayout doubleSeekBarRoot;
	private NewAmazeSeekBar doubleSeekBar;


	private ISetting settings;
	/**
	 * The initial 26 is replaced by the stored type in loadCurrentType before the adapter is
	 * created.
	 */
	private int currentType = 26;

	public MicMeiXingSetView(Context context) {
		super(context);
		init(context);
	}

	public MicMeiXingSetView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MicMeiXingSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// Fetched first because loadCurrentType and buildItems use settings without a null check,
		// while the callbacks do check it.
		settings = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ISetting.class);
		inflate(context, R.layout.k_mic_meixing_set_layout, this);

		singleSeekBar = findViewById(R.id.meixing_seekbar_single_progress);
		singleSeekBar.setNameText(ResourceUtil.getString(R.string.record_strength_));
		singleSeekBar.setOnSeekBarChangeListener(new MeiYanSeekBarLayout.SeekChangeListener() {
			@Override
			public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser, int viewId) {
				// Normalized by the slider's own max. For example, progress 50 of max 100 sends
				// 0.5 to the renderer.
				applyAvParam(currentType, (float) ((progress + 0.0) / seekBar.getMax()));
				// The raw progress is saved, not the fraction. Type -1 is never saved.
				if (settings != null && currentType != -1) {
					settings.setBeautyEffectParams(String.valueOf(currentType), progress);
				}
				if (settings != null) refreshModifiedFlags();
				if (adapter != null) adapter.notifyDataSetChanged();
				// Notifies on every progress step; onSeekStop notifies once more when the drag
				// ends.
				BeautyConfig.getInstance().notifyParamsChanged();
			}

			@Override
			public void onSeekStop(SeekBar seekBar, int viewId) {
				BeautyConfig.getInstance().notifyParamsChanged();
			}

			@Override
			public void onSeekStart(SeekBar seekBar, int viewId) {
			}
		});

		doubleSeekBarRoot = findViewById(R.id.meixing_seekbar_double_progress_root);
		doubleSeekBar = findViewById(R.id.meixing_seekbar_double_progress);
		doubleSeekBar.setOnProgressChangedListener(this);

		recyclerView = findViewById(R.id.k_mic_meixing_recyclerview);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		// Must run before the adapter is built: it fills items, which the adapter receives, and
		// sets currentType, which setSelectedType uses.
		loadCurrentType();
		adapter = new ShapeAdapter(items);
		adapter.setOnTypeSelectListener(typeSelectListener);
		adapter.setSelectedType(currentType);
		recyclerView.setAdapter(adapter);
	}

	private void loadCurrentType() {
		currentType = settings.getCurrentBeautyType("meixing_current_type");
		buildItems(items);
		refreshSeekBars();
	}

	ShapeAdapter.OnTypeSelectListener typeSelectListener = new ShapeAdapter.OnTypeSelectListener() {
		@Override
		public void onTypeSelect(int type) {
			// Without settings, all selections are ignored, including the reset entry.
			if (settings == null) return;
			if (type == -1) {
				confirmReset();
			} else {
				currentType = type;
				// Persisted under "meixing_current_type", so the next build of this view restores
				// the same item.
				settings.setCurrentBeautyType("meixing_current_type", currentType);
				refreshSeekBars();
			}
		}
	};

	private void confirmReset() {
		BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
		// If there is no current activity, no dialog appears and nothing is reset.
		if (activity != null) {
			String message = ResourceUtil.getString(R.string.beauty_shape_reset_params);
			ConfirmDialog confirmDialog = new ConfirmDialog(message);
			confirmDialog.setConfirmText(ResourceUtil.getString(R.string.beauty_shape_sure_reset));
			confirmDialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
			// resetAll runs only when the user confirms; cancelling leaves every value as it was.
			confirmDialog.setOnConfirm(this::resetAll);
			ConfirmDialogManager.INSTANCE.show(VVApplication.getApplicationLike().getCurrentActivity(),
					confirmDialog, new DialogActionListener());
		}
	}

	private Unit resetAll() {
		// Saving comes first because applyAllToEngine, refreshModifiedFlags and refreshSeekBars
		// all read values back from settings.
		saveAllParams();
		applyAllToEngine();
		refreshModifiedFlags();
		refreshSeekBars();
		if (adapter != null) adapter.notifyDataSetChanged();
		return Unit.INSTANCE;
	}

	private void refreshModifiedFlags() {
		for (BeautyShapeItem item : items) {
			int type = item.getBeautyType();
			int paramType = BeautyConfig.getInstance().getDefaultValue(type);
			// An item counts as modified whenever its stored value is non-zero. The value from
			// BeautyConfig.getDefaultValue is passed as the second argument of the read.
			item.setModified(settings.getBeautyEffectParams(String.valueOf(type), paramType) != 0);
		}
	}

	private void applyAllToEngine() {
		for (int i = 0; i < beautyTypes.length; i++) {
			int type = beautyTypes[i];
			if (type == -1) continue;
			int paramType = BeautyConfig.getInstance().getDefaultValue(type);
			int progress = settings.getBeautyEffectParams(String.valueOf(type), paramType);
			// Divides by a fixed 100 rather than a slider max. For example, stored 30 is applied
			// as 0.3.
			float normalized = (float) ((progress + 0.0) / 100.0);
			AVTools.getInstance().setRendererParam(type, normalized);
		}
	}

	private void saveAllParams() {
		for (int i = 0; i < beautyTypes.length; i++) {
			int type = beautyTypes[i];
			if (type == -1) continue;
			int paramType = BeautyConfig.getInstance().getDefaultValue(type);
			// Writes BeautyConfig.getDefaultValue for each renderer type, skipping the -1 entry.
			settings.setBeautyEffectParams(String.valueOf(type), paramType);
		}
	}

	private void refreshSeekBars() {
		for (BeautyShapeItem item : items) {
			// Only the item whose type equals currentType changes the sliders. If no item matches,
			// both sliders keep their state.
			if (item.getBeautyType() == currentType) {
				int paramType = BeautyConfig.getInstance().getDefaultValue(currentType);
				// A minimum of 0 shows the single slider and hides the double slider. Any other
				// minimum does the opposite, and the stored value goes to whichever slider is
				// shown.
				if (item.getMinValue() == 0) {
					singleSeekBar.setVisibility(VISIBLE);
					singleSeekBar.setProgress(settings.getBeautyEffectParams(String.valueOf(currentType), paramType));
					doubleSeekBarRoot.setVisibility(GONE);
				} else {
					singleSeekBar.setVisibility(GONE);
					doubleSeekBarRoot.setVisibility(VISIBLE);
					doubleSeekBar.setProgress(settings.getBeautyEffectParams(String.valueOf(currentType), paramType));
				}
				// For the reset entry, both sliders are disabled.
				if (currentType == -1) {
					singleSeekBar.setEnabled(false);
					doubleSeekBarRoot.setEnabled(false);
				} else {
					singleSeekBar.setEnabled(true);
					doubleSeekBarRoot.setEnabled(true);
				}
			}
		}
	}

	private List<BeautyShapeItem> buildItems(List<BeautyShapeItem> items) {
		// 19 is the number of entries used from each table, so every table must have at least that
		// many.
		for (int i = 0; i < 19; i++) {
			BeautyShapeItem item = new BeautyShapeItem();
			item.setIconRes(shapeIds[i]);
			item.setSelectedIconRes(selectedIconIds[i]);
			item.setDescription(ResourceUtil.getString(descriptionIds[i]));
			item.setMinValue(defaultValues[i]);
			item.setBeautyType(beautyTypes[i]);
			int paramType = BeautyConfig.getInstance().getDefaultValue(beautyTypes[i]);
			// Uses the same non-zero rule as refreshModifiedFlags, so the flags are correct before
			// the first slider change.
			item.setModified(settings.getBeautyEffectParams(String.valueOf(beautyTypes[i]), paramType) != 0);
			items.add(item);
		}
		return items;
	}

	// ---- 双档位回调 ----
	@Override
	public void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat) {
		// Follows the same steps as the single slider's onSeekChanged, so both sliders apply, save
		// and refresh the same way.
		applyAvParam(currentType, (float) ((progress + 0.0) / seekBar.getMax()));
		if (settings != null && currentType != -1) {
			settings.setBeautyEffectParams(String.valueOf(currentType), progress);
		}
		if (settings != null) refreshModifiedFlags();
		if (adapter != null) adapter.notifyDataSetChanged();
		BeautyConfig.getInstance().notifyParamsChanged();
	}

	@Override
	public void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float progressFloat) {
	}

	@Override
	public void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float progressFloat) {
		// On release, BeautyConfig is notified once more after the per-step notifications.
		BeautyConfig.getInstance().notifyParamsChanged();
	}

	private void applyAvParam(int type, float value) {
		AVTools.getInstance().setRendererParam(type, value);
	}
}
