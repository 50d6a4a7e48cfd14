package service;

import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

/** The short video's effects: the face sticker asset of a prop, among the local assets. */
public class EffectService {
    public NvAsset findAsset(SVideoPropListInfo prop, boolean install) {
        return SmallVideoMaster.getAssetManager().findLocalAsset(NvAsset.AssetType.ARFaceSticker, prop.getPropPacketUuid());
    }
}
