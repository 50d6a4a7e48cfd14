package friendsearch;

import com.vv51.mvbox.conf.Conf;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The request of which of the user's outside contacts (the phone book: type 3) are on the program:
 * its address (Conf.getThirdFriend: user, type, the contacts as openUsers).
 */
public class FriendPresenter {

    private final Conf conf;
    private String accountId;
    private int type;
    private String openUsers = "";

    public FriendPresenter(Conf conf) {
        this.conf = conf;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOpenUsers(String openUsers) {
        this.openUsers = openUsers == null ? "" : openUsers;
    }

    public String getUrl() {
        return conf.getThirdFriend(new ArrayList<>(Arrays.asList(accountId == null ? "" : accountId, type, openUsers)));
    }
}
