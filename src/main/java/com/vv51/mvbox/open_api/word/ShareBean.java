/*
 * Holds what the share confirmation panel needs: the original share Bundle, whose type key selects
 * the content view, and the list of recipients, each with photo, name, group flag and
 * authentication info. Recipients are Serializable so the list can travel in a Bundle.
 */
package com.vv51.mvbox.open_api.word;

import android.os.Bundle;

import com.obleria.base.model.AuthInfo;

import java.io.Serializable;
import java.util.List;

public class ShareBean {

    private Bundle bundle;
    private List<ShareToUserInfo> shareToUserInfos;

    public static class ShareToUserInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        private String photo;
        private String name;
        private boolean isGroup;
        private AuthInfo authInfo;

        public AuthInfo getAuthInfo() {
            return authInfo;
        }

        public void setAuthInfo(AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        public ShareToUserInfo(){

        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isGroup() {
            return isGroup;
        }

        public void setGroup(boolean group) {
            isGroup = group;
        }
    }

    /**
     * Requires a non-empty recipient list. Returns the first recipient's photo, or an empty string
     * when that photo is null or empty, so callers never receive null.
     */
    public String getFirstPhoto() {
        if(shareToUserInfos.get(0).getPhoto() != null && !shareToUserInfos.get(0).getPhoto().isEmpty()){
            return shareToUserInfos.get(0).getPhoto();
        }
        return "";
    }

    public String getFirstName() {
        if(shareToUserInfos.get(0).getName() != null && !shareToUserInfos.get(0).getName().isEmpty()){
            return shareToUserInfos.get(0).getName();
        }
        return "";
    }

    /**
     * True only for exactly one recipient. A null or empty list gives false because
     * isHasSpaceUsers is checked first.
     */
    public boolean isSingleShare(){
        return isHasSpaceUsers() && shareToUserInfos.size() == 1;
    }

    /**
     * Unlike getFirstPhoto and getFirstName, this accepts a null or empty list and returns false
     * for it.
     */
    public boolean isFirstGroup(){
        if(shareToUserInfos != null && !shareToUserInfos.isEmpty()){
            return shareToUserInfos.get(0).isGroup();
        }
        return false;
    }

    public boolean isHasSpaceUsers(){
        return shareToUserInfos != null && !shareToUserInfos.isEmpty();
    }

    public List<ShareToUserInfo> getShareToUserInfos() {
        return shareToUserInfos;
    }

    public void setShareToUserInfos(List<ShareToUserInfo> shareToUserInfos) {
        this.shareToUserInfos = shareToUserInfos;
    }

    /**
     * Requires a bundle to have been set. A missing type key yields 0 from Bundle.getInt.
     */
    public int getShareType(){
        return bundle.getInt("type");
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
