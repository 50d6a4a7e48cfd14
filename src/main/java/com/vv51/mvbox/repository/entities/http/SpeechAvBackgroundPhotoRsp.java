/*
 * Extends Rsp with an array of Photo entries, which getPicPaths flattens into a new list of their
 * photoUrl values.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.ArrayList;
import java.util.List;

public class SpeechAvBackgroundPhotoRsp extends Rsp {

    private Photo[] photoList;

    public Photo[] getPhotoList() {
        return this.photoList;
    }

    /**
     * Builds a new list on each call and never returns null. If photoList is null or empty, the
     * result is empty. For three photos it returns their three URLs in index order, including any
     * null photoUrl.
     */
    public List<String> getPicPaths() {
        List<String> picPaths = new ArrayList<>();
        if (photoList != null && photoList.length > 0){
            for (int i = 0; i < photoList.length; i++){
                // Reads Photo's private photoUrl field directly, which the enclosing class is
                // allowed to do.
                picPaths.add(photoList[i].photoUrl);
            }
        }
        return picPaths;
    }

    public void setPhotoList(Photo[] photoList) {
        this.photoList = photoList;
    }


    public static class Photo {
        private long photoId;
        private int photoType;
        private String photoUrl;

        public long getPhotoId() {
            return this.photoId;
        }

        public int getPhotoType() {
            return this.photoType;
        }

        public String getPhotoUrl() {
            return this.photoUrl;
        }

        public void setPhotoId(long photoId) {
            this.photoId = photoId;
        }

        public void setPhotoType(int photoType) {
            this.photoType = photoType;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
