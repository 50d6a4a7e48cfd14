/*
 * Declares a gift-sending service: callers send flowers or gifts, hear each attempt's start,
 * success or failure through one settable listener, fetch and sync gift data, and drive the
 * service through the two lifecycle interfaces it extends. A failure arrives as a SendGiftState
 * value together with a balance and the gift id.
 */
package com.vv51.mvbox.home.gift;

import android.content.Context;

import com.vv51.mvbox.gift.bean.GiftSendRspBean;
import com.vv51.mvbox.gift.bean.GiftSimplifiedList;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;

public interface IGiftManager extends com.vv51.mvbox.service.ServiceLifecycle2, ServiceLifecycle {

    /**
     * Progress callbacks for one send; a failure carries the error state, a balance and the id of
     * the gift that was attempted.
     */
    public interface OnGiftOperateListener {

        void onStart();

        void onSendSuccess(GiftSendRspBean giftSendRspBean);

        void onSendFailed(SendGiftState errorState, long loveBalance, long giftId);

    }

    long sendFlower(int flowerType, long receiverID, String targetKey, int targetType, String source, String msgId, int flowerCount);

    long sendGift(long giftId, long userId, String inviteTouid, long videoCropId, long guestId, long privatePlaybill, int price, int giftCount);

    /**
     * The paired getter returns a single listener, so the contract holds one listener at a time
     * rather than a list of them.
     */
    void setOnGiftOperateListener(OnGiftOperateListener listener);

    OnGiftOperateListener getOnGiftOperateListener();

    GiftInfoBean getGiftInfo(long gid);

    void startSyncGift(GiftListCallback giftListCallback);

    DataSourceHttpApi getSourceHttpApi();

    void getGiftList(GiftListCallback giftListCallback);

    void showGiftFlowerSendFailureToast(SendGiftState state);

    void useCommonPackProp(long propId, long userId, long goalType);

    rx.Observable<GiftSimplifiedList> getGiftSimplifiedList();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory serviceFactory);

    /**
     * Send outcomes; flower and gift results have parallel constants for success, generic failure,
     * count limit and network timeout, so a caller handling one family must handle the other
     * separately.
     */
    public enum SendGiftState {
        SENDDING,   // 发送中

        SEND_FLOWER_OK,                  // 鲜花赠送成功
        ERR_FLOWER_FAILURE,              // 赠送失败
        ERR_FLOWER_NOT_ENOUGH,           // 鲜花不足
        ERR_FLOWER_COUNT_BEYOND,
        ERR_FLOWER_NET_BAD,              // 网络超时
        SEND_GIFT_OK,                    // 礼物赠送成功
        ERR_GIFT_FAILURE,                // 赠送失败
        ERR_YUEBI_NOT_ENOUGH,            // 悦币不足
        ERR_GIFT_COUNT_BEYOND,
        ERR_GIFT_PRIVATE,                // 不允许赠送
        ERR_GIFT_INVALID,                // 无效的礼物id
        ERR_GIFT_KEY_FAIL,
        ERR_GIFT_NET_BAD,                // 网络超时
        ERR_WORK_DELETE_OR_PRIVATE,      // 作品已被删除或私有，不允许赠送
        ERR_ARTICLE_NOT_PASSED ,         // 文章未通过审核，不允许打赏
        ERR_ARTICLE_PASSING,             // 文章审核中，不允许打赏
        ERR_DELETE_OR_PRIVATE,           // 已删除或私有，不允许送花
        ERR_GIFT_NOT_EXIST,              // 礼物不存在
        ERR_FORBIDDEN_RED_PACKET_IN_ACTIVITY,  // 直播间活动中红包禁止该动作
    }
}
