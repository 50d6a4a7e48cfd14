// Stand-in for the app's copy of ExoPlayer's extension-mediasession MediaSessionConnector (the
// served 2.19.1 class is final and lacks the app's setPlayBarListener and notifyLargeIconChange):
// only the members PlayerForegroundService calls. It keeps the player and the queue navigator
// and puts the navigator's title and artist into the session's metadata.
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

import playernotification.PlayBarListener;

public final class MediaSessionConnector {

    private final MediaSessionCompat mediaSession;
    private TimelineQueueNavigator queueNavigator;
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    public void setQueueNavigator(TimelineQueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void setPlayBarListener(PlayBarListener listener) {
    }

    public void setPlayer(Player player) {
        this.player = player;
        invalidateMediaSessionMetadata();
    }

    public void notifyLargeIconChange(Player player) {
    }

    public void invalidateMediaSessionMetadata() {
        if (queueNavigator == null || player == null) {
            return;
        }
        MediaDescriptionCompat description = queueNavigator.getMediaDescription(player, 0);
        Bundle extras = description.getExtras();
        if (extras == null) {
            return;
        }
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .build());
    }
}
