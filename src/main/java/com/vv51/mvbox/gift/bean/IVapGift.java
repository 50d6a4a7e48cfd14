package com.vv51.mvbox.gift.bean;

/** A gift whose animation may be a VAP file: which file to use and whether only it is downloaded. */
public interface IVapGift {

    long getGiftId();

    boolean containsVap();

    String getVapUseFile();

    void setVapUseFile(String vapUseFile);

    String getVapUseFileMd5();

    void setVapUseFileMd5(String vapUseFileMd5);

    boolean downloadVapOnly();

    void setDownloadVapOnly(boolean downloadVapOnly);
}
