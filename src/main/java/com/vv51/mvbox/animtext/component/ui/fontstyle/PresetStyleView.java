package com.vv51.mvbox.animtext.component.ui.fontstyle;

import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

import java.util.List;

import presetstyle.PresetStyle;

/** What the preset style presenter shows: the presets, a selection change and the scroll to it. */
public interface PresetStyleView {

    void showPresets(List<ItemWrapper<PresetStyle>> list);

    void onPresetsRefreshed();

    void onPresetSelected(int position, boolean isSelected, boolean isUserClick);

    void postScrollToPosition(int position);
}
