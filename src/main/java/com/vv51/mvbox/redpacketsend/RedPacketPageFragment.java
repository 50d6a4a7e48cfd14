package com.vv51.mvbox.redpacketsend;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.repository.entities.http.RedPacketConfigTimeBean;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;

import java.util.List;

/** A page of the room red packet send page: its input, and the send it makes of it. */
public abstract class RedPacketPageFragment extends Fragment {

    /** Whether the input makes a red packet; an invalid input is told to the user. */
    public abstract boolean isInputValid();

    /** Whether the send button is on for this page's input as it stands. */
    public abstract boolean canSend();

    public abstract RoomSendRedPacketBean buildSendBean();

    /** The server's red packet time settings. */
    public abstract void setConfigTimeList(List<RedPacketConfigTimeBean> times);
}
