package speechplayer;

import com.vv51.mvbox.player.record.speech.music.SpeechMusicModel;

import playback.ContactTable;

/** The reading's player (type 8): it plays the background music the reader chose. */
public class AnonymousRelationshipTable extends ContactTable {

    private SpeechMusicModel speechMusic;

    public AnonymousRelationshipTable(int type) {
        super(type);
    }

    public void setSpeechMusic(SpeechMusicModel speechMusic) {
        this.speechMusic = speechMusic;
    }

    public SpeechMusicModel getSpeechMusic() {
        return speechMusic;
    }
}
