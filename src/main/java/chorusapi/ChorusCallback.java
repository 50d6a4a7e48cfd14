package chorusapi;

/** What the chorus entry page does for its presenter: leave. */
public interface ChorusCallback {

    void onBack();
}
