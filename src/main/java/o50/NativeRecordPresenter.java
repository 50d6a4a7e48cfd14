package o50;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.audiovideo.IKRoomSongPlayerService;
import com.vv51.mvbox.kroom.master.audiovideo.SongConfig;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.UploadSettings;

import logging.Logger;

/**
 * The K-room's pick of a saved recording: the tapped recording's song goes to the room's song
 * player (IKRoomSongPlayerService, which plays a recorded song under a local id), and the page
 * closes with its result.
 */
public class NativeRecordPresenter implements RecordPresenter {
    private final Logger log = Logger.createLogger(getClass());
    private RecordView view;

    public NativeRecordPresenter(RecordView view) {
        this.view = view;
    }

    @Override
    public void handleItemClick(UploadSettings settings) {
        Song song = settings == null ? null : settings.getSong();
        IKRoomSongPlayerService player = getPlayer();
        if (song == null || player == null || view == null) {
            log.info("handleItemClick: no song or no player, song=" + song);
            return;
        }
        player.playSong(SongConfig.builder().setSong(song).build());
        view.finishActivity();
    }

    @Override
    public boolean isPlaying(UploadSettings settings) {
        IKRoomSongPlayerService player = getPlayer();
        SongConfig now = player == null ? null : player.getNowPlaySong();
        return settings != null && now != null && now.getSong() != null && now.getSong() == settings.getSong();
    }

    @Override
    public void destory() {
        view = null;
    }

    private IKRoomSongPlayerService getPlayer() {
        return VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IKRoomSongPlayerService.class);
    }
}
