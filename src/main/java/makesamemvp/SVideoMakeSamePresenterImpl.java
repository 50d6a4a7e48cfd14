/*
 * Extends a cursor-paged list presenter by supplying the request for each page and handling the
 * first page's result. The song-info, resing and collect calls go straight to the HTTP API and
 * report back to the view on the main thread. The source id and type fixed at construction decide
 * which song's videos every page request asks for.
 */
package makesamemvp;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.repository.entities.http.SVideoMakeSameRsp;
import com.vv51.mvbox.repository.entities.http.SVideoSongCollectRsp;

import nc0.CursorVideoListPresenter;
import nc0.SongListView;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The song's make-same page: loads the videos made with the song page by page (by the cursor the
 * last page gave), with the song on the first page; collects or uncollects the song; asks for the
 * song itself to sing it.
 */
public class SVideoMakeSamePresenterImpl extends CursorVideoListPresenter<SVideoMakeSameRsp> implements SVideoMakeSamePresenter {

    private final SVideoMakeSameView view;
    /**
     * Identify the song whose videos are listed; passed unchanged to every page request.
     */
    private final long sourceId;
    private final int sourceType;

    public SVideoMakeSamePresenterImpl(SongListView listView, SVideoMakeSameView view, long sourceId, int sourceType) {
        super(listView);
        this.view = view;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    /**
     * The cursor comes from the base class and is passed through to the request unchanged.
     */
    @Override
    protected Observable<SVideoMakeSameRsp> requestPage(String cursor) {
        return getHttpApi().sVideoMakeSameList(sourceId, sourceType, cursor);
    }

    /**
     * Only the first page's song fills the page's header. A null song leaves the header as it was.
     */
    @Override
    protected void onFirstPage(SVideoMakeSameRsp rsp) {
        SmartVideoSong song = rsp.getSong();
        if (song != null) {
            view.updateSongInfo(true, song, song.isFavorite());
        }
    }

    /**
     * A failed first page leaves nothing to show, so the view is told to dismiss its waiting
     * dialog.
     */
    @Override
    protected void onFirstPageFailed() {
        view.onDialogDismiss();
    }

    @Override
    public void requestSongs(String songId, boolean isChorusMV) {
        // Results come on the main thread because both onNext and onError touch the view.
        // isChorusMV is passed through untouched.
        getHttpApi().getSongInfoBySongId(songId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Song>() {
                    @Override
                    public void onNext(Song song) {
                        view.onResingSelected(song, isChorusMV);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.error(e, "requestSongs songId=" + songId);
                        // On failure the view is only told to dismiss; the request is not retried.
                        view.onDialogDismiss();
                    }
                });
    }

    /** Collects the song, or uncollects it when it is collected; the page shows the new state. */
    public void collect(SmartVideoSong song) {
        if (song == null) {
            return;
        }
        // The state is captured before the request, so the reply flips exactly that state. A
        // favourite song gets the cancel request and becomes 0; any other song gets the set
        // request and becomes 1.
        boolean favorite = song.isFavorite();
        Observable<SVideoSongCollectRsp> request = favorite
                ? getHttpApi().cancelSmartVideoSongFavorite(song.getSourceType(), song.getSourceID())
                : getHttpApi().setSmartVideoSongFavorite(song.getSourceType(), song.getSourceID());
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SVideoSongCollectRsp>() {
                    @Override
                    public void onNext(SVideoSongCollectRsp rsp) {
                        // The local flag changes only after the server answers, so a failed
                        // request leaves the song and the page as they were.
                        song.setIsFavorite(favorite ? 0 : 1);
                        view.setCollected(!favorite);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged, so the page keeps showing the old collected
                        // state.
                        log.error(e, "collect sourceId=" + song.getSourceID());
                    }
                });
    }
}
