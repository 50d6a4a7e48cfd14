package com.vv51.mvbox.svideo.assets.datas;

import com.vv51.mvbox.animtext.component.ui.color.FluorescenceStyleData;

import java.util.List;

/** A fluorescent (glow) caption style file of the short video assets: its "data" list. */
public class FluorescenceListBean {

    private List<FluorescenceStyleData> data;

    public List<FluorescenceStyleData> getData() {
        return data;
    }

    public void setData(List<FluorescenceStyleData> data) {
        this.data = data;
    }
}
