package com.vv51.mvbox.kroom.master.show;

import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.master.show.data.MicLineUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The users of the K-room's mic line KShowMaster knows, by user id. */
public class UserInfoManager {

    private final Map<Long, MicLineUserInfo> mUsers = new LinkedHashMap<>();

    public synchronized MicLineUserInfo findByUserId(long userId) {
        return mUsers.get(userId);
    }

    public synchronized MicLineUserInfo getMicLineUserInfo(long userId) {
        return mUsers.get(userId);
    }

    public synchronized void addUser(MicLineUserInfo info) {
        if (info != null) {
            mUsers.put(info.getUserID(), info);
        }
    }

    public synchronized void removeUserInfo(long userId) {
        mUsers.remove(userId);
    }

    /** A user whose types changed: the known entry takes the new name, image and types. */
    public synchronized void updateUserInfo(KRoomUser user) {
        MicLineUserInfo info = user == null ? null : mUsers.get(user.getUserID());
        if (info != null) {
            info.setNickName(user.getNickName());
            info.setUserImg(user.getUserImg());
            info.setUser_types(user.getUser_types());
        }
    }

    /** Puts the known users back in line order (MicLineUserInfo's order) after a batch of additions. */
    public synchronized void refresh() {
        List<MicLineUserInfo> users = new ArrayList<>(mUsers.values());
        Collections.sort(users);
        mUsers.clear();
        for (MicLineUserInfo info : users) {
            mUsers.put(info.getUserID(), info);
        }
    }

    public synchronized void clearUserInfo() {
        mUsers.clear();
    }

    public synchronized void release() {
        clearUserInfo();
    }
}
