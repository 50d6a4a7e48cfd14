package groupsetting;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The join limits of a group. The choices the server offers are not in the tree: each list holds
 * "none" (0) and the value the group has; the chosen limits go back to the caller with the
 * screen's result (no request of the tree sets them).
 */
public class GroupLimitPresenterImpl implements GroupLimitPresenter {

    private final GroupLimitView view;
    private final long groupId;
    private final List<LimitItem> followItems = new ArrayList<>();
    private final List<LimitItem> activeItems = new ArrayList<>();
    private int followCount;
    private int activeCount;
    private int fansCount;

    public GroupLimitPresenterImpl(GroupLimitView view, long groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    private static List<LimitItem> items(List<LimitItem> items, int current) {
        if (items.isEmpty()) {
            items.add(new LimitItem(0, ResourceUtil.getString(R.string.group_limit_none)));
            if (current != 0) {
                items.add(new LimitItem(current, ResourceUtil.formatString(R.string.group_limit_content, current)));
            }
        }
        return items;
    }

    private static int indexOf(List<LimitItem> items, int value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue() == value) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public List<LimitItem> getFollowItems() {
        return followItems;
    }

    @Override
    public int getFollowSelectedIndex(int followCount) {
        return indexOf(items(followItems, followCount), followCount);
    }

    @Override
    public List<LimitItem> getActiveItems() {
        return activeItems;
    }

    @Override
    public int getActiveSelectedIndex(int activeCount) {
        return indexOf(items(activeItems, activeCount), activeCount);
    }

    /** The levels on offer are not in the tree: the picker offers none and keeps the level. */
    @Override
    public void showLevelPicker(int level, OnLevelSelected listener) {
    }

    @Override
    public void updateLimits(int followCount, int activeCount, int fansCount) {
        this.followCount = followCount;
        this.activeCount = activeCount;
        this.fansCount = fansCount;
    }
}
