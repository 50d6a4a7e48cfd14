/*
 * The red packet detail screen's callbacks come in two stages: the packet's info, then its grab
 * records. Each failure callback may get null when the request errored with no reply.
 */
package com.vv51.mvbox.society.groupchat.redpackage;

import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageDetailRsp;
import com.vv51.mvbox.repository.entities.http.PullGroupRedPackageInfoRsp;

/** The red packet detail screen as its presenter drives it. */
public interface RedPacketDetailView {

    void onRedPacketInfoLoaded(PullGroupRedPackageInfoRsp rsp);

    void onRedPacketInfoFailed(PullGroupRedPackageInfoRsp rsp);

    void onRedPacketDetailLoaded(boolean result, PullGroupRedPackageDetailRsp rsp);

    void onRedPacketDetailFailed(PullGroupRedPackageDetailRsp rsp);

    void setLoading(boolean loading);
}
