/*
 * Keeps a playback notification and a media session bound to the app's current player while this
 * started service runs. onCreate builds the media session, the notification manager and the
 * session connector. The latter two share one PlayBarListener, and playCallback is registered with
 * the music scheduler. onStartCommand schedules a delayed fallback notification task and attaches
 * the current player to both components. When the manager posts an ongoing notification the
 * service goes foreground with it and drops the pending task; cancelling it stops the service.
 * Play state changes re-attach or detach the player, and onDestroy releases everything.
 */
package com.vv51.mvbox.service.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import com.vv51.base.util.ResourceUtils;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayCallbackAdapter;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.notification.ForegroundNotificationHelper;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.AnalyticsUtils;
import com.vv51.mvbox.util.PendingIntentFlags;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.io.File;

import playernotification.MediaDescriptionAdapter;
import playernotification.MediaDescriptionAdapter.IconSource;
import playernotification.PlayBarListener;
import playernotification.PlayerNotificationManager;

public class PlayerForegroundService extends Service {

    /**
     * Assigned in the constructor from VvServiceProviderFactory; every player lookup, song list
     * check and play callback registration goes through it.
     */
    @VVServiceProvider
    private IMusicScheudler musicScheduler;

    @VVServiceProvider
    private IForegroundServiceFactory foregroundServiceFactory;

    private final Logger logger = Logger.create(getClass());

	/**
	 * Main-looper handler that holds the delayed startForegroundNotification tasks posted by
	 * onStartCommand.
	 */
	private SHandler handler = new SHandler(Looper.getMainLooper());

    /**
     * Resolves both services at instantiation, before onCreate runs, so onCreate can already
     * register playCallback.
     */
    public PlayerForegroundService() {
        musicScheduler = VvServiceProviderFactory.get(IMusicScheudler.class);
        foregroundServiceFactory = VvServiceProviderFactory.get(IForegroundServiceFactory.class);
    }

    /**
     * Set on the first ongoing post and cleared on cancellation, so later updates of the same
     * ongoing notification do not call startForeground again.
     */
    private boolean foregroundStarted;
    /**
     * Only startForegroundNotification assigns this; while it is null, cancelNotification does
     * nothing.
     */
    private Notification foregroundNotification;

    private PlayerNotificationManager playerNotificationManager;
    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;

    /**
     * Uses mediaSessionConnector and playerNotificationManager, which onCreate builds before
     * registering this callback; onDestroy unregisters it.
     */
    private final IMusicScheudler.PlayCallback playCallback = new PlayCallbackAdapter() {
        @Override
        public void onPlayerStateChanged(int playState, boolean isSelected) {
            // The player is fetched again on each change because the scheduler may hold a
            // different instance. If it is not a VvPlayer, both components receive null.
            if (playState == Player.STATE_BUFFERING
                    || playState == Player.STATE_READY) {
                mediaSessionConnector.setPlayer(getCurrentPlayer());
                playerNotificationManager.setPlayer(getCurrentPlayer());
            } else {
                // In any other state the notification keeps its player while a song list exists;
                // the session connector is left untouched either way.
                if (!hasSongList()) {
                    playerNotificationManager.setPlayer(null);
                }
            }
        }
    };

