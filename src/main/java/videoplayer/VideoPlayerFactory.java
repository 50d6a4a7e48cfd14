package videoplayer;

import android.content.Context;

import com.google.android.exoplayer2.player.ExoAvPlayer;
import com.google.android.exoplayer2.player.IPlayerVisitor;
import com.google.android.exoplayer2.player.IVideoPlayer;

/**
 * A new video player (ExoPlayer) for a view: the visitor says where it shows its picture, the
 * callback hears its events. The player is created and ready for start, and kept by {@link b00.PlayerManager}
 * until its page closes.
 */
public final class VideoPlayerFactory {

    private VideoPlayerFactory() {
    }

    public static IVideoPlayer createPlayer(Context context, IPlayerVisitor visitor,
                                            IVideoPlayer.IVideoPlayerCallback callback) {
        ExoAvPlayer player = new ExoAvPlayer(visitor, callback);
        player.create(context);
        b00.PlayerManager.add(player, visitor);
        return player;
    }
}
