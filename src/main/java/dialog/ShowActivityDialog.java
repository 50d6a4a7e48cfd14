package dialog;

/** A live room dialog a view opens on a tap (the follow bar's fans dialog): show it. */
public interface ShowActivityDialog {
    void show();
}
