package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.KRoomConfigTitleBean;

import java.util.List;

/** The K-room title list (getConfigTitleList): each title's id, name and background image. */
public class KRoomGetConfigTitlesRsp extends Rsp {
    private List<KRoomConfigTitleBean> configTitleList;

    public List<KRoomConfigTitleBean> getConfigTitleList() {
        return configTitleList;
    }

    public void setConfigTitleList(List<KRoomConfigTitleBean> configTitleList) {
        this.configTitleList = configTitleList;
    }
}
