/*
 * Describes special-gift download data for two groups, GroupInfo and MountInfo, each pairing a
 * Storage of two sizes with a list of DownloadLevel entries. A DownloadLevel carries a gift ID, a
 * level number, an ownership flag and a list of MD5 strings, and own() and getMd5List() are the
 * only members with logic. @Keep on every class stops code shrinking from removing or renaming
 * them and their members, which matters when fields are filled by name.
 */
package com.vv51.mvbox.gift.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

@Keep
public class SpecialGiftDownloadLevelInfo {

    /**
     * Compared against ownFlag in own(); it is a separate constant from LEVEL_A even though both
     * are 1.
     */
    public static final int OWN = 1;

    public static final int LEVEL_A = 1;

    public static final int LEVEL_B = 2;

    public static final int LEVEL_C = 3;

    private GroupInfo groupInfo;

    private MountInfo mountInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public MountInfo getMountInfo() {
        return mountInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMountInfo(MountInfo mountInfo) {
        this.mountInfo = mountInfo;
    }

    @Keep
    public static class GroupInfo{
        private Storage storage;

        private List<DownloadLevel> downloadLevel;

        public Storage getStorage() {
            return storage;
        }

        public List<DownloadLevel> getDownloadLevel() {
            return downloadLevel;
        }

        public void setStorage(Storage storage) {
            this.storage = storage;
        }

        public void setDownloadLevel(List<DownloadLevel> downloadLevel) {
            this.downloadLevel = downloadLevel;
        }
    }

    @Keep
    public static class MountInfo{
        private Storage storage;

        private List<DownloadLevel> downloadLevel;

        public Storage getStorage() {
            return storage;
        }

        public List<DownloadLevel> getDownloadLevel() {
            return downloadLevel;
        }

        public void setStorage(Storage storage) {
            this.storage = storage;
        }

        public void setDownloadLevel(List<DownloadLevel> downloadLevel) {
            this.downloadLevel = downloadLevel;
        }
    }

    @Keep
    public static class DownloadLevel{
         private int downloadLevel;

         private long giftID;

         private int ownFlag;

         private List<String> md5List;

        public int getDownloadLevel() {
            return downloadLevel;
        }

        public long getGiftID() {
            return giftID;
        }

        public int getOwnFlag() {
            return ownFlag;
        }

        /**
         * True only when ownFlag is exactly 1; the default 0, or any other value, gives false.
         */
        public boolean own(){
            return getOwnFlag() == OWN;
        }

        /**
         * Never returns null. An unset list yields Collections.emptyList(), which is immutable, so
         * adding to the result throws UnsupportedOperationException in that case, while a list
         * that was set comes back as the same mutable reference.
         */
        @NonNull
        public List<String> getMd5List() {
            return md5List == null ? Collections.emptyList() : md5List;
        }

        public void setDownloadLevel(int downloadLevel) {
            this.downloadLevel = downloadLevel;
        }

        public void setGiftID(long giftID) {
            this.giftID = giftID;
        }

        public void setOwnFlag(int ownFlag) {
            this.ownFlag = ownFlag;
        }

        public void setMd5List(List<String> md5List) {
            this.md5List = md5List;
        }
    }

    /**
     * Two long sizes held exactly as given; this class fixes no unit for them.
     */
    @Keep
    public static class Storage{
         private long cleanStoragesize;

         private long leftStoragesize;

        public long getCleanStoragesize() {
            return cleanStoragesize;
        }

        public long getLeftStoragesize() {
            return leftStoragesize;
        }

        public void setCleanStoragesize(long cleanStoragesize) {
            this.cleanStoragesize = cleanStoragesize;
        }

        public void setLeftStoragesize(long leftStoragesize) {
            this.leftStoragesize = leftStoragesize;
        }
    }
}
