package services;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.record.HomeDataTable;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.RecordActivity;

/** App-wide state that screens ask about, such as what the record screen is recording now. */
public class AppServiceHolder {

    private static final AppServiceHolder INSTANCE = new AppServiceHolder();

    public static AppServiceHolder getInstance() {
        return INSTANCE;
    }

    /** The record status: a reading when the record screen in front records a reading song. */
    public HomeDataTable getRecordStatus() {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        Song song = activity instanceof RecordActivity ? ((RecordActivity) activity).getSong() : null;
        return new HomeDataTable(song != null && song.isReadSong());
    }
}
