package praise;

import com.vv51.mvbox.R;

/**
 * The icons of the live room's praise (like) bubbles, picked at random per tap. The art is not in
 * the tree: one placeholder icon.
 */
public final class PraiseIcons {
    public static final Integer[] icons = {R.drawable.live_praise_icon};

    private PraiseIcons() {
    }
}
