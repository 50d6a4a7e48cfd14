package com.vv51.mvbox.gift.bean;

/** A gift that can be locked until the user unlocks it, with the title and toast that tell how. */
public interface ILockGift {

    boolean isLocked();

    void setLockState(int lockState);

    void unlock();

    boolean hasUnlockTitle();

    String getLockTitle();

    void setLockTitle(String lockTitle);

    boolean hasUnlockToast();

    String getLockToastMsg();
}
