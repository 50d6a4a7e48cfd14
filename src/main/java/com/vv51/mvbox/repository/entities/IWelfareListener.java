/*
 * Receives welfare events. For each of four concrete kinds (treasure box, red packet, lucky bag
 * and portal) it declares a handle, a remove and an add method, plus one method taking a whole
 * list and a filter over items.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.LuckyBag;
import com.vv51.mvbox.repository.entities.http.PortalInfo;
import com.vv51.mvbox.repository.entities.http.RoomRedPacketInfo;
import com.vv51.mvbox.repository.entities.http.TreasureBox;

import java.util.List;

public interface IWelfareListener<T extends IWelfare> {
    /**
     * 注册福利种类
     */
    int welfareType();

    /**
     * The methods are overloaded by argument type, so the compiler picks which one runs from the
     * declared type of the argument passed.
     */
    void handleNewWelfare(TreasureBox treasureBox);

    void removeWelfare(TreasureBox treasureBox);

    IWelfare addWelfareInfo(TreasureBox treasureBox);

    void handleNewWelfare(RoomRedPacketInfo roomRedPacketInfo);

    void removeWelfare(RoomRedPacketInfo roomRedPacketInfo);

    IWelfare addWelfareInfo(RoomRedPacketInfo roomRedPacketInfo);

    void handleNewWelfare(LuckyBag luckyBag);

    void removeWelfare(LuckyBag luckyBag);

    IWelfare addWelfareInfo(LuckyBag luckyBag);

    /**
     * Takes the full list typed by T, so an implementation bound to one welfare type receives
     * items of that type only.
     */
    void handleAllWelfare(List<T> rsp);

    void handleNewWelfare(PortalInfo portalInfo);

    void removeWelfare(PortalInfo portalInfo);

    IWelfare addWelfareInfo(PortalInfo portalInfo);

    /**
     * Returns a boolean for each welfare item; what true means is left to the implementation.
     */
    boolean filterWelfare(IWelfare welfare);
}
