package settingitem;

/**
 * A settings row that opens a page, by its type (2 privacy, 3 general, 4 notifications, 5 feedback,
 * 6 help center, 7 about, 8 storage, 10 invite friends); open marks a row with news (the invite row).
 */
public class ContactTable extends PlayControlCallback {
    private final int type;
    private boolean open;

    public ContactTable(int type, String title) {
        super(title);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
