package com.vv51.mvbox.animtext.component.ui.fontstyle;

import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

import presetstyle.PresetStyle;

/** The preset style row's presenter: loads the presets and keeps the selected one. */
public interface PresetStylePresenter extends BasePresenter<PresetStyle> {

    void start();

    /** The position of the default entry. */
    int getDefaultPosition();

    /** The selected position, -1 before any. */
    int getCurrentPosition();

    void selectPreset(ItemWrapper<PresetStyle> item, int position, boolean isUserClick);
}
