package com.vv51.mvbox.svideo.pages.editor.fragments;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.List;

/** A function page that lists effect assets the editor has loaded. */
public abstract class AssetsFragment extends EditorPage {

    protected List<NvAsset> assets;

    public void setAssets(List<NvAsset> assets) {
        this.assets = assets;
    }
}
