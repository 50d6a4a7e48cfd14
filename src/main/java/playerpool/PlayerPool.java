package playerpool;

import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.svideo.pages.lastpage.HomeDataTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

import slidingplay.PageItemView;

/**
 * The players of one short video page: one per video page it comes to (by the page holder's key),
 * made for the holder on screen and let go by the list (adapter id) they belong to. A player plays
 * into its holder's view.
 */
public class PlayerPool {
    private static final Logger log = Logger.getLogger(PlayerPool.class);

    private static class Entry {
        final int adapterId;
        final MediaPlayerCore player;

        Entry(int adapterId, MediaPlayerCore player) {
            this.adapterId = adapterId;
            this.player = player;
        }
    }

    private final Map<String, Entry> players = new LinkedHashMap<>();
    private HomeDataTable currentHolder;
    private boolean autoPlay;

    /** Whether a prepared player starts playing at once. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCurrentHolder(HomeDataTable holder) {
        currentHolder = holder;
    }

    public boolean hasPlayer(String key) {
        return key != null && players.containsKey(key);
    }

    /** The player of the holder with this key (tag: its place in the page), or null. */
    public MediaPlayerCore getPlayer(String key, int tag) {
        Entry entry = key == null ? null : players.get(key);
        return entry == null ? null : entry.player;
    }

    /** Makes the player of the holder on screen (of this list), starting it when auto play is on. */
    public void preparePlayers(int adapterId) {
        HomeDataTable holder = currentHolder;
        if (holder == null || holder.getAdapterId() != adapterId || hasPlayer(holder.getKey())) {
            return;
        }
        String url = holder.getVideoInfo() == null ? null : holder.getVideoInfo().getFileUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        VvPlayer player = new VvPlayer(holder, holder);
        try {
            player.setPlayWhenReady(autoPlay);
            player.create();
            player.start(url, 0);
        } catch (RuntimeException e) {
            log.error(e, "preparePlayers " + holder.getKey());
            player.destroy();
            return;
        }
        holder.setMediaPlayer(player);
        players.put(holder.getKey(), new Entry(adapterId, player));
    }

    /** Plays the holder's player: resumes the one there is, or makes it for the holder on screen. */
    public void startPlay(String key, int tag) {
        MediaPlayerCore player = getPlayer(key, tag);
        if (player != null) {
            if (!player.isPlaying()) {
                player.play();
            }
        } else if (currentHolder != null && currentHolder.getKey().equals(key)) {
            boolean auto = autoPlay;
            autoPlay = true;
            preparePlayers(currentHolder.getAdapterId());
            autoPlay = auto;
        }
    }

    public void stopPlayers(int adapterId) {
        for (Entry entry : players.values()) {
            if (entry.adapterId == adapterId) {
                entry.player.stop();
            }
        }
    }

    /** Lets go of the players of a list. */
    public void releasePlayers(int adapterId) {
        Iterator<Entry> it = players.values().iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (entry.adapterId == adapterId) {
                entry.player.destroy();
                it.remove();
            }
        }
    }

    /** The views the players of a list drew into are let go with them. */
    public void resetViews(int adapterId) {
        releasePlayers(adapterId);
    }

    /** No video is cached apart from the players themselves. */
    public void clearCache(int adapterId) {
    }

    /** After a jump the players of a list are made again for the holder on screen. */
    public void rebuildPlayers(int adapterId) {
        releasePlayers(adapterId);
        preparePlayers(adapterId);
    }

    public void removeAdapter(int adapterId) {
        releasePlayers(adapterId);
    }

    /**
     * A spare player view for the page after the one on screen. The pool keeps none (each page
     * plays in its own holder's view), so there is nothing to load ahead into.
     */
    public PageItemView obtainNextView(int adapterId, HomeDataTable previous, HomeDataTable current) {
        return null;
    }

    public void pauseAll() {
        for (Entry entry : players.values()) {
            entry.player.pause();
        }
    }

    public void release() {
        for (Entry entry : new ArrayList<>(players.values())) {
            entry.player.destroy();
        }
        players.clear();
        currentHolder = null;
    }
}
