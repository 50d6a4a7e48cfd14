package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * The accounts bound to a mobile number: how the number stands (regType; 1 and 3 have an account
 * to sign in to, as the phone sign-in reads it) and those accounts.
 */
public class FindUserByMobileRsp extends Rsp {

    private int regType;
    private List<BoundUser> users;

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public List<BoundUser> getUsers() {
        return users;
    }

    public void setUsers(List<BoundUser> users) {
        this.users = users;
    }

    /** An account bound to the number. */
    public static class BoundUser {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
