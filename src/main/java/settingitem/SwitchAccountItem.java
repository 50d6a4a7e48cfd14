package settingitem;

/** The switch-account row, shown while a user is logged in. */
public class SwitchAccountItem extends PlayControlCallback {
    public SwitchAccountItem(String title) {
        super(title);
    }
}
