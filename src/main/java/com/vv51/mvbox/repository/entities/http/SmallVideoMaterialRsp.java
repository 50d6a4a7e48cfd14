package com.vv51.mvbox.repository.entities.http;

public class SmallVideoMaterialRsp extends Rsp {

    /** A material of the short video's list: its type and category (what the local material table keeps them by). */
    public static class SmartVideoMaterialListBean {

        private int type;

        private long categoryId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }
    }
}
