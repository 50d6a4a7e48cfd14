/*
 * Contract for one welfare item, giving its type code, key and id, and linking it to an
 * IWelfareListener through add, remove and invoke methods.
 */
package com.vv51.mvbox.repository.entities;

public interface IWelfare {

    int TYPE_ALL = 0;
    int TYPE_PORTAL = 1;
    int TYPE_RED_PACKET = 2;
    int TYPE_LUCKY = 3;
    int TYPE_TREASURE = 4;
    /**
     * The clear codes start at 100, so they never clash with the kind codes 0 to 4.
     */
    int TYPE_CLEAR_RED_PACKET = 100;
    int TYPE_CLEAR_LUCK_BAG = 101;
    int TYPE_CLEAR_TREASURE = 102;

    int welfareType();

    String welfareKey();

    long welfareId();

    boolean isInvalidData();

    IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> listener);

    void removeWelfare(IWelfareListener<? extends IWelfare> listener);

    void invokeListener(IWelfareListener<? extends IWelfare> listener);

}
