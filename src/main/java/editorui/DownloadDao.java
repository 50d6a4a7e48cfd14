package editorui;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import java.util.List;

/** An editing page that is told when its effect assets have loaded, and whether its options show. */
public interface DownloadDao {

    void onAssetsLoaded(List<NvAsset> assetList);

    boolean isOptionEnabled();
}
