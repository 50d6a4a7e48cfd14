/*
 * Builds a player notification manager through a chained Builder whose setters ignore their
 * arguments and return the same builder, so build() yields a fresh manager carrying no settings.
 * The manager keeps only the player given to setPlayer until release() drops it; its other setters
 * do nothing and getLargeIcon() returns null.
 */
package playernotification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for the app's copy of ExoPlayer's PlayerNotificationManager (not in the tree; the
 * served exoplayer-ui one has other members): only the members PlayerForegroundService calls.
 * It keeps the player it is given and posts no notification.
 */
public class PlayerNotificationManager {

    /**
     * Callbacks for the notification's large icon, its posting and its cancelling; nothing in this
     * class calls them.
     */
    public interface NotificationListener {
        void onGetLargeIcon(Bitmap largeIcon);

        void onNotificationPosted(int notificationId, Notification notification, boolean ongoing);

        void onNotificationCancelled(int notificationId, boolean dismissedByUser);
    }

    /**
     * Asks whether a song list exists; the builder accepts a provider but keeps none.
     */
    public interface HasSongListProvider {
        boolean hasSongList();
    }

    public static class Builder {
        public Builder(Context context, int notificationId, String channelId) {
        }

        public Builder setPlayBarListener(PlayBarListener listener) {
            return this;
        }

        public Builder setMediaDescriptionAdapter(MediaDescriptionAdapter mediaDescriptionAdapter) {
            return this;
        }

        public Builder setHasSongListProvider(HasSongListProvider provider) {
            return this;
        }

        public Builder setNotificationListener(NotificationListener listener) {
            return this;
        }

        /**
         * Each call makes a new manager, and nothing passed to the builder reaches it.
         */
        public PlayerNotificationManager build() {
            return new PlayerNotificationManager();
        }
    }

    /**
     * Null until setPlayer is called, and null again after release; no other member reads it.
     */
    private Player player;

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Bitmap getLargeIcon() {
        return null;
    }

    public void setMediaSessionToken(MediaSessionCompat.Token token) {
    }

    public void setSmallIconResourceId(int smallIconResourceId) {
    }

    public void setUseNavigationActions(boolean use) {
    }

    public void setUseFastForwardAction(boolean use) {
    }

    public void setUseRewindAction(boolean use) {
    }

    public void setUsePlayPauseActions(boolean use) {
    }

    public void setUseStopAction(boolean use) {
    }

    public void setUseChronometer(boolean use) {
    }

    public void setUseNextAction(boolean use) {
    }

    /**
     * Drops the held player, so the manager holds none until setPlayer is called again.
     */
    public void release() {
        player = null;
    }
}
