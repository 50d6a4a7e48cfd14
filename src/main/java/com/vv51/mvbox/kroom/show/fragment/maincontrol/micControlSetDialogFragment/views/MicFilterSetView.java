/*
 * Builds the filter tab: a horizontal strip of filter items and a strength slider from 0 to 100,
 * both started from the values saved in the beauty preference holder. Picking a filter forwards
 * its id to the callback, enables the slider unless the id is "NONE", and writes the path and id
 * back to the holder. Moving the slider turns progress into a strength from 0.0 to 1.0, forwards
 * it and saves it. The holder must be non-null, because it is read during construction; the
 * callback may be null and is then skipped.
 */
package com.vv51.mvbox.kroom.show.fragment.maincontrol.micControlSetDialogFragment.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.player.record.prepare.FilterItem;
import com.vv51.mvbox.player.record.prepare.BeautyFilterAdapter;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;
import com.vv51.mvbox.player.record.prepare.RankingDataTable;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.selfview.RoomSeekBarRelativeLayout;

import java.io.File;
import java.util.List;

import decoration.SpaceItemDecoration2;

public class MicFilterSetView extends LinearLayout implements SeekBar.OnSeekBarChangeListener
{
    private RecyclerView filterList;
    private RoomSeekBarRelativeLayout seekBarLayout;
    protected BeautyPreferenceHolder beautyManager;
    private PreItemViewBeautyFilterManager.FilterListener filterCallback;

    public MicFilterSetView(Context context, BeautyPreferenceHolder beautyManager,
                            PreItemViewBeautyFilterManager.FilterListener callback)
    {
        super(context);
        this.beautyManager = beautyManager;
        this.filterCallback = callback;
        initViews(context);
    }

    private void initViews(Context context)
    {
        inflate(context, R.layout.k_mic_filter_set_layout, this);
        seekBarLayout = (RoomSeekBarRelativeLayout) findViewById(R.id.k_mic_filter_seekbar);
        seekBarLayout.initViews();
        // The maximum is set before any progress, so the saved strength set at the end maps onto
        // the 0 to 100 range.
        seekBarLayout.setMax(100);
        seekBarLayout.setNameText(ResourceUtil.getString(R.string.k_beauty_lvjing_qiangdu));
        seekBarLayout.setNeedSaveInstance(true);
        seekBarLayout.setOnSeekBarChangeListener(this);

        filterList = (RecyclerView) findViewById(R.id.k_mic_filter_recyclerview);
        List<RecordPrepareVPItemBean> list = RankingDataTable.getFilterItems(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A 2 dp gap is turned into pixels for the decoration between items.
        int padding = DensityUtil.dip2px(context, 2f);
        filterList.addItemDecoration(new SpaceItemDecoration2(padding, 0));
        filterList.setLayoutManager(layoutManager);
        BeautyFilterAdapter adapter = createFilterAdapter(list);
        filterList.setAdapter(adapter);
        // Runs after the adapter is attached, so the chosen position is applied to the adapter the
        // list shows.
        selectCurrentFilter(list, adapter);

        // Strength is stored as a fraction and scaled to slider steps: 0.75 becomes 75, and the
        // cast truncates, so 0.759 also becomes 75.
        seekBarLayout.setProgress((int) (beautyManager.getFilterIntensity() * 100));
    }

    /**
     * The saved path counts only if it is non-empty and the file still exists. Items must be
     * FilterItem for the path match. Any other case selects position 0, even for an empty
     * list.
     */
    private void selectCurrentFilter(List<RecordPrepareVPItemBean> list, BeautyFilterAdapter adapter)
    {
        String path = beautyManager.getFilterPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists())
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (path.equals(((FilterItem) list.get(i)).getLocalPath()))
                {
                    adapter.setSelectedPosition(i < list.size() ? i : 0);
                    return;
                }
            }
        }
        adapter.setSelectedPosition(0 < list.size() ? 0 : 0);
    }

    /**
     * Protected so a subclass can supply its own adapter; the adapter gets the application's
     * current activity rather than this view's context.
     */
    protected BeautyFilterAdapter createFilterAdapter(List<RecordPrepareVPItemBean> list)
    {
        BaseFragmentActivity context = VVApplication.getApplicationLike().getCurrentActivity();
        BeautyFilterAdapter adapter = new BeautyFilterAdapter(context, list);
        adapter.setOnFilterSelectedListener(new BeautyFilterAdapter.OnFilterSelectedListener()
        {
            @Override
            public void onFilterSelected(String id, String path)
            {
                if (filterCallback != null)
                {
                    filterCallback.onFilterSelected(id);
                }
                // Only the exact id "NONE" disables the slider; any other id, including null,
                // enables it.
                if ("NONE".equals(id))
                {
                    seekBarLayout.setEnabled(false);
                }
                else
                {
                    seekBarLayout.setEnabled(true);
                }
                // The callback has already run by this point, so it sees the holder's earlier path
                // and id if it reads them.
                beautyManager.setFilterPath(path);
                beautyManager.setFilterId(id);
            }
        });
        return adapter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Example: progress 40 gives a strength of 0.4.
        float val = progress / 100f;
        if (filterCallback != null)
        {
            filterCallback.onIntensityChanged(val);
        }
        // Saved on every change, whether or not the user made it, because fromUser is not checked.
        beautyManager.setFilterIntensity(val);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
