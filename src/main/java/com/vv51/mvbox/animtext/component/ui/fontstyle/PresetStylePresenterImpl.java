/*
 * Builds the preset list, with a default entry at position 0 followed by one entry per
 * stroke/shadow style from the asset manager, and hands it to the view. The presenter keeps only
 * the selected position, which is -1 after each start. selectPreset tells the view to deselect the
 * old row, select the new one and scroll to it, in that order.
 */
package com.vv51.mvbox.animtext.component.ui.fontstyle;

import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;

import java.util.ArrayList;
import java.util.List;

import presetstyle.PresetStyle;

/**
 * The default entry first, then the short video assets' stroke/shadow preset styles. A selection
 * clears the one before it, then is shown and scrolled to.
 */
public class PresetStylePresenterImpl implements PresetStylePresenter {
    private static final int DEFAULT_POSITION = 0;

    private final PresetStyleView view;
    private int currentPosition = -1;

    public PresetStylePresenterImpl(PresetStyleView view) {
        this.view = view;
    }

    @Override
    public void start() {
        List<ItemWrapper<PresetStyle>> items = new ArrayList<>();
        // The default entry has a null id and null params, and its key is built from those same
        // nulls. This keeps it at position 0, which is DEFAULT_POSITION.
        items.add(new ItemWrapper<>(PresetStyle.buildKey(null, null), new PresetStyle(null, null, null)));
        List<TextLabelStyle> styles = SmallVideoMaster.getAssetManager().getStrokeShadowStyles();
        if (styles != null) {
            for (TextLabelStyle style : styles) {
                PresetStyle preset = new PresetStyle(style.getUuid(), style.getTextColor(),
                        style.getShowColor() != null ? style.getShowColor() : style.getTextColor());
                items.add(new ItemWrapper<>(PresetStyle.buildKey(preset.getStyleId(), preset.getStyleParams()), preset));
            }
        }
        // The selection is cleared before the new list is shown, because a position from an older
        // list may not exist in this one.
        currentPosition = -1;
        view.showPresets(items);
    }

    @Override
    public int getDefaultPosition() {
        return DEFAULT_POSITION;
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void selectPreset(ItemWrapper<PresetStyle> item, int position, boolean isUserClick) {
        if (item == null || position < 0) {
            return;
        }
        // The previous row is cleared only if it differs from the new one. Choosing the same
        // position again still reports it as selected and scrolls to it.
        int previous = currentPosition;
        currentPosition = position;
        if (previous >= 0 && previous != position) {
            view.onPresetSelected(previous, false, isUserClick);
        }
        view.onPresetSelected(position, true, isUserClick);
        view.postScrollToPosition(position);
    }
}
