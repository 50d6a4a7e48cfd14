package com.vv51.mvbox.animtext.component.ui.color;

import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;

import java.util.List;

/** What the fluorescence presenter shows: the loaded styles. */
public interface FluorescenceView {

    void onDataLoaded(List<ItemWrapper<FluorescenceStyleData>> items);
}
