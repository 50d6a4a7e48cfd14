package b00;

import android.app.Activity;
import android.content.Context;

import com.google.android.exoplayer2.player.IPlayerVisitor;
import com.google.android.exoplayer2.player.IVideoPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The video players of the program's pages ({@code videoplayer.VideoPlayerFactory} hands each new one here with the
 * visitor that names its page). {@link #release()} frees the players of pages that are closing: those whose host
 * activity is finishing or gone, or that have no host.
 */
public final class PlayerManager {

    private static final List<Object[]> players = new ArrayList<>();

    private PlayerManager() {
    }

    public static synchronized void add(IVideoPlayer player, IPlayerVisitor visitor) {
        players.add(new Object[]{player, visitor});
    }

    public static synchronized void release() {
        Iterator<Object[]> it = players.iterator();
        while (it.hasNext()) {
            Object[] entry = it.next();
            Context host = entry[1] == null ? null : ((IPlayerVisitor) entry[1]).getHost();
            if (host == null || (host instanceof Activity
                    && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed()))) {
                ((IVideoPlayer) entry[0]).destroy();
                it.remove();
            }
        }
    }
}
