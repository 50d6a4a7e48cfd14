/*
 * On each stop of a network song, reports the song's id together with the scheduler's current init
 * mode. All other playback reports are ignored.
 */
package report;

import com.vv51.mvbox.media.controller.MusicScheudlerImpl;
import com.vv51.mvbox.module.Song;

import statistics.EventTracker;

/** Reports each song the music scheduler stopped, with the scheduler's mode it played in. */
public class ReportSongCollector implements ReportManager {

    private final MusicScheudlerImpl scheduler;

    public ReportSongCollector(MusicScheudlerImpl scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onStop(Song song) {
        if (song == null || !song.isNet()) {
            return;
        }
        // AV songs are identified by their AV id, and all others by their KSC song id.
        String id = song.toNet().isAv() ? song.toNet().getAVID() : song.toNet().getKscSongID();
        EventTracker.songPlayed().setInitMode(scheduler.getInitMode()).setSongId(id).report();
    }
}
