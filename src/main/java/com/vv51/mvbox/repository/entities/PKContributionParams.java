package com.vv51.mvbox.repository.entities;

public class PKContributionParams {
    private long time;
    private long pkId;
    private UserInfo myself;
    private UserInfo opposite;

    public void setTime(long time) {
        this.time = time;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setMyself(UserInfo myself) {
        this.myself = myself;
    }

    public void setOpposite(UserInfo opposite) {
        this.opposite = opposite;
    }

    public static class UserInfo {
    }
}
