// Stand-in for ExoPlayer's extension-mediasession TimelineQueueNavigator, which goes with the
// MediaSessionConnector stand-in: only the members PlayerForegroundService uses.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

public abstract class TimelineQueueNavigator {

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
    }

    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    /** Skipping back and forth where the player has a previous or next item. */
    public long getSupportedQueueNavigatorActions(Player player) {
        long actions = 0;
        if (player != null && player.hasPreviousMediaItem()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (player != null && player.hasNextMediaItem()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        return actions;
    }
}
