/*
 * Data holder for a notice between two group users. activeUser holds the user who acts and
 * passiveBean the user acted on. Both use the nested ActiveUser type, which carries a user id and
 * a nickname.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.vvbase.IUnProguard;

/** The JSON of a group system notice between two users (the ownership transfer): who and to whom. */
public class GroupSystemMessageBean implements IUnProguard {

    private ActiveUser activeUser;
    /**
     * Despite its name, this holds an ActiveUser, the same type as activeUser.
     */
    private ActiveUser passiveBean;

    public ActiveUser getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(ActiveUser activeUser) {
        this.activeUser = activeUser;
    }

    public ActiveUser getPassiveBean() {
        return passiveBean;
    }

    public void setPassiveBean(ActiveUser passiveBean) {
        this.passiveBean = passiveBean;
    }

    public static class ActiveUser implements IUnProguard {
        private long userId;
        private String nickname;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
