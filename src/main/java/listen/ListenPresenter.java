package listen;

/** Loads the works of the just-listen page. */
public interface ListenPresenter {

    void start();

    void loadSongList();

    void onResume();

    void onStop();
}
