package textstyle;

import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.assets.SVideoAssetManager;

/**
 * Loads the caption text styles of the short video assets into the style list: the text colours
 * as the default list, then the outline, background and stroke-shadow styles (lists 2 to 4: the
 * order is a guess).
 */
public class HandlerCallback {

    private final AnonymousRelationshipTable view;

    public HandlerCallback(AnonymousRelationshipTable view) {
        this.view = view;
    }

    public void start() {
        SVideoAssetManager assetManager = SmallVideoMaster.getAssetManager();
        view.setDefaultStyles(assetManager.getTextColorStyles());
        view.setStyleList2(assetManager.getOutlineColorStyles());
        view.setStyleList3(assetManager.getBackgroundColorStyles());
        view.setStyleList4(assetManager.getStrokeShadowStyles());
    }
}
