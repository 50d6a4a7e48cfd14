/*
 * Lets the user pick a camera filter and set its strength; the whole view is built once in the
 * constructor. The horizontal list comes from RankingDataTable. The adapter preselects the item
 * whose local file path equals the stored filter path, and the slider starts at the stored
 * intensity times 100. Picking a filter notifies the listener, disables the slider for the "NONE"
 * id, and stores the new path and id in the BeautyPreferenceHolder. Moving the slider maps 0–100
 * to 0.0–1.0, forwards the value and stores it.
 */
package com.vv51.mvbox.chatroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.player.record.prepare.BeautyFilterAdapter;
import com.vv51.mvbox.player.record.prepare.FilterItem;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;
import com.vv51.mvbox.player.record.prepare.RankingDataTable;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.selfview.RoomSeekBarRelativeLayout;

import com.vv51.mvbox.R;

import java.io.File;
import java.util.List;

import decoration.SpaceItemDecoration2;

public class MicFilterSetView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private RecyclerView filterRecyclerView;

    private RoomSeekBarRelativeLayout intensitySeekBar;

    /**
     * May be null. Both the selection callback and the slider callback check it before use.
     */
    private PreItemViewBeautyFilterManager.FilterListener filterListener;

    /**
     * Read while the view is built and written on every filter or intensity change. It must be
     * non-null, because initView and the callbacks use it without a check.
     */
    protected BeautyPreferenceHolder beautyController;


    public MicFilterSetView(Context context, BeautyPreferenceHolder beautyPreferenceHolder,
                            PreItemViewBeautyFilterManager.FilterListener filterListener) {
        super(context);
        beautyController = beautyPreferenceHolder;
        this.filterListener = filterListener;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.k_mic_filter_set_layout, this);

        intensitySeekBar = findViewById(R.id.k_mic_filter_seekbar);
        intensitySeekBar.initViews();
        // A max of 100 lets intensity move between the slider's integer progress and the stored
        // 0.0–1.0 float by a factor of 100.
        intensitySeekBar.setMax(100);
        intensitySeekBar.setNameText(ResourceUtil.getString(R.string.k_beauty_lvjing_qiangdu));
        intensitySeekBar.setNeedSaveInstance(true);
        intensitySeekBar.setOnSeekBarChangeListener(this);

        filterRecyclerView = findViewById(R.id.k_mic_filter_recyclerview);
        List<RecordPrepareVPItemBean> filterItems = RankingDataTable.getFilterItems(context);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = DensityUtil.dpToPx(context, 2.0F);
        filterRecyclerView.addItemDecoration(new SpaceItemDecoration2(space, 0));
        filterRecyclerView.setLayoutManager(layoutManager1);
        BeautyFilterAdapter filterAdapter = createFilterAdapter(filterItems);
        filterRecyclerView.setAdapter(filterAdapter);

        // Load current filter and intensity from beautyController
        selectCurrentFilter(filterItems, filterAdapter);
        // The stored intensity is a fraction. For example, 0.657 × 100 = 65.7, and the cast
        // truncates it to progress 65.
        intensitySeekBar.setProgress((int) (beautyController.getIntensity() * 100.0F));
    }

    /**
     * Find the currently applied filter in the list and select it.
     * Also verify the filter file actually exists on disk; if not, keep position 0.
     */
    private void selectCurrentFilter(List<RecordPrepareVPItemBean> filterItems, BeautyFilterAdapter filterAdapter) {
        // A filter is preselected only when the stored path is non-empty, the file exists on disk
        // and some item's file path equals it exactly. Every other case, including an empty
        // list, falls through to position 0.
        String currentFilterPath = beautyController.getFilterPath();
        if (!TextUtils.isEmpty(currentFilterPath)) {
            File filterFile = new File(currentFilterPath);
            if (filterFile.exists()) {
                for (int i = 0; i < filterItems.size(); i++) {
                    // Assumes every entry from RankingDataTable.getFilterItems is a FilterItem;
                    // any other entry would throw ClassCastException.
                    FilterItem item = (FilterItem) filterItems.get(i);
                    if (currentFilterPath.equals(item.getLocalPath())) {
                        filterAdapter.setSelectedPosition(i < filterItems.size() ? i : 0);
                        return;
                    }
                }
            }
        }
        // Default: select position 0
        filterAdapter.setSelectedPosition(0 < filterItems.size() ? 0 : 0);
    }

    protected BeautyFilterAdapter createFilterAdapter(List<RecordPrepareVPItemBean> filterItems) {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        BeautyFilterAdapter filterAdapter = new BeautyFilterAdapter(activity, filterItems);
        filterAdapter.setOnFilterSelectedListener(new BeautyFilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(String filterID, String filterPath) {
                // The listener is called before the holder is updated, so if it reads the holder
                // during this callback it still sees the previous path and id.
                if (filterListener != null) {
                    filterListener.onFilterSelected(filterID);
                }

                if ("NONE".equals(filterID)) {
                    intensitySeekBar.setEnabled(false);
                } else {
                    intensitySeekBar.setEnabled(true);
                }

                // This path is what selectCurrentFilter compares against the next time the view is
                // built.
                beautyController.setFilterPath(filterPath);
                beautyController.setFilterId(filterID);
            }
        });
        return filterAdapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 40 becomes 0.4, which goes to the listener first and is then
        // stored in the holder.
        float value = progress / 100.0f;
        if (filterListener != null) {
            filterListener.onIntensityChanged(value);
        }
        beautyController.setIntensity(value);
    }

    /**
     * Left empty because intensity is applied on every progress change, not only when a drag
     * starts or ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
