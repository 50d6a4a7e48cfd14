package com.vv51.mvbox.util.fresco;

/**
 * The image loader's resolution for one of this package's: the one of the same name; COVER_750
 * (at most 750 wide), which the loader lacks, is the big image.
 */
public class ResolutionMapper {
    public static com.vv51.imageloader.PictureSizeFormatUtil.PictureResolution toImageResolution(
            PictureSizeFormatUtil.PictureResolution resolution) {
        if (resolution == PictureSizeFormatUtil.PictureResolution.COVER_750) {
            return com.vv51.imageloader.PictureSizeFormatUtil.PictureResolution.BIG_IMG;
        }
        return com.vv51.imageloader.PictureSizeFormatUtil.PictureResolution.valueOf(resolution.name());
    }
}
