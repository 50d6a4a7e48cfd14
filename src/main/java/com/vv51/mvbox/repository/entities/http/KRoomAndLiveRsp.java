/*
 * Response holding a page of room entries (DataBean), a room number and a more-pages flag, on top
 * of whatever Rsp provides. DataBean identity rests on id alone. Lists and hash-based collections
 * therefore treat two entries with the same id as equal, whatever their title, cover or live
 * state.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;
import java.util.Objects;

public class KRoomAndLiveRsp extends Rsp {

    private List<DataBean> data;
    /**
     * Raw int from the payload; hasMore() reads only 1 as true.
     */
    private int hasMore;
    private int result;
    private int roomNum;

    public List<DataBean> getData() {
        return data;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getResult() {
        return result;
    }

    public int getRoomNum() {
        return roomNum;
    }

    /**
     * Only exactly 1 counts, so 0 and 2 both give false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public static class DataBean{
        private int closeCameraStream;
        private String cover;
        private String coverImgUrl;//直播封面图地址
        private String fixPosImgUrl;
        private int id;
        private int isFixPos;
        private boolean isLive;
        private int liveType;
        private String title;

        @Override
        public boolean equals(Object obj) {
            // The instanceof test also rejects null, so equals(null) is false before any field is
            // read.
            if (!(obj instanceof DataBean)) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            // Compares id only; cover, title, live and fixed-position fields are ignored.
            return id == ((DataBean) obj).id;
        }

        public int getCloseCameraStream() {
            return closeCameraStream;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getFixPosImgUrl() {
            return fixPosImgUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsFixPos() {
            return isFixPos;
        }

        public int getLiveType() {
            return liveType;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            // Hashes id alone to stay consistent with equals. Objects.hash wraps it in a
            // one-element array, so id 5 gives 31 + 5 = 36.
            return Objects.hash(id);
        }

        /**
         * Getter for isLive, named with a doubled is.
         */
        public boolean isIsLive() {
            return isLive;
        }

        /**
         * True only when isFixPos is exactly 1; any other value, including an unset 0, gives
         * false.
         */
        public boolean isRecommend() {
            return isFixPos == 1;
        }

        public void setCloseCameraStream(int closeCameraStream) {
            this.closeCameraStream = closeCameraStream;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public void setFixPosImgUrl(String fixPosImgUrl) {
            this.fixPosImgUrl = fixPosImgUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFixPos(int isFixPos) {
            this.isFixPos = isFixPos;
        }

        public void setIsLive(boolean isLive) {
            this.isLive = isLive;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
