package groupsetting;

import java.util.List;

/** The choices of a group's join limits and the limits chosen. */
public interface GroupLimitPresenter {

    interface OnLevelSelected {
        void onSelected(LimitItem item);
    }

    List<LimitItem> getFollowItems();

    int getFollowSelectedIndex(int followCount);

    List<LimitItem> getActiveItems();

    int getActiveSelectedIndex(int activeCount);

    void showLevelPicker(int level, OnLevelSelected listener);

    void updateLimits(int followCount, int activeCount, int fansCount);
}
