package p00;

/** The presenter of the discover player's pull-new share bar: its close and share icons. */
public interface AlbumCompilePresenter {

    void onCloseClick();

    void onShareClick();
}
