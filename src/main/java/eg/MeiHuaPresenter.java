package eg;

import com.vv51.mvbox.kroom.show.beauty.BeautyPreferenceHolder;
import com.vv51.mvbox.player.record.prepare.PreItemViewBeautyFilterManager;

/**
 * The mic's beauty panel (MicMeiHuaFrameLayout, both rooms) as it reads its presenter: the beauty
 * settings it keeps and the listener of its filter page.
 */
public interface MeiHuaPresenter {
    BeautyPreferenceHolder getBeautyController();

    PreItemViewBeautyFilterManager.FilterListener getFilterListener();
}
