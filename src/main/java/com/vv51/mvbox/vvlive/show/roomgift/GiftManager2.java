package com.vv51.mvbox.vvlive.show.roomgift;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;

/**
 * The pages whose web dialogs stay open when WebLauncherFactory.dismissAll closes the others; for
 * the room gift pages, what follows a gift's send (the selection's reset, a blind box's opening).
 */
public final class GiftManager2 {

    /** A blind box's opening: its result, or the dialog closed. */
    public interface BlindBoxCallback {
        void onOpened(OpenBlindBoxRsp response);

        void onDismiss();
    }

    private static final GiftManager2 INSTANCE = new GiftManager2();

    private GiftManager2() {
    }

    public static GiftManager2 getInstance() {
        return INSTANCE;
    }

    /** Nothing in the program names a page to keep open, so no url is on the list. */
    public boolean isBlacklisted(String url) {
        return false;
    }

    /** Nothing in the tree marks a gift to stay selected after its answer: every gift resets. */
    public boolean needResetAfterSend(long giftId) {
        return true;
    }

    /** The blind box's opening dialog and request are not in the tree: the gift is sent as it is. */
    public boolean tryOpenBlindBox(FragmentActivity activity, Object giftInfo, int count, BlindBoxCallback callback) {
        return false;
    }
}
