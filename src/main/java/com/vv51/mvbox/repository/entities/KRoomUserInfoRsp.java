/*
 * Response body for a list of K room users, built on the shared Rsp base. Each nested UserInfo
 * maps one-letter JSON keys to descriptive Java fields through @JSONField, so the wire uses "u",
 * "i", "n" and so on while the code uses the long names. Both classes implement Serializable with
 * a fixed version id and carry the IUnProguard marker.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;
import java.util.List;

public class KRoomUserInfoRsp extends Rsp implements IUnProguard, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the response has no result key.
     */
    private List<UserInfo> result;

    public List<UserInfo> getResult() {
        return result;
    }

    public void setResult(List<UserInfo> result) {
        this.result = result;
    }

    /**
     * Being static, it can be built by the parser without an outer instance.
     */
    public static class UserInfo implements IUnProguard, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The parser matches on the name attribute, not the field name. Renaming the Java field is
         * harmless, but changing the letter stops existing responses from filling this field.
         */
        @JSONField(name = "u")
        private long userId;
        @JSONField(name = "i")
        private String userImg;
        @JSONField(name = "n")
        private String nickName;
        @JSONField(name = "l")
        private long singerLevel;
        @JSONField(name = "w")
        private long wealthLevel;
        @JSONField(name = "v")
        private int isVisitor;
        @JSONField(name = "t")
        private int userType;
        /**
         * This and the other list fields stay null when their key is missing from the JSON, so
         * check before iterating.
         */
        @JSONField(name = "m")
        private List<Integer> vestList;
        @JSONField(name = "f")
        private List<Long> funcList;
        @JSONField(name = "c")
        private List<Integer> consumers;
        @JSONField(name = "a")
        private List<Integer> authList;
        @JSONField(name = "d")
        private List<Long> userTypes;

        public List<Integer> getAuthList() {
            return authList;
        }

        public List<Integer> getConsumers() {
            return consumers;
        }

        public List<Long> getFuncList() {
            return funcList;
        }

        public int getIsVisitor() {
            return isVisitor;
        }

        public String getNickName() {
            return nickName;
        }

        public long getSingerLevel() {
            return singerLevel;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getUserType() {
            return userType;
        }

        public List<Long> getUserTypes() {
            return userTypes;
        }

        public List<Integer> getVestList() {
            return vestList;
        }

        public long getWealthLevel() {
            return wealthLevel;
        }

        public void setAuthList(List<Integer> authList) {
            this.authList = authList;
        }

        public void setConsumers(List<Integer> consumers) {
            this.consumers = consumers;
        }

        public void setFuncList(List<Long> funcList) {
            this.funcList = funcList;
        }

        public void setIsVisitor(int isVisitor) {
            this.isVisitor = isVisitor;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSingerLevel(long singerLevel) {
            this.singerLevel = singerLevel;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setUserTypes(List<Long> userTypes) {
            this.userTypes = userTypes;
        }

        public void setVestList(List<Integer> vestList) {
            this.vestList = vestList;
        }

        public void setWealthLevel(long wealthLevel) {
            this.wealthLevel = wealthLevel;
        }

        /**
         * Prints every field, with the two strings in single quotes and the lists in their own
         * toString form.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "userId=" + userId +
                    ", userImg='" + userImg + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", singerLevel=" + singerLevel +
                    ", wealthLevel=" + wealthLevel +
                    ", isVisitor=" + isVisitor +
                    ", userType=" + userType +
                    ", vestList=" + vestList +
                    ", funcList=" + funcList +
                    ", consumers=" + consumers +
                    ", authList=" + authList +
                    ", userTypes=" + userTypes +
                    '}';
        }
    }
}
