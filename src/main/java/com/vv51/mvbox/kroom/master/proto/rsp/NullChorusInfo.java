/*
 * Provides one shared ChorusInfo that stands for no chorus: state none, both timers at -1,
 * placeholder users and the null chorus setting. The setters it overrides do nothing, so these
 * values cannot be changed through them on the shared instance.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.kroom.constfile.Const;

public class NullChorusInfo extends ChorusInfo {
    private static final long serialVersionUID = 1L;
    private static NullChorusInfo instance = new NullChorusInfo();

    private NullChorusInfo() {
        // These calls go through super because this class's own setters are no-ops. Calling them
        // without super would dispatch to the overrides and leave every field at its default.
        super.setState(Const.ChorusState.CHORUS_STATE_NONE);
        super.setWait_left_time(-1);
        super.setChorus_left_time(-1);

        super.setInviterinfo(NullUserInfo.getInstance());
        super.setInvitedinfo(NullUserInfo.getInstance());

        super.setSetting(ChorusSetting.getNullChorusSetting());
    }

    public static NullChorusInfo getInstance() {
        return instance;
    }

    @Override
    public void setChorus_left_time(int chorus_left_time) {
    }

    @Override
    public void setInvitedinfo(KRoomUser invitedinfo) {
    }

    @Override
    public void setInviterinfo(KRoomUser inviterinfo) {
    }

    @Override
    public void setSetting(ChorusSetting setting) {
    }

    @Override
    public void setState(Const.ChorusState state) {
    }

    @Override
    public void setWait_left_time(int wait_left_time) {
    }
}
