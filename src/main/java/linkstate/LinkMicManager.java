package linkstate;

import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.bean.LinkMicUserInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/**
 * The anchor's sent connect invite as the invite page keeps it: the invited anchor's row (pinned
 * at the list's top while the invite is out) and the room's line info, which the show master holds.
 */
public class LinkMicManager {
    private static final LinkMicManager INSTANCE = new LinkMicManager();

    private LinkMicUserInfo sendedInviteUser;

    public static LinkMicManager getInstance() {
        return INSTANCE;
    }

    public LinkMicUserInfo getSendedInviteUser() {
        return sendedInviteUser;
    }

    public void setSendedInviteUser(LinkMicUserInfo sendedInviteUser) {
        this.sendedInviteUser = sendedInviteUser;
    }

    /** The room's line info: the show master (its remote line state). */
    public ShowMaster getLineInfo() {
        return VvServiceProviderFactory.get(ShowMaster.class);
    }
}
