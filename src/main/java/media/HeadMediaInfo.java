/*
 * Holds one channel head's type, media path and cover path as plain serializable fields, which the
 * preview code reads to choose a viewer.
 */
package media;

import java.io.Serializable;

/** A channel head: a picture (type 1) or a video (type 3) with its cover. */
public class HeadMediaInfo implements Serializable {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;

    private int type;
    private String path;
    private String coverPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 1 counts as a picture; any other type is previewed as video.
     */
    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
