/*
 * Holds the group-gift settings in two response objects made once and handed out by reference, so
 * callers fill and read them in place. The gift queries look only at the live-show response: the
 * group counts offered and whether a gift can go as a group. K-room beans given through
 * addConfigGroupList collect in a separate list.
 */
package com.vv51.mvbox.gift.master;

import com.vv51.mvbox.repository.entities.http.GetKRoomConfigGroupLevelParamRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;

import java.util.ArrayList;
import java.util.List;

import gift.SelectGroupGiftCountItem;

/** The group-gift configuration: which gifts can be sent as groups, and the group counts offered for each. */
public class ConfigGroupLoadManager {

    private ServiceFactory mServiceFactory;
    private final GetConfigGroupLevelParamRsp mConfigGroupLevelParamRsp = new GetConfigGroupLevelParamRsp();
    private final GetKRoomConfigGroupLevelParamRsp mKRoomConfigGroupLevelParamRsp = new GetKRoomConfigGroupLevelParamRsp();
    private final List<GetKRoomConfigGroupLevelParamRsp.GetConfigGroupLevelParamBean> mKRoomConfigGroupList = new ArrayList<>();

    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    public GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp() {
        return mConfigGroupLevelParamRsp;
    }

    public GetKRoomConfigGroupLevelParamRsp getKRoomConfigGroupLevelParamRsp() {
        return mKRoomConfigGroupLevelParamRsp;
    }

    /** The configuration is given by the room's answers (addConfigGroupList); nothing is fetched here. */
    public void updateConfigGroupLevelParamInfo() {
    }

    /**
     * Appends rather than replaces, so a list given twice is held twice; a null list is ignored.
     * Synchronized so that concurrent adds to the plain ArrayList don't interleave.
     */
    public synchronized void addConfigGroupList(List<GetKRoomConfigGroupLevelParamRsp.GetConfigGroupLevelParamBean> list) {
        if (list != null) {
            mKRoomConfigGroupList.addAll(list);
        }
    }

    public List<SelectGroupGiftCountItem> getSelectGroupGiftCountItemList(long giftId) {
        return mConfigGroupLevelParamRsp.getSelectGroupGiftCountItemList(giftId);
    }

    /**
     * True as soon as any bean's range takes the id; a null list, as before the response is
     * filled, gives false.
     */
    public boolean hasGroupGiftInfo(long giftId) {
        if (mConfigGroupLevelParamRsp.list != null) {
            for (GetConfigGroupLevelParamRsp.GetConfigGroupLevelParamBean bean : mConfigGroupLevelParamRsp.list) {
                if (bean.isWithinLimits(giftId)) {
                    return true;
                }
            }
        }
        return false;
    }
}
