package songlist;

import com.vv51.mvbox.module.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's play list changed (EventMessage 143): its songs, the position to play and the list's
 * kind (its sub type: 2 the uploaded songs, else the downloaded ones), which goes with each song played.
 */
public class PlayListChangeData {
    private final List<Song> songs;
    private final int playPosition;
    private final int subType;

    public PlayListChangeData(List<Song> songs, int playPosition, int subType) {
        this.songs = songs != null ? songs : new ArrayList<>();
        this.playPosition = playPosition;
        this.subType = subType;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public int getSubType() {
        return subType;
    }
}
