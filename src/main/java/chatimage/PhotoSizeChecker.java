package chatimage;

import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;

import java.io.File;

import photoselect.PhotoSelectResult;

/**
 * Checks the picked pictures before they are sent: 0 all fit, CheckResult.PART_SIZE some are too
 * big in bytes, CheckResult.DIMENSION some in pixels, ImageCheckCodes.DIMENSION_SIZE some in both
 * ways, 3 none of them fits (nothing is sent).
 */
public final class PhotoSizeChecker {

    private static final long MAX_BYTES = 20L * 1024 * 1024;
    private static final int MAX_SIDE = 10000;

    private PhotoSizeChecker() {
    }

    public static int check(PhotoSelectResult selectResult) {
        int pictures = 0;
        int tooBig = 0;
        boolean size = false;
        boolean dimension = false;
        for (PhotoInfo info : selectResult.getPhotos()) {
            if (!info.isPicture()) {
                continue;
            }
            pictures++;
            boolean bigFile = info.getPath() != null && new File(info.getPath()).length() > MAX_BYTES;
            boolean bigSide = info.getWidth() > MAX_SIDE || info.getHeight() > MAX_SIDE;
            size |= bigFile;
            dimension |= bigSide;
            if (bigFile || bigSide) {
                tooBig++;
            }
        }
        if (tooBig == 0) {
            return 0;
        }
        if (tooBig == pictures && pictures == selectResult.getPhotos().size()) {
            return 3;
        }
        if (size && dimension) {
            return ImageCheckCodes.DIMENSION_SIZE;
        }
        return size ? CheckResult.PART_SIZE : CheckResult.DIMENSION;
    }

    public static final class CheckResult {
        public static final int PART_SIZE = 1;
        public static final int DIMENSION = 2;
    }
}
