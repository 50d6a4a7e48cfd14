package makesamemvp;

import nc0.SongListPresenter;

/** The presenter of the song's make-same page. */
public interface SVideoMakeSamePresenter extends SongListPresenter {
}
