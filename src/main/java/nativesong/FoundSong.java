package nativesong;

import com.vv51.mvbox.module.LocalSong;

/** A song file found on the device for the local song list, and whether the user checked it. */
public class FoundSong {
    private final LocalSong song;
    private boolean checked;

    public FoundSong(LocalSong song) {
        this.song = song;
    }

    public LocalSong getSong() {
        return song;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
