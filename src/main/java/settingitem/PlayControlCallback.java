package settingitem;

/** One row of the settings list: its title. */
public class PlayControlCallback {
    private final String title;

    public PlayControlCallback(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
