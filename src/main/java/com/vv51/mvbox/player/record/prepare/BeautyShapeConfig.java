package com.vv51.mvbox.player.record.prepare;

import com.vv51.kroomav.vvav.AVTools;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The beauty settings of one kind of recording (RankingDataTable.get): its renderer mode, put on
 * the engine by apply, and what the record-prepare pages keep while the process lives: the shape
 * page's selection, saved shape strengths and all-default flag, the skin page's selection, saved
 * values and all-zero flag, the keying picture's title and the seek bar's progress.
 */
public class BeautyShapeConfig {

    private final int type;
    private int mode;
    private int beautyShapePosition;
    private boolean beautyShapeDefault = true;
    private final List<SaveBeautyShapeBean> beautyShapeBeans = new ArrayList<>();
    private int selectedIndex;
    private boolean allValuesZero = true;
    private final List<RecordPrepareVPItemBean> shapeBeans = new ArrayList<>();
    private String picTitle;
    private int progress;

    BeautyShapeConfig(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void apply() {
        AVTools.getInstance().setRendererMode(mode);
    }

    /** The entries of a beauty list; each call hands a new list the page may change. */
    public static class ItemConfig {
        private final List<RecordPrepareVPItemBean> items;

        ItemConfig(List<RecordPrepareVPItemBean> items) {
            this.items = items;
        }

        public List<RecordPrepareVPItemBean> getItems() {
            return new ArrayList<>(items);
        }
    }

    /** Which shapes the record screen offers is not in the tree: the list holds only its reset entry. */
    public ItemConfig getBeautyShapeConfig() {
        List<RecordPrepareVPItemBean> items = new ArrayList<>();
        items.add(new BeautyShapeItem("", null, R.drawable.meixing_shape_0));
        return new ItemConfig(items);
    }

    /** Which skin effects the record screen offers is not in the tree: the list is empty. */
    public ItemConfig getShapeConfig() {
        return new ItemConfig(new ArrayList<>());
    }

    public int getBeautyShapePosition() {
        return beautyShapePosition;
    }

    public void setBeautyShapePosition(int beautyShapePosition) {
        this.beautyShapePosition = beautyShapePosition;
    }

    public boolean isBeautyShapeDefault() {
        return beautyShapeDefault;
    }

    public void setBeautyShapeDefault(boolean beautyShapeDefault) {
        this.beautyShapeDefault = beautyShapeDefault;
    }

    /** The skin values are all zero. */
    public boolean isBeautyDefault() {
        return allValuesZero;
    }

    /** Shapes and skin both untouched. */
    public boolean isAllEffectsDefault() {
        return beautyShapeDefault && allValuesZero;
    }

    public List<SaveBeautyShapeBean> getBeautyShapeBeans() {
        return beautyShapeBeans;
    }

    public void saveBeautyShapeBeans(List<SaveBeautyShapeBean> beans) {
        if (beans != beautyShapeBeans) {
            beautyShapeBeans.clear();
            beautyShapeBeans.addAll(beans);
        }
    }

    public boolean isAllValuesZero() {
        return allValuesZero;
    }

    public void setAllValuesZero(boolean allValuesZero) {
        this.allValuesZero = allValuesZero;
    }

    public void updateAllValuesZero(boolean allValuesZero) {
        setAllValuesZero(allValuesZero);
    }

    /** The skin page's side of isAllEffectsDefault. */
    public boolean getSwitchState() {
        return isAllEffectsDefault();
    }

    /** The shapes are untouched. */
    public boolean isSwitchAllowed() {
        return beautyShapeDefault;
    }

    public List<RecordPrepareVPItemBean> getShapeBeans() {
        return shapeBeans;
    }

    public void saveShapeBeans(List<RecordPrepareVPItemBean> beans) {
        if (beans != shapeBeans) {
            shapeBeans.clear();
            shapeBeans.addAll(beans);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public int getProgress() {
        return progress;
    }

    private String filterPath;
    private String filterId;
    private float filterIntensity = 1f;

    /** The file of the filter last chosen on the filter page. */
    public String getFilterPath() {
        return filterPath;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    /** The filter's strength, 0..1. */
    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(float filterIntensity) {
        this.filterIntensity = filterIntensity;
    }
}
