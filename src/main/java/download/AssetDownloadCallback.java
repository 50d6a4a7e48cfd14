package download;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

/** Hears how the download of one short video asset goes. */
public interface AssetDownloadCallback {

    void onFailure(NvAsset asset);

    void onSuccess(NvAsset asset);

    NvAsset getAsset();

    void onProgressChange(NvAsset asset, long prev, long cur, float progress);

    void onCancel(NvAsset asset);
}
