/*
 * Opens the music-rank screen. start() puts a song's source id and type into the launching Intent.
 * onCreate() reads them back and adds an SVideoMusicRankTabFragment built from them to the layout
 * container.
 */
package com.vv51.mvbox.svideo.pages.search.musicrank.detail;

import android.content.Intent;
import android.os.Bundle;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.FavoriteSongListRsp;
import com.vv51.mvbox.svideo.pages.search.musicrank.detail.fragment.SVideoMusicRankTabFragment;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.NONE)
public class SVideoMusicRankActivity extends BaseFragmentActivity {

    /**
     * 音乐榜Intent
     *
     * @param context  入口
     * @param songData 通过源歌ID与类型获取榜单
     */
    public static void start(BaseFragmentActivity context, FavoriteSongListRsp.SVideoSongBean songData) {
        // With null songData the Intent carries no extras, so onCreate falls back to -1 for both
        // values.
        Intent intent = new Intent(context, SVideoMusicRankActivity.class);
        if (songData != null) {
            intent.putExtra("source_id", songData.getSourceID());
            intent.putExtra("source_type", songData.getSourceType());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance finishes at once instead of rebuilding the tab fragment from
        // restored state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_svideo_music_rank);

        // The -1 defaults apply only when there are no extras at all. If extras exist but a key is
        // missing, getLong and getInt return 0, not -1.
        long songId = -1;
        int songType = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            songId = bundle.getLong("source_id");
            songType = bundle.getInt("source_type");
        }

        SVideoMusicRankTabFragment tabFragment = SVideoMusicRankTabFragment.newInstance(songId, songType);
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_svideo_music_rank, tabFragment, SVideoMusicRankTabFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public String pageName() {
        return "";
    }
}
