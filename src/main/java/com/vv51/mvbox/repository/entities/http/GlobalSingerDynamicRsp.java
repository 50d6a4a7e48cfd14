/*
 * Turns a raw JSON body of singer dynamics into a typed response, parsing it by hand with fastjson
 * instead of binding the whole body at once. parseGlobalSinger first reads the top-level return
 * code, paging index and finish flag. It then walks the dynamic array, filling each entry's common
 * fields and dispatching on dynamicType to parse one type-specific payload. Most nested payloads
 * are re-serialised to a string and bound to their bean class, while works and users go through
 * their own constructor or factory. The small static helpers each set one field and share no
 * state.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfoRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class GlobalSingerDynamicRsp extends Rsp {
    private static final Logger LOGGER = Logger.forName("GlobalSingerDynamicRsp.class");

    /**
     * beginIndex and isFinish hold the server's paging state; isFinish keeps the raw int and is
     * exposed as a boolean through isFinish().
     */
    private long beginIndex;
    private List<VvsingHomeDynamic> dynamic;
    private int isFinish;

    private static void parseBeginIndex(GlobalSingerDynamicRsp rsp, JSONObject beanJson) {
        rsp.setBeginIndex(beanJson.getLong("beginIndex"));
    }

    /**
     * retCode arrives as a string and is parsed, so "0" sets retCode to 0. A missing or
     * non-numeric value throws NumberFormatException, which is caught and logged, leaving retCode
     * at the value the new response already held.
     */
    private static void parseCode(GlobalSingerDynamicRsp globalSingerDynamicRsp, JSONObject jsonObject) {
        String code = jsonObject.getString("retCode");
        try {
            int errorCode = Integer.parseInt(code);
            globalSingerDynamicRsp.setRetCode(errorCode);
        } catch (Exception e) {
            LOGGER.logFormat("parse error %s", e.getMessage());
        }
    }

    private static void parseCreateTime(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setCreateTime(beanJson.getLong("createTime"));
    }

    private static void parseCreateTimeByFormat(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setCreateTimeByFormat(beanJson.getString("createTimeByFormat"));
    }

    private static void parseDynamicDynamicId(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setDynamicId(beanJson.getLong("dynamicId"));
    }

    private static void parseDynamicExternId(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setDynamicExternId(beanJson.getLong("dynamicExternId"));
    }

    private static void parseDynamicType(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setDynamicType(beanJson.getShort("dynamicType"));
    }

    /**
     * Builds a fresh response on each call. The body must hold an object with a "dynamic" array;
     * the list is pre-sized to that array's length and gets one entry per element, in array order.
     */
    public static GlobalSingerDynamicRsp parseGlobalSinger(String body) {
        GlobalSingerDynamicRsp globalSingerDynamicRsp = new GlobalSingerDynamicRsp();

        JSONObject jsonObject = JSON.parseObject(body);

        parseCode(globalSingerDynamicRsp, jsonObject);
        parseBeginIndex(globalSingerDynamicRsp, jsonObject);
        parseIsFinish(globalSingerDynamicRsp, jsonObject);

        JSONArray jsonArray = jsonObject.getJSONArray("dynamic");
        List<VvsingHomeDynamic> vvsingHomeDynamicList = new ArrayList<>(jsonArray.size());

        for(int i = 0; i < jsonArray.size(); i++) {
            JSONObject beanJson = jsonArray.getJSONObject(i);

            VvsingHomeDynamic vvsingHomeDynamic = new VvsingHomeDynamic();

            parseCreateTime(beanJson, vvsingHomeDynamic);
            parseCreateTimeByFormat(beanJson, vvsingHomeDynamic);
            parseUserId(beanJson, vvsingHomeDynamic);
            parseDynamicExternId(beanJson, vvsingHomeDynamic);
            parseDynamicDynamicId(beanJson, vvsingHomeDynamic);
            parseDynamicType(beanJson, vvsingHomeDynamic);
            // Only one payload is parsed per entry: type 1 work (spaceAv), 6 tuwen, 13 smartVideo,
            // 4 room, 3 live. Any other type keeps just the common fields and the user.
            short dynamicType = vvsingHomeDynamic.getDynamicType();
            if(dynamicType == 1) {
                parseWork(beanJson, vvsingHomeDynamic);
            } else if(dynamicType == 6) {
                parseTuWen(beanJson, vvsingHomeDynamic);
            } else if(dynamicType == 13) {
                parseSmallVideo(beanJson, vvsingHomeDynamic);
            } else if(dynamicType == 4) {
                parserRoomInfo(beanJson, vvsingHomeDynamic);
            } else if (dynamicType == 3) {
                parserLiveInfo(beanJson, vvsingHomeDynamic);
            }

            // Every entry, whatever its type, gets its user built from the "user" object.
            parserUserInfo(beanJson, vvsingHomeDynamic);

            vvsingHomeDynamicList.add(vvsingHomeDynamic);
        }

        globalSingerDynamicRsp.setDynamic(vvsingHomeDynamicList);

        return globalSingerDynamicRsp;
    }


    /**
     * fastjson's getIntValue yields 0 when the key is absent, so a body without isFinish reads as
     * not finished.
     */
    private static void parseIsFinish(GlobalSingerDynamicRsp globalSingerDynamicRsp, JSONObject jsonObject) {
        globalSingerDynamicRsp.setIsFinish(jsonObject.getIntValue("isFinish"));
    }

    private static void parseSmallVideo(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        // The JSON key is "smartVideo" even though the method name says small video. The object is
        // re-serialised and bound to SmallVideoInfo.
        JSONObject smallVideo = beanJson.getJSONObject("smartVideo");
        vvsingHomeDynamic.setSmartVideo(JSON.parseObject(smallVideo.toJSONString(), SmallVideoInfo.class));
    }

    private static void parseTuWen(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        JSONObject tuwen = beanJson.getJSONObject("tuwen");
        vvsingHomeDynamic.setTuwen(JSON.parseObject(tuwen.toJSONString(), TuwenBean.class));
    }

    private static void parseUserId(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setUserId(beanJson.getLong("userId"));
    }

    private static void parseWork(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        // Works are built by the Spaceav constructor straight from the JSONObject, rather than by
        // bean binding.
        Spaceav spaceav = new Spaceav(beanJson.getJSONObject("spaceAv"));
        vvsingHomeDynamic.setSpaceAv(spaceav);
    }

    private static void parserLiveInfo(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        // Uses the same re-serialise-and-bind approach as the other payloads, this time targeting
        // PushLiveInfo; parserRoomInfo does the same with RoomInfoRsp.
        vvsingHomeDynamic.setLiveInfo(JSON.parseObject(beanJson.getJSONObject("liveInfo").toJSONString(), PushLiveInfo.class));
    }

    private static void parserRoomInfo(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setRoomInfo(JSON.parseObject(beanJson.getJSONObject("roomInfo").toJSONString(),RoomInfoRsp.class));
    }

    private static void parserUserInfo(JSONObject beanJson, VvsingHomeDynamic vvsingHomeDynamic) {
        vvsingHomeDynamic.setUser(SpaceUser.jsonToSpaceUser(beanJson.getJSONObject("user")));
    }

    public long getBeginIndex() {
        return beginIndex;
    }

    public List<VvsingHomeDynamic> getDynamic() {
        return dynamic;
    }

    public int getIsFinish() {
        return isFinish;
    }

    /**
     * True only when the server sent 1; 0 or any other value means not finished.
     */
    public boolean isFinish() {
        return isFinish == 1;
    }

    public void setBeginIndex(long beginIndex) {
        this.beginIndex = beginIndex;
    }

    public void setDynamic(List<VvsingHomeDynamic> dynamic) {
        this.dynamic = dynamic;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }
}
