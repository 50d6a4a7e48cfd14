package com.vv51.mvbox.gift.engine;

import com.vv51.mvbox.VVApplication;

import java.io.File;

/**
 * Where the gift animations live on the device: a folder for the gift packets (one per gift id,
 * a VAP video or the classic packet), one for the extended packets and one for the gift images.
 * init makes the folders; a gift is ready when its packet file is there.
 */
public class GiftEngine {
    private static final GiftEngine INSTANCE = new GiftEngine();

    private File mRootDir;

    public static GiftEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (mRootDir == null) {
            mRootDir = new File(VVApplication.getApplicationLike().getFilesDir(), "gift");
        }
        new File(getGiftResDirPath()).mkdirs();
        new File(getExtendPacketDir()).mkdirs();
        new File(getGiftImgDirPath()).mkdirs();
    }

    public synchronized void release() {
        mRootDir = null;
    }

    private File getRootDir() {
        if (mRootDir == null) {
            init();
        }
        return mRootDir;
    }

    public String getGiftResDirPath() {
        return new File(getRootDir(), "res").getAbsolutePath() + File.separator;
    }

    public String getExtendPacketDir() {
        return new File(getRootDir(), "extend").getAbsolutePath() + File.separator;
    }

    public String getGiftImgDirPath() {
        return new File(getRootDir(), "img").getAbsolutePath() + File.separator;
    }

    private File getGiftFile(long giftId, boolean vap) {
        return new File(getGiftResDirPath(), giftId + (vap ? ".mp4" : ".zip"));
    }

    public boolean isGiftResourceReady(long giftId, boolean vap) {
        return getGiftFile(giftId, vap).isFile();
    }

    /** The packet of a ready gift, or "" when it is not on the device. */
    public String getGiftFilePath(long giftId, boolean vap) {
        File file = getGiftFile(giftId, vap);
        return file.isFile() ? file.getAbsolutePath() : "";
    }
}
