/*
 * Pairs a converted user list with success and more-pages flags for the list-loading interface.
 * The two factories turn either invite-list beans or remote link room beans into LinkMicUserInfo
 * wrappers, so callers get the same element type from both sources. All three values are fixed at
 * construction.
 */
package com.vv51.mvbox.vvlive.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.InviteLiveAuthorUserListRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.RemoteLineRoomInfo;

import java.util.ArrayList;
import java.util.List;

import listmodel.ListDataModel;

public class LinkMicUserInfoModel implements ListDataModel {
    private final boolean isSuccess;
    private final boolean hasMore;
    private final List<LinkMicUserInfo> linkMicUserInfos;

    public LinkMicUserInfoModel(List<LinkMicUserInfo> linkMicUserInfos, boolean isSuccess, boolean hasMore) {
        this.linkMicUserInfos = linkMicUserInfos;
        this.isSuccess = isSuccess;
        this.hasMore = hasMore;
    }

    /**
     * 生成邀请连接
     *
     * @param beans          邀请连接粉丝
     * @param isSuccess      是否成功
     * @param isLoadFinished 是否还有更多
     * @return 需要model
     */
    public static LinkMicUserInfoModel createForInvite(List<InviteLiveAuthorUserListRsp.UsersBean> beans, boolean isSuccess, boolean isLoadFinished) {
        // from returns null rather than an empty list for null or empty input, so getData of an
        // invite model can return null.
        List<LinkMicUserInfo> linkMicUserInfoList = from(beans);
        // The isLoadFinished argument is stored as hasMore without change.
        return new LinkMicUserInfoModel(linkMicUserInfoList, isSuccess, isLoadFinished);
    }

    /**
     * 生产接受连接model
     */
    public static LinkMicUserInfoModel createForReceive(List<RemoteLineRoomInfo> beans, boolean isSuccess, boolean isLoadFinished) {
        List<LinkMicUserInfo> linkMicUserInfoList = new ArrayList<>();
        // Null or empty input yields an empty list here, unlike the invite factory.
        if (beans != null && beans.size() > 0) {
            for (RemoteLineRoomInfo bean : beans) {
                linkMicUserInfoList.add(new LinkMicUserInfoReceive(bean));
            }
        }

        // As in the invite factory, isLoadFinished is stored as hasMore without change.
        return new LinkMicUserInfoModel(linkMicUserInfoList, isSuccess, isLoadFinished);
    }

    @Override
    public List<LinkMicUserInfo> getData() {
        return linkMicUserInfos;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private static List<LinkMicUserInfo> from(List<InviteLiveAuthorUserListRsp.UsersBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        } else {
            List<LinkMicUserInfo> temp = new ArrayList<>();
            for (InviteLiveAuthorUserListRsp.UsersBean bean : list) {
                temp.add(new LinkMicUserInfoInvite(bean));
            }
            return temp;
        }
    }
}
