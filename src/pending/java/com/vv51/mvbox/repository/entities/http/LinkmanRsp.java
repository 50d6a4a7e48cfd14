package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser;
import java.util.List;

public class LinkmanRsp extends Rsp {
    private long maxRelationUpdateTimestamp;
    private int followCount;
    private int fansCount;
    private List<SpaceUser> spaceContactsUser;

    public long getMaxRelationUpdateTimestamp() {
        return maxRelationUpdateTimestamp;
    }

    public void setMaxRelationUpdateTimestamp(long maxRelationUpdateTimestamp) {
        this.maxRelationUpdateTimestamp = maxRelationUpdateTimestamp;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public List<SpaceUser> getSpaceContactsUser() {
        return spaceContactsUser;
    }

    public void setSpaceContactsUser(List<SpaceUser> spaceContactsUser) {
        this.spaceContactsUser = spaceContactsUser;
    }
}
