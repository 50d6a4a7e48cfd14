package linkmic;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

/** The connect-mic page while a line is on: the user at the other end and the time linked. */
public interface ConnectMicView {
    void showUser(LiveUser liveUser);

    void showTime(String content);
}
