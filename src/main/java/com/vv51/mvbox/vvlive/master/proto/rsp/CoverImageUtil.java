/*
 * Picks a cover image URL for a requested aspect-ratio constant and falls back to the primary URL.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.util.StringUtils;

public class CoverImageUtil {

    public static final int IMAGE_9_16 = 0;
    public static final int IMAGE_3_4 = 1;
    public static final int IMAGE_1_1 = 2;

    private CoverImageUtil(){

    }

    /**
     * For example, IMAGE_3_4 with an empty getCoverImgUrl2 falls through to getCoverImgUrl, as
     * does any unknown type; iu must be non-null.
     */
    public static String announceImageUrl(ICoverImageUrl iu, int imageType) {
        if (imageType == IMAGE_3_4 && !StringUtils.isEmpty(iu.getCoverImgUrl2())) {
            return iu.getCoverImgUrl2();
        } else if (imageType == IMAGE_1_1 && !StringUtils.isEmpty(iu.getCoverImgUrl3())){
            return iu.getCoverImgUrl3();
        } else if (imageType == IMAGE_9_16) {
            return iu.getCoverImgUrl();
        }
        return iu.getCoverImgUrl();
    }

    public interface ICoverImageUrl {
        String getCoverImgUrl();
        String getCoverImgUrl2();
        String getCoverImgUrl3();
    }
}
