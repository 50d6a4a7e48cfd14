/*
 * Holds two lists of doodle-board categories, liveDrawPicTypeList and liveDrawPicRoomType, each
 * made of LiveDrawType entries behind plain accessors. LiveDrawType carries a category's id,
 * title, priority, state and timestamps. Its two factories build entries locally, each with a
 * fixed negative id and a title looked up from string resources.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

/**
 * 涂鸦画板
 * {
 * 	"liveDrawPicTypeList": [{
 * 			"createTime": 1491552297000,
 * 			"priority": 1,
 * 			"state": 1,
 * 			"title": "测试一级标题",
 * 			"typeId": 1001,
 * 			"updateTime": 1491552332000
 *    }]
 * }
 */
public class GetLiveDrawPicTypeListRsp extends VVProtoRsp {

    /**
     * Both lists stay null until set, and the getters return the stored references without
     * copying.
     */
    private List<LiveDrawType> liveDrawPicTypeList;
    private List<LiveDrawType> liveDrawPicRoomType;

    public List<LiveDrawType> getLiveDrawPicRoomType() {
        return liveDrawPicRoomType;
    }

    public void setLiveDrawPicRoomType(List<LiveDrawType> liveDrawPicRoomType) {
        this.liveDrawPicRoomType = liveDrawPicRoomType;
    }

    public List<LiveDrawType> getLiveDrawPicTypeList() {
        return liveDrawPicTypeList;
    }

    public void setLiveDrawPicTypeList(List<LiveDrawType> liveDrawPicTypeList) {
        this.liveDrawPicTypeList = liveDrawPicTypeList;
    }

    public static class LiveDrawType {

        /**
         * 最新记录
         */
        public final static int TYPE_INDEX_NEWEST_RECORD = 2;

        /**
         * 直播房间最新 画板背景
         */
        public final static int TYPE_INDEX_NEWEST_ROOM = 1;

        /**
         * 收藏类型
         */
        public final static int TYPE_ID_COLLECTION = -10001;

        /**
         * 自定义类型
         */
        public final static int TYPE_ID_CUSTOM = -10002;

        /**
         * A third fixed negative id, alongside the collection and custom ids; neither factory here
         * creates an entry with it.
         */
        public final static int TYPE_ID_CANCEL = -10003;

        private long createTime;
        private int priority;
        private int state;
        private String title;
        private int typeId;
        private long updateTime;

        /**
         * Returns a new entry on each call, with typeId TYPE_ID_COLLECTION and a title read from
         * resources at call time; priority, state and the times stay 0.
         */
        public static LiveDrawType createCollType() {
            LiveDrawType typeCache = new LiveDrawType();
            typeCache.setTitle(ResourceUtil.getString(R.string.im_message_input_icon_collection));
            typeCache.setTypeId(TYPE_ID_COLLECTION);
            return typeCache;
        }

        /**
         * Follows the same pattern as createCollType, but with TYPE_ID_CUSTOM and its own title
         * resource.
         */
        public static LiveDrawType createCustomType() {
            LiveDrawType typeCustom = new LiveDrawType();
            typeCustom.setTitle(ResourceUtil.getString(R.string.im_customize));
            typeCustom.setTypeId(TYPE_ID_CUSTOM);
            return typeCustom;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
