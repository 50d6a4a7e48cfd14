/*
 * Holds a collection of draw pictures and turns it into GetLiveDrawPicRsp.LiveDrawPic objects.
 * Each CollectionListBean pairs a DrawPicBean with a PicTypeBean and a user ID. getLiveDrawPics
 * builds one LiveDrawPic per entry through LiveDrawPic.getCommonType, from the picture's fields
 * and the type's typeId, and then copies the picture's state onto it as its collection state. The
 * nested beans are plain holders with getters and setters and no logic of their own.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.ArrayList;
import java.util.List;

public class GetLiveDrawCollectionRsp extends VVProtoRsp {

    public List<CollectionListBean> getCollectionList() {
        return collectionList;
    }

    public void setCollectionList(List<CollectionListBean> collectionList) {
        this.collectionList = collectionList;
    }

    /**
     * Must be non-null before getLiveDrawPics is called, because that method iterates it directly
     * and throws NullPointerException on null. An empty list gives an empty result.
     */
    private List<CollectionListBean> collectionList;


    /**
     * Produces exactly one LiveDrawPic per entry, in list order. Each entry needs a non-null
     * drawPic and picType, or the getter chain throws NullPointerException. userID and every
     * PicTypeBean field other than typeId are not carried over.
     */
    public List<GetLiveDrawPicRsp.LiveDrawPic> getLiveDrawPics() {
        List<GetLiveDrawPicRsp.LiveDrawPic> list = new ArrayList<>();
        for (CollectionListBean collectionListBean : collectionList) {
            GetLiveDrawPicRsp.LiveDrawPic pic = GetLiveDrawPicRsp.LiveDrawPic.getCommonType(
                collectionListBean.getDrawPic().getDrawId(),
                collectionListBean.getDrawPic().getTitle(),
                collectionListBean.getDrawPic().getPicUrl(),
                collectionListBean.getDrawPic().getFileMd5(),
                collectionListBean.getDrawPic().getDescription(),
                collectionListBean.getDrawPic().getVideoFileUrl(),
                collectionListBean.getPicType().getTypeId());
            // Set after construction because getCommonType takes no state argument. It reads
            // drawPic.state directly, which is the same value getState() returns.
            pic.setCollectionState(collectionListBean.drawPic.state);
            list.add(pic);
        }
        return list;
    }

    /**
     * One collected item: the picture, the collecting user's ID and the picture's type.
     */
    public static class CollectionListBean {
        private DrawPicBean drawPic;
        private int userID;
        private PicTypeBean picType;

        public DrawPicBean getDrawPic() {
            return drawPic;
        }

        public void setDrawPic(DrawPicBean drawPic) {
            this.drawPic = drawPic;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public PicTypeBean getPicType() {
            return picType;
        }

        public void setPicType(PicTypeBean picType) {
            this.picType = picType;
        }

        /**
         * Picture data for one item. Every field except state is passed to getCommonType, and
         * state becomes the collection state of the resulting LiveDrawPic.
         */
        public static class DrawPicBean {
            private String description;
            private int drawId;
            private String fileMd5;
            private int state;
            private String picUrl;
            private String title;
            private String videoFileUrl;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getDrawId() {
                return drawId;
            }

            public void setDrawId(int drawId) {
                this.drawId = drawId;
            }

            public String getFileMd5() {
                return fileMd5;
            }

            public void setFileMd5(String fileMd5) {
                this.fileMd5 = fileMd5;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoFileUrl() {
                return videoFileUrl;
            }

            public void setVideoFileUrl(String videoFileUrl) {
                this.videoFileUrl = videoFileUrl;
            }
        }

        /**
         * Type information for a picture. getLiveDrawPics reads only typeId from it; the other
         * fields are stored and returned unchanged.
         */
        public static class PicTypeBean {
            /**
             * createTime : 1506834363000
             * priority : 0
             * state : 1
             * title : 对图猜词
             * typeId : 1
             * updateTime : 1506834363000
             */

            private long createTime;
            /**
             * Stored as a double, even though the sample value above is a whole number.
             */
            private double priority;
            private int state;
            private String title;
            private int typeId;
            private long updateTime;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getPriority() {
                return priority;
            }

            public void setPriority(double priority) {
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
}
