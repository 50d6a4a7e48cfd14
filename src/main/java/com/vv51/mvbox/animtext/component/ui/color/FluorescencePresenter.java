package com.vv51.mvbox.animtext.component.ui.color;

import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.svideo.SmallVideoMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the fluorescence styles of the short video assets for its view, the "none" style first:
 * the shadow styles (subtitle/fluorescence.json), or for the alternate target the colourful ones
 * (subtitle/subtitle_colourful.json).
 */
public class FluorescencePresenter implements BasePresenter<FluorescenceStyleData> {
    private final FluorescenceView view;
    private final boolean alternateTarget;

    public FluorescencePresenter(FluorescenceView view, boolean alternateTarget) {
        this.view = view;
        this.alternateTarget = alternateTarget;
    }

    public boolean isAlternateTarget() {
        return alternateTarget;
    }

    public void loadData() {
        List<FluorescenceStyleData> styles = alternateTarget
                ? SmallVideoMaster.getAssetManager().getFluorescenceColourful()
                : SmallVideoMaster.getAssetManager().getFluorescenceShadows();
        List<ItemWrapper<FluorescenceStyleData>> items = new ArrayList<>();
        items.add(new ItemWrapper<>("", FluorescenceStyleData.NONE));
        for (FluorescenceStyleData style : styles) {
            items.add(new ItemWrapper<>(style.getId(), style));
        }
        view.onDataLoaded(items);
    }
}
