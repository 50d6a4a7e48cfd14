package shareitem;

import com.vv51.mvbox.open_api.OpenAPIType;

/**
 * An item of the big video's share panel (ShareItemAdapter): where it shares to, with the icon
 * and the name its cell shows.
 */
public class AlbumListAdapter {

    private final OpenAPIType type;
    private final int iconRes;
    private final String name;

    public AlbumListAdapter(OpenAPIType type, int iconRes, String name) {
        this.type = type;
        this.iconRes = iconRes;
        this.name = name;
    }

    public OpenAPIType getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
