package groupsetting;

/** One choice of a group's join limit: its value and the text shown for it. */
public class LimitItem {

    private final int value;
    private final String text;

    public LimitItem(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