    private void cancelNotification() {
        if (foregroundNotification == null) {
            return;
        }
        // Notification 1025 is removed only after startForegroundNotification has run at least
        // once.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(1025);
        }
    }

    /**
     * Static notification that opens WelcomeActivity with ACTION_VIEW. API 26 and above need the
     * channel-taking builder, which uses the same channel id as the player notification.
     */
    private Notification buildNotification() {
        final Intent ittWelcome = new Intent(this, WelcomeActivity.class);
        ittWelcome.setAction(Intent.ACTION_VIEW);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                1025, ittWelcome,
                PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT));

        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "vv_music_notity_2";
            Notification.Builder mBuilder = new Notification.Builder(this, channelId);
            mBuilder.setSmallIcon(R.drawable.notify_vv_logo);
            mBuilder.setContentTitle(ResourceUtils.getString(R.string.desk_notifi_title));
            mBuilder.setContentText(ResourceUtils.getString(R.string.desk_notifi_content));
            mBuilder.setContentIntent(pendingIntent);
            return mBuilder.build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.notify_vv_logo);
            mBuilder.setContentTitle(ResourceUtils.getString(R.string.desk_notifi_title));
            mBuilder.setContentText(ResourceUtils.getString(R.string.desk_notifi_content));
            mBuilder.setContentIntent(pendingIntent);
            return mBuilder.build();
        }
    }

    private PendingIntent createSongListIntent() {
        int flagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is added only from M, where the flag exists; SINGLE_TOP reuses the song
        // list screen if it is already on top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagUpdateCurrent |= PendingIntent.FLAG_IMMUTABLE;
        }
        Intent songListIntent = new Intent(this, GlobalSongListActivity.class);
        songListIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, 1, songListIntent, flagUpdateCurrent);
    }

    private Player getCurrentPlayer() {
        // Returns null when the scheduler has no player or its player is not a VvPlayer, since
        // instanceof is false for null.
        VvPlayer player = getVvPlayer();
        return player != null ? player.getPlayer() : null;
    }

    private VvPlayer getVvPlayer() {
        MediaPlayerCore player = musicScheduler.getPlayer();
        return player instanceof VvPlayer ? (VvPlayer) player : null;
    }

    private boolean hasSongList() {
        // getListSongsAsync is called twice; a list counts when both it and its songs are
        // non-null, so an empty song list still counts.
        return musicScheduler.getListSongsAsync() != null
                && musicScheduler.getListSongsAsync().getSongs() != null;
    }

    /**
     * Runs on the main handler 3000 ms after a start command unless an ongoing player notification
     * removes it first. It stores one built notification and reports a second freshly built one
     * under id 1025.
     */
    private void startForegroundNotification() {
        ForegroundNotificationHelper.prepare(this);
        foregroundNotification = buildNotification();
        AnalyticsUtils.report(this, 1025, buildNotification());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // One listener instance is shared by the notification manager and the session connector.
        PlayBarListener listener = new PlayBarListener();

        mediaSession = new MediaSessionCompat(this, "MusicService");
        mediaSession.setActive(true);
        try {
            // Controller callbacks only log. If building the controller throws, the error is
            // logged and onCreate goes on without it.
            MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this, mediaSession.getSessionToken());
            mediaControllerCompat.registerCallback(new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    logger.debug("onMetadataChanged");
                    super.onMetadataChanged(metadata);
                }

                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {
                    logger.debug("onPlaybackStateChanged");
                    super.onPlaybackStateChanged(state);
                }
            });
        } catch (Exception e) {
            logger.error(Logger.getStackTrace(e));
        }

        PlayerNotificationManager.Builder builder;

        // Uses the same channel id string as buildNotification.
        builder = new PlayerNotificationManager.Builder(this, 45881, "vv_music_notity_2");
        builder.setPlayBarListener(listener);
        builder.setMediaDescriptionAdapter(new MediaDescriptionAdapter(createSongListIntent(), musicScheduler));
        // Method reference, so the manager rechecks the song list each time it asks.
        builder.setHasSongListProvider(this::hasSongList);
        builder.setNotificationListener(new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onGetLargeIcon(Bitmap largeIcon) {
                logger.debug("onGetLargeIcon " + largeIcon);
                if (largeIcon != null) {
                    mediaSessionConnector.notifyLargeIconChange(getCurrentPlayer());
                    mediaSessionConnector.invalidateMediaSessionMetadata();
                }
            }

            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                logger.debug("onNotificationPosted ongoing " + ongoing);
                if (ongoing && !foregroundStarted) {
                    // The player notification replaces the delayed fallback notification
                    handler.removeCallbacksAndMessages(null);
                    startForeground(notificationId, notification);
                    foregroundStarted = true;
                }
                // Every post, ongoing or not, re-attaches the current player to the session
                // connector.
                mediaSessionConnector.setPlayer(getCurrentPlayer());
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                // Whether the user dismissed it or not, cancelling ends foreground mode, resets
                // the flag and stops the whole service.
                stopForeground(true);
                foregroundStarted = false;
                stopSelf();
            }
        });

        playerNotificationManager = builder.build();
        playerNotificationManager.setMediaSessionToken(mediaSession.getSessionToken());
        playerNotificationManager.setSmallIconResourceId(R.drawable.life_launcher_notifi_vvcompr);
        // Previous/next navigation is off as a group, but the separate next action below is on;
        // rewind is shown and fast forward hidden.
        playerNotificationManager.setUseNavigationActions(false);
        playerNotificationManager.setUseFastForwardAction(false);
        playerNotificationManager.setUseRewindAction(true);
        playerNotificationManager.setUsePlayPauseActions(true);
        playerNotificationManager.setUseStopAction(true);
        playerNotificationManager.setUseChronometer(true);
        playerNotificationManager.setUseNextAction(true);

        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        // The custom navigator supplies the description of the current song and adds skip-to-next.
        mediaSessionConnector.setQueueNavigator(new MediaQueueNavigator(mediaSession));
        mediaSessionConnector.setPlayBarListener(listener);

        // Registered last, after both components that the callback touches exist.
        musicScheduler.addPlayCallback(playCallback);
    }

    @Override
    public void onDestroy() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null){
            // Notification 1024 is cancelled directly; cancelNotification then handles 1025, and
            // stopForeground(true) removes the foreground notification.
            notificationManager.cancel(1024);
        }

        cancelNotification();
        stopForeground(true);

        // Both are null-checked because onDestroy runs even if onCreate ended early.
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }

        if (playerNotificationManager != null) {
            playerNotificationManager.release();
        }

        handler.destroy();
        musicScheduler.removePlayCallback(playCallback);
        foregroundServiceFactory.resetCount();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command queues another task. For example, two starts 1 s apart queue tasks
        // due at 3 s and 4 s, and one ongoing post clears both through
        // removeCallbacksAndMessages(null).
        handler.postDelayed(this::startForegroundNotification, 3000);

        Player player = getCurrentPlayer();

        logger.debug("onStartCommand " + player);

        // May pass null when no VvPlayer is active; playCallback attaches a player later on
        // buffering or ready.
        playerNotificationManager.setPlayer(player);
        mediaSessionConnector.setPlayer(player);

        // The system will not recreate the service after killing it; only a new start command
        // brings it back.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only in started mode.
        return null;
    }

    /**
     * Ignores the player and window index it is given and always describes the scheduler's current
     * VvPlayer song, so every queue item looks the same.
     */
    class MediaQueueNavigator extends TimelineQueueNavigator {

        public MediaQueueNavigator(MediaSessionCompat mediaSession) {
            super(mediaSession);
        }

        private String getTitle() {
            VvPlayer vvPlayer = getVvPlayer();
            // Empty title when there is no VvPlayer, so the bundle never holds null for it.
            return vvPlayer != null ? vvPlayer.getSongTitle() : "";
        }

        private String getArtist() {
            VvPlayer vvPlayer = getVvPlayer();
            return vvPlayer != null ? vvPlayer.getSongArtist() : "";
        }

        @Override
        public MediaDescriptionCompat getMediaDescription(Player player, int windowIndex) {
            Bundle bundle = new Bundle();
            bundle.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getTitle());
            bundle.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getArtist());
            IconSource defaultIconSource = MediaDescriptionAdapter.defaultIconSource;
            // The art URI and the icon URI both come from the default icon source's file path, not
            // from the current song's artwork.
            bundle.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, Uri.fromFile(new File(defaultIconSource.getIconPath())).toString());

            logger.debug("getMediaDescription largeIcon " + playerNotificationManager.getLargeIcon() + "," + defaultIconSource.getIconPath());

            // The icon bitmap may be null until the manager has loaded artwork; onGetLargeIcon
            // then triggers a metadata refresh that calls this again.
            MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder()
                    .setIconBitmap(playerNotificationManager.getLargeIcon())
                    .setIconUri(Uri.fromFile(new File(defaultIconSource.getIconPath())))
                    .setExtras(bundle);
            return builder.build();
        }

        @Override
        public long getSupportedQueueNavigatorActions(Player player) {
            // Adds skip-to-next to whatever the base navigator allows, in line with
            // setUseNextAction(true).
            return super.getSupportedQueueNavigatorActions(player) | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
    }
}
