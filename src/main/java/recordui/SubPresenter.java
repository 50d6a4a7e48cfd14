package recordui;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;

/**
 * A sub presenter of the record player (RecordPlayActivity): follows what the music scheduler
 * plays while the page runs and keeps the song and the last page event. The player's panels are
 * not in the tree, so nothing is shown from it.
 */
public class SubPresenter implements IMusicScheudler.PlayCallback {

    private final BaseFragmentActivity activity;
    private IMusicScheudler scheduler;
    private Song song;
    private int lastEvent;

    public SubPresenter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void start() {
        scheduler = activity.getServiceProvider(IMusicScheudler.class);
        if (scheduler != null) {
            song = scheduler.getSongAsync();
            scheduler.addPlayCallback(this);
        }
    }

    public void stop() {
        if (scheduler != null) {
            scheduler.removePlayCallback(this);
            scheduler = null;
        }
    }

    public void onEvent(int event) {
        lastEvent = event;
    }

    @Override
    public void onSongChanged(Song song, int position) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    public int getLastEvent() {
        return lastEvent;
    }
}
