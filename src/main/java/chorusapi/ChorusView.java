package chorusapi;

/** The music box chorus entry page's view (MusicChorusEnterActivity): its title bar. */
public interface ChorusView {

    void showTitle(String title);

    /** Runs the action when the title bar's back button is tapped (null: nothing). */
    void setOnBackAction(Runnable action);
}
