package ga0;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PathEffect;

import display.DensityUtils;

/**
 * What the short video editor's touch box (SVideoTouchLayout) lets the user do with the selected
 * item, and how its border is drawn. NONE: no box, touches pass through (border colour 0).
 */
public enum EditMode {
    // tap, scale, rotate, fling/align/drag-delete, delete icon, edit icon, rotate icon, enlarge icon, stretch icon
    NONE(false, false, false, false, false, false, false, false, false),
    SCALE(true, true, false, true, true, false, false, true, false),
    ROTATE(true, true, true, true, true, false, true, false, false),
    STRETCH(true, true, true, true, true, false, true, false, true),
    TEXT(true, true, true, true, true, true, true, false, false),
    // a caption's or a text's box lying out of the video's frame (SmallVideoPageMode)
    OUT_RANGE_CAPTION(true, true, true, true, true, true, true, false, false),
    OUT_RANGE_TEXT(true, true, true, true, true, true, true, false, false);

    private final boolean tap, scale, rotate, move, delete, edit, rotateIcon, enlargeIcon, stretchIcon;

    EditMode(boolean tap, boolean scale, boolean rotate, boolean move, boolean delete, boolean edit,
             boolean rotateIcon, boolean enlargeIcon, boolean stretchIcon) {
        this.tap = tap;
        this.scale = scale;
        this.rotate = rotate;
        this.move = move;
        this.delete = delete;
        this.edit = edit;
        this.rotateIcon = rotateIcon;
        this.enlargeIcon = enlargeIcon;
        this.stretchIcon = stretchIcon;
    }

    public boolean canTap() {
        return tap;
    }

    public boolean canScale() {
        return scale;
    }

    public boolean canRotate() {
        return rotate;
    }

    public boolean canFling() {
        return move;
    }

    public boolean canAlign() {
        return move;
    }

    public boolean canDragDelete() {
        return move;
    }

    public boolean showDeleteIcon() {
        return delete;
    }

    public boolean showEditIcon() {
        return edit;
    }

    public boolean showRotateIcon() {
        return rotateIcon;
    }

    public boolean showEnlargeIcon() {
        return enlargeIcon;
    }

    public boolean showStretchIcon() {
        return stretchIcon;
    }

    public int getBorderColor() {
        return this == NONE ? 0 : Color.WHITE;
    }

    /** A solid border. */
    public PathEffect getBorderPathEffect() {
        return null;
    }

    /** Space between the item and its border, in pixels. */
    public int getBorderPadding(Context context) {
        return this == NONE ? 0 : DensityUtils.dip2px(context, 4);
    }
}
