/*
 * Shows a small popup where the viewer picks one of three orderings for the online audience list,
 * and keeps the choice as an index of 0, 1 or 2. The constructor gets ShowMaster, builds the popup
 * with its three text rows and then gives all three rows one shared click handler. initPopup must
 * run before bindClickListeners because the handler is attached to the rows it looks up. Each show
 * call recolors the rows from the stored index before the popup appears. A click sets the index,
 * reports the chosen sort with the anchor and live ids, passes the index to the listener if one is
 * set, and closes the popup.
 */
package com.vv51.mvbox.vvlive.show.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.dialog.voiceDialog.CustomPopupWindow;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import com.vv51.mvbox.R;

import kk0.AnonymousRelationshipTable;

import statistics.EventTracker;

public class AudienceOnlineSortSettingManager {
    /**
     * Carries the injection annotation, but the constructor also assigns it directly from the
     * factory.
     */
    @VVServiceProvider
    private ShowMaster showMaster;
    private CustomPopupWindow popupWindow;
    private TextView defaultSortText;
    private TextView accompanimentSortText;
    private TextView levelSortText;
    /**
     * Receives the index after each click; while it is null, clicks only update the index and
     * report.
     */
    private AnonymousRelationshipTable<Integer> sortListener;
    // 0: 默认排序, 1: 进入时间排序, 2: 等级排序
    private int selectedSort = 0;

    public AudienceOnlineSortSettingManager(Context context) {
        showMaster = VvServiceProviderFactory.get(ShowMaster.class);
        initPopup(context);
        bindClickListeners();
    }

    /**
     * Resets all three rows to the normal color, then paints only the selected one with the accent
     * color; any index other than 0 or 1 highlights the level row.
     */
    private void highlightSelected() {
        accompanimentSortText.setTextColor(ResourceUtil.getColor(R.color.color_222222));
        defaultSortText.setTextColor(ResourceUtil.getColor(R.color.color_222222));
        levelSortText.setTextColor(ResourceUtil.getColor(R.color.color_222222));
        if (selectedSort == 0) {
            defaultSortText.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        } else if (selectedSort == 1) {
            accompanimentSortText.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        } else {
            levelSortText.setTextColor(ResourceUtil.getColor(R.color.color_ff4e46));
        }
    }

    /**
     * Fixed at 173 by 226 dp and built focusable with setOutSideCancel(true); the three row views
     * exist only after this lookup runs.
     */
    private void initPopup(Context context) {
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(context)
                .setContentView(R.layout.layout_online_user_sort_setting)
                .setWidth(DensityUtil2.dip2px(context, 173))
                .setHeight(DensityUtil2.dip2px(context, 226))
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();
        popupWindow.setTransparentBackground();
        defaultSortText = (TextView) popupWindow.getItemView(R.id.tv_account_note);
        accompanimentSortText = (TextView) popupWindow.getItemView(R.id.tv_accompaniment_name);
        levelSortText = (TextView) popupWindow.getItemView(R.id.tv_album_right_sort_tip);
    }

    private void onSortClicked(View view) {
        // Drops rapid repeat clicks so the report and listener fire once per real choice.
        if (DensityUtil.isFastDoubleClick()){
            return;
        }
        // Maps the clicked row to an index and a report label, for example the second row gives 1
        // and "entertime"; a view with any other id leaves the index unchanged but still notifies
        // and dismisses.
        if (view.getId() == R.id.tv_account_note) {
            selectedSort = 0;
            reportSort("default");
        } else if (view.getId() == R.id.tv_accompaniment_name) {
            selectedSort = 1;
            reportSort("entertime");
        } else if (view.getId() == R.id.tv_album_right_sort_tip) {
            selectedSort = 2;
            reportSort("level");
        }
        if(sortListener != null) {
            sortListener.onSelected(selectedSort);
        }
        popupWindow.dismiss();
    }

    private void reportSort(String sortType) {
        EventTracker.newBuilder()
                .setAnchorId(showMaster.getAnchorId())
                .setLiveId(showMaster.getLiveId())
                .setSort(sortType)
                .report();
    }

    private void bindClickListeners() {
        View.OnClickListener listener = this::onSortClicked;
        defaultSortText.setOnClickListener(listener);
        accompanimentSortText.setOnClickListener(listener);
        levelSortText.setOnClickListener(listener);
    }

    /**
     * Returns 0 until a row has been clicked.
     */
    public int getSelectedSort() {
        return selectedSort;
    }

    public void setSortListener(AnonymousRelationshipTable<Integer> sortListener) {
        this.sortListener = sortListener;
    }

    public void show(View anchorView) {
        // Recolors first so the popup opens with the current choice marked.
        highlightSelected();
        // Passes Gravity.BOTTOM with a y offset of minus 35 dp relative to anchorView.
        popupWindow.showAsLocation(anchorView, Gravity.BOTTOM, 0, -DensityUtil2.dip2px(anchorView.getContext(), 35));
    }
}
