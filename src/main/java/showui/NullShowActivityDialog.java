/*
 * One shared ShowActivityDialog whose methods all return without acting; holding it in place of
 * null lets callers open dialogs without a null check.
 */
package showui;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

public class NullShowActivityDialog implements ShowActivityDialog {
    private static final NullShowActivityDialog INSTANCE = new NullShowActivityDialog();

    public static NullShowActivityDialog getInstance() {
        return INSTANCE;
    }

    /** No room screen is open: there is no dialog to show. */
    @Override
    public void showUserInfoDialog(Long userId) {
    }

    /**
     * Both showUserCard overloads ignore their arguments, as do the gift rank, profile and space
     * methods below.
     */
    @Override
    public void showUserCard(long userId, boolean canOpenProfile, String source) {
    }

    @Override
    public void showUserCard(long userId, boolean canOpenProfile) {
    }

    @Override
    public void showGiftRank(LiveUser userInfo, long receivedTicket) {
    }

    @Override
    public void showUserProfile(long userId, String nickName, int from) {
    }

    @Override
    public void showUserSpace(long userId) {
    }
}
