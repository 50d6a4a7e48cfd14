/*
 * Wraps a list of NormalGiftData in a VVProtoRsp and offers two static converters that turn such a
 * list into a GetGiftRsp, creating one GiftInfo per entry in input order. Both copy identity,
 * price, image, package, lock, box and VAP values and derive isEngine from the property code. The
 * small-video converter also copies the second extended gift packet, its MD5 and the second
 * extended effect.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetGiftRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class BaseNormalGiftInfo extends VVProtoRsp {
    /**
     * Payload list; the converters take a list as their argument and do not read this field.
     */
    private List<NormalGiftData> data;

    public List<NormalGiftData> getData() {
        return data;
    }

    public void setData(List<NormalGiftData> data) {
        this.data = data;
    }

    // 转换为普通礼物的格式
    public static GetGiftRsp converterToGiftInfo(List<NormalGiftData> data) {
        // A null list makes the for-each loop throw NullPointerException; an empty list returns a
        // response with no gifts added.
        GetGiftRsp giftInfo = new GetGiftRsp();

        for(NormalGiftData normalGiftData : data) {
            GiftInfo info = new GiftInfo();
            info.giftID = normalGiftData.getGiftID();
            info.name = normalGiftData.getName();
            info.diamondPrice = normalGiftData.getDiamondPrice();
            info.giftProperty = normalGiftData.getGiftProperty();
            info.viewImage = normalGiftData.getImage();
            info.updateTime = normalGiftData.getUpdateTime();
            // priority comes from the single getPriotity value; there is no per-scene choice here
            // as in FreeGiftInfo.
            info.priority = normalGiftData.getPriotity();
            info.unitName = normalGiftData.getUnitName();
            info.giftPacket = normalGiftData.getGiftPacket();
            info.giftPacketMd5 = normalGiftData.getGiftPacketMd5();
            // The same image URL fills both viewImage and largeImage, and largeImageMd5 takes the
            // image's MD5.
            info.largeImage = normalGiftData.getImage();
            info.largeImageMd5 = normalGiftData.getImageMd5();
            // Codes at or below BIG's ordinal 3, negatives included, count as engine-rendered: 2
            // or 3 gives 1, while 5 gives 0.
            info.isEngine = normalGiftData.getGiftProperty() <= GiftCommonInfo.Property.BIG.ordinal() ? 1 : 0;
            info.setDownloadPriotity(normalGiftData.getDownloadPriotity());
            info.setLockTitle(normalGiftData.getLockTitle());
            info.setLockToastMsg(normalGiftData.getLockToastMsg());
            info.setLockState(normalGiftData.getLockState());
            info.setLockType(normalGiftData.getLockType());
            info.setIsLock(normalGiftData.getIsLock());
            info.setBoxID(normalGiftData.getBoxID());
            info.setVapUseFile(normalGiftData.getVapUseFile());
            info.setVapUseFileMd5(normalGiftData.getVapUseFileMd5());
            giftInfo.gifts.add(info);
        }

        return giftInfo;
    }

    // 转换成小视频礼物的格式，带扩展礼物包
    public static GetGiftRsp converterSmallVideoToGiftInfo(List<NormalGiftData> data) {
        // Same mapping as converterToGiftInfo plus the extended packet fields below; an empty list
        // gives a response with no gifts, and a null list throws NullPointerException.
        GetGiftRsp giftInfo = new GetGiftRsp();
        for(NormalGiftData normalGiftData : data) {
            GiftInfo info = new GiftInfo();
            info.giftID = normalGiftData.getGiftID();
            info.name = normalGiftData.getName();
            info.diamondPrice = normalGiftData.getDiamondPrice();
            info.giftProperty = normalGiftData.getGiftProperty();
            info.viewImage = normalGiftData.getImage();
            info.updateTime = normalGiftData.getUpdateTime();
            info.priority = normalGiftData.getPriotity();
            info.unitName = normalGiftData.getUnitName();
            info.giftPacket = normalGiftData.getGiftPacket();
            info.giftPacketMd5 = normalGiftData.getGiftPacketMd5();
            info.largeImage = normalGiftData.getImage();
            info.isEngine = normalGiftData.getGiftProperty() <= GiftCommonInfo.Property.BIG.ordinal() ? 1 : 0;
            info.largeImageMd5 = normalGiftData.getImageMd5();
            // Only this converter copies the second extended packet, its MD5 and the second
            // extended effect.
            info.extendGiftPacket2 = normalGiftData.getExtendGiftPacket2();
            info.extendGiftPacket2Md5 = normalGiftData.getExtendGiftPacket2Md5();
            info.extendGiftEffect2 = normalGiftData.getExtendGiftEffect2();
            info.isEngine = normalGiftData.getGiftProperty() <= GiftCommonInfo.Property.BIG.ordinal() ? 1 : 0;
            info.setDownloadPriotity(normalGiftData.getDownloadPriotity());
            info.setLockTitle(normalGiftData.getLockTitle());
            info.setLockToastMsg(normalGiftData.getLockToastMsg());
            info.setLockState(normalGiftData.getLockState());
            info.setLockType(normalGiftData.getLockType());
            info.setIsLock(normalGiftData.getIsLock());
            info.setBoxID(normalGiftData.getBoxID());
            info.setVapUseFile(normalGiftData.getVapUseFile());
            info.setVapUseFileMd5(normalGiftData.getVapUseFileMd5());
            giftInfo.gifts.add(info);
        }
        return giftInfo;
    }


}
