package subtitleinput;

/** The subtitle input panel: a tap on the box goes to the input, which then shows. */
public interface PlayControlCallback {

    void clickInput();

    void showInput();
}
