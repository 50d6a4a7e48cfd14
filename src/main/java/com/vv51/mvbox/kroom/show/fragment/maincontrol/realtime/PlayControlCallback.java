package com.vv51.mvbox.kroom.show.fragment.maincontrol.realtime;

import android.content.Context;

import com.vv51.mvbox.kroom.constfile.Const.MicLineType;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.kroom.show.fragment.maincontrol.linkmic.invitelinkmiclist.InviteMicLineAdapter;

import java.util.List;

/** The real-time invite page's rows: the invite list's rows, whose invite buttons go to the presenter. */
public class PlayControlCallback extends InviteMicLineAdapter {

    public PlayControlCallback(Context context, List<KRoomUser> users) {
        super(context, users, MicLineType.NULL, null);
    }
}
