package showpage;

import com.vv51.mvbox.vvlive.master.proto.rsp.ReplyInfo;

/** Hears that the user asked to reply to a public screen line (long press on its sender). */
public interface ReplyListener {
    void onReply(ReplyInfo replyInfo);
}
