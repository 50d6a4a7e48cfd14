/*
 * Reads a contacts response by hand with fastjson instead of relying on bean mapping. The
 * two-argument constructor reads the status, the relation timestamp, the follow and fan counts and
 * the contact array, and it builds one SpaceUser per array element, passing this response's userID
 * to each. The no-argument constructor leaves every field at its default so that the setters can
 * fill it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.SpaceUser;

import java.util.ArrayList;
import java.util.List;

public class LinkmanRsp extends Rsp {
    private long maxRelationUpdateTimestamp;
    private int followCount;
    private int fansCount;
    private List<SpaceUser> spaceContactsUser;
    /** the user whose contacts these are */
    private String userID;

    public LinkmanRsp() {
    }

    /** Reads the contacts change of userID from the response body. */
    public LinkmanRsp(String body, String userID) {
        this.userID = userID;
        JSONObject json = JSON.parseObject(body);
        // When parsing yields null, the constructor returns early, leaving the counts at 0 and
        // spaceContactsUser null rather than empty.
        if (json == null) {
            return;
        }
        // The fastjson getIntValue and getLongValue calls return 0 for an absent key, so a missing
        // count or timestamp reads as 0 instead of failing.
        retCode = json.getIntValue("retCode");
        retMsg = json.getString("retMsg");
        maxRelationUpdateTimestamp = json.getLongValue("maxRelationUpdateTimestamp");
        followCount = json.getIntValue("followCount");
        fansCount = json.getIntValue("fansCount");
        JSONArray users = json.getJSONArray("spaceContactsUser");
        // The list is created before the array is checked, so a missing spaceContactsUser key
        // gives an empty list instead of null.
        spaceContactsUser = new ArrayList<>();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                // Each SpaceUser is built from its element's JSONObject together with the same
                // userID that this response was constructed with.
                spaceContactsUser.add(new SpaceUser(users.getJSONObject(i), userID));
            }
        }
    }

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
