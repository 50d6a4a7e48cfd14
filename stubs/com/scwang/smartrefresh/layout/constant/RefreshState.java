// Stand-in for SmartRefreshLayout 1.x's constant.RefreshState (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
// The same states as the 2.x kernel's, which the layout maps by name.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh,
    ReleaseToLoad, ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing,
    Loading, TwoLevel, RefreshFinish, LoadFinish, TwoLevelFinish
}
