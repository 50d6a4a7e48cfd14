package localmusic;

import java.io.Serializable;

/** A song of a local-music directory (DirBean), picked or not for import. */
public class SongItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
