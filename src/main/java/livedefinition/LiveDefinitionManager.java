package livedefinition;

import android.text.TextUtils;

/**
 * Picks the stream url of a live show for the viewer's definition. The viewer's choice of
 * definition is not in the tree: the standard stream plays, the 1080p one only when a show has no
 * standard stream.
 */
public class LiveDefinitionManager {
    private static final LiveDefinitionManager INSTANCE = new LiveDefinitionManager();

    public static LiveDefinitionManager getInstance() {
        return INSTANCE;
    }

    /** Whether the viewer picked the ultra definition: no choice is in the tree, so the standard (high) one. */
    public boolean isUltra() {
        return false;
    }

    /** Whether the HD push size is chosen: no choice of definition is in the tree, so not. */
    public boolean isHdEnabled() {
        return false;
    }

    public String getDefinitionUrl(int streamDefinition, String streamUrl, String stream1080pUrl, int liveType) {
        if (TextUtils.isEmpty(streamUrl)) {
            return stream1080pUrl;
        }
        return streamUrl;
    }
}
