/*
 * Wraps one ExoPlayer for background video that is muted and loops the whole playlist.
 * stopPlayback empties the player and detaches its output and listener, leaving it ready for
 * reuse. release does the same and then frees the player for good.
 */
package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public class GlobalBgVideoPlayerHelper {

    private final ExoPlayer player;
    private PlayerListener playerListener;

    public GlobalBgVideoPlayerHelper(Context context) {
        player =
                new ExoPlayer.Builder(context).build();
        player.setVolume(0);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }
    private TextureView textureView;

    /**
     * Stops before clearing the media items. With a null view it clears whatever video surface is
     * attached, not one particular texture view.
     */
    private void clearPlayback(TextureView playerView) {
        player.stop();
        player.clearMediaItems();
        textureView = null;
        if (playerView != null) {
            player.clearVideoTextureView(playerView);
        } else {
            player.clearVideoSurface();
        }
        if(playerListener != null){
            player.removeListener(playerListener);
        }
        playerListener = null;
    }

    /**
     * Unlike release, this keeps the underlying player alive so it can play again.
     */
    public void stopPlayback() {
        clearPlayback(null);
    }

    /**
     * Stops and frees the player with its playback thread and decoders. Call when the owning
     * screen is destroyed; the helper plays nothing afterwards.
     */
    public void release() {
        clearPlayback(null);
        player.release();
    }

    public interface PlayerListener extends Player.Listener{
    }

}
