package com.vv51.mvbox.svideo.pages.editor.presenters.lyric.ktv;

/** The KTV lyric type an effect asset stands for, by the asset's name. */
public final class KtvAssetResolver {

    private KtvAssetResolver() {
    }

    /** The type named so (case aside); any other name is no KTV asset. */
    public static KtvLyricsHelperCreator.KtvAssetType fromAssetName(String assetName) {
        for (KtvLyricsHelperCreator.KtvAssetType type : KtvLyricsHelperCreator.KtvAssetType.values()) {
            if (type.name().equalsIgnoreCase(assetName)) {
                return type;
            }
        }
        return KtvLyricsHelperCreator.KtvAssetType.NO_KTV_ASSET;
    }
}
