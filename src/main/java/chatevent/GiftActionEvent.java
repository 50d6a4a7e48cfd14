package chatevent;

/** What the gift panel of a chat asks of the chat screen: open the shop, close, or a gift was sent. */
public class GiftActionEvent {

    public static final int OPEN_SHOP = 1;
    public static final int CLOSE = 2;
    public static final int SEND = 3;

    private final int action;

    public GiftActionEvent(int action) {
        this.action = action;
    }

    public boolean isOpenShop() {
        return action == OPEN_SHOP;
    }

    public boolean isClose() {
        return action == CLOSE;
    }

    public boolean isSend() {
        return action == SEND;
    }
}
