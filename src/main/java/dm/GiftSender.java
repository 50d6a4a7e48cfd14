package dm;

import androidx.fragment.app.FragmentActivity;

/**
 * The gift panel of a chat (a fragment) as its pack grid (ChatPackageGiftView) sees it: its send
 * button, the diamonds and notes left, the users picked for a group gift and whether the gift is
 * a private one.
 */
public interface GiftSender {
    boolean isAdded();

    FragmentActivity getActivity();

    boolean isPrivateGift();

    /** A private gift can be sent (the chat allows it). */
    boolean isPrivateGiftAllowed();

    /** How many users are picked for a group gift, from where the panel was opened. */
    int getSelectedUserCount(int from);

    void sendBtnAvailable();

    void sendBtnUnAvailable();

    void showSendBtn();

    void hideSendBtn();

    /** The send button sends the selected item as a gift. */
    void setSendBtnForGift();

    /** The send button uses the selected item. */
    void showSendBtnNormal();

    void setSendBtnText(String text);

    void setNoteCount(long count);

    void setDiamonds(long count);

    void updateSelectGroupCountTip(int count);
}
