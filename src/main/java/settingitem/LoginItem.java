package settingitem;

/** The last row: log in, or log out when a user is logged in. */
public class LoginItem extends PlayControlCallback {
    public LoginItem(String title) {
        super(title);
    }
}
