package musiclibrary;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;

/**
 * Sets the music library page's layout and entries: recently played (1001), favourites (1002) and
 * downloaded (1003) open VVLibraryActivity on that list; song forms open the song form page.
 * The presenter then shows the first counts (and refreshes them when the page comes back).
 */
public class MusicLibraryLoaderImpl implements MusicLibraryLoader {
    private static final String SONG_FORM_PAGE = "com.vv51.mvbox.my.SongFormActivity";

    private final BaseFragmentActivity activity;
    private final MusicLibraryContract presenter;

    public MusicLibraryLoaderImpl(BaseFragmentActivity activity, MusicLibraryContract presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void start() {
        activity.setContentView(R.layout.activity_my_music_library);
        activity.setActivityTitle(R.string.my_music_library);
        activity.setBackButtonEnable(true);
        bindList(R.id.rl_my_music_recent, 1001, R.string.recentlyPlay);
        bindList(R.id.rl_my_music_loved, 1002, R.string.my_music_loved);
        bindList(R.id.rl_my_music_downloaded, 1003, R.string.downloaded);
        activity.findViewById(R.id.rl_my_music_song_form).setOnClickListener(v ->
                activity.startActivity(new Intent().setClassName(activity, SONG_FORM_PAGE)));
        presenter.onCreate(null);
    }

    private void bindList(int rowId, int tag, int titleId) {
        activity.findViewById(rowId).setOnClickListener(v -> activity.startActivity(
                new Intent(activity, VVLibraryActivity.class).putExtra("tag", tag)
                        .putExtra("title", activity.getString(titleId))));
    }
}
