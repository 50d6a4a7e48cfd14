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

    public boolean hasAnimResource(long giftId, boolean vap) {
        return isGiftResourceReady(giftId, vap);
    }

    /** The classic packet of the gift is on the device. */
    public boolean hasGiftResource(com.vv51.mvbox.repository.entities.GiftInfoBean giftInfo) {
        return isGiftResourceReady(giftInfo.getGiftId(), false);
    }

    /** The folder of the gift images, where the animations look for their pictures. */
    public String getImageResDirPath() {
        return getGiftImgDirPath();
    }

    /** A gift's animation is named by its gift id. */
    public String getAnimName(long giftId) {
        return String.valueOf(giftId);
    }

    public String getAnimResPath(long giftId, boolean vap) {
        return getGiftFilePath(giftId, vap);
    }

    /** The VAP animation kept under the packet's md5, or null when it is not on the device. */
    public GiftEngineAnimInfo getVapAnimInfo(String md5) {
        return findAnimInfo(md5, ".mp4");
    }

    /** The classic animation kept under the packet's md5, or null when it is not on the device. */
    public GiftEngineAnimInfo getAnimInfo(String md5) {
        return findAnimInfo(md5, ".zip");
    }

    private GiftEngineAnimInfo findAnimInfo(String md5, String suffix) {
        if (md5 == null || md5.isEmpty()) {
            return null;
        }
        File file = new File(getGiftResDirPath(), md5 + suffix);
        return file.isFile() ? new GiftEngineAnimInfo(md5, file.getAbsolutePath()) : null;
    }

    /**
     * The gifts of a new gift list: makes sure the folders their packets go to are there. The
     * packets themselves are fetched when a gift is played (see isGiftResourceReady).
     */
    public void checkResources(java.util.List<? extends com.vv51.mvbox.gift.bean.IVapGift> gifts) {
        init();
    }

    /**
     * Gifts whose packets are wanted on the device (the past gifts of a work): like checkResources,
     * makes their folders; no gift packet downloader is in the tree.
     */
    public void downloadGifts(java.util.List<com.vv51.mvbox.repository.entities.GiftInfoBean> gifts) {
        checkResources(gifts);
    }

    /** The gift's own packet, VAP or classic as the gift has, is on the device. */
    public boolean hasVpResource(com.vv51.mvbox.repository.entities.GiftInfoBean giftInfo) {
        return isGiftResourceReady(giftInfo.getGiftId(), giftInfo.containsVap());
    }

    /** The stand-in animation of a kind of gift (kept as "default" and the kind) is on the device; the app ships none in the tree. */
    public boolean hasDefaultResource(int kind) {
        return new File(getGiftResDirPath(), "default" + kind + ".zip").isFile();
    }
}
