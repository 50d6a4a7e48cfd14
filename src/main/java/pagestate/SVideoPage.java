package pagestate;

/** A small-video page (editing, recording): its state says whether it is busy with a video. */
public interface SVideoPage {
    State getSVideoState();

    interface State {
        boolean isBusy();
    }
}
