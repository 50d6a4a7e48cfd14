package ia0;

import clip.ClipInfo;

/** A timeline track that holds one clip (the music track of an edited work); null when empty. */
public class ClipTrack {
    private ClipInfo clip;

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }
}
