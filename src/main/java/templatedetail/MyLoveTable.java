/*
 * A fragment that owns one ExoAvPlayer for its whole life and plays, in a loop, the video that the
 * config's list and entry index pick, inside a bare FrameLayout. Build it with newInstance: config
 * and type are set only there and are not in the arguments bundle, so a fragment made any other
 * way has a null config and plays nothing. The host drives playback through pause, resume and the
 * album and landscape-page hooks.
 */
package templatedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.player.ExoAvPlayer;
import com.google.android.exoplayer2.player.IVideoPlayer;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import java.util.List;

import templateconfig.KRoomVideoPlayedTable;

/** The template detail page's video: the template the page was opened on, played in a loop. */
public class MyLoveTable extends Fragment {
    private KRoomVideoPlayedTable config;
    private String type;
    private final ExoAvPlayer player = new ExoAvPlayer();

    public static MyLoveTable newInstance(Bundle args, KRoomVideoPlayedTable config, String type) {
        MyLoveTable fragment = new MyLoveTable();
        fragment.setArguments(args);
        fragment.config = config;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SmallVideoInfo info = getSmallVideoInfo();
        if (info != null) {
            // create needs a context, so it waits until the view exists; start then begins at
            // position 0.
            player.create(requireContext());
            player.setLoopPlay(true);
            player.start(info.getFileUrl(), 0);
        }
    }

    @Override
    public void onDestroy() {
        player.destroy();
        super.onDestroy();
    }

    public SmallVideoInfo getSmallVideoInfo() {
        if (config == null) {
            return null;
        }
        List<SmallVideoInfo> videos = config.getVideoList();
        int index = config.getEnterIndex();
        // Example: with three videos and entry index 3, the index is out of range, null is
        // returned, and nothing plays.
        return videos != null && index >= 0 && index < videos.size() ? videos.get(index) : null;
    }

    public IVideoPlayer getPlayer() {
        return player;
    }

    public void pause() {
        player.pause(true);
    }

    public void resume() {
        player.resume();
    }

    /** The album covers the page: the video holds still under it. */
    public void pauseForAlbum() {
        player.pause(true);
    }

    /** The landscape page is gone: the video goes on here. */
    public void stopLastPage() {
        player.resume();
    }
}
