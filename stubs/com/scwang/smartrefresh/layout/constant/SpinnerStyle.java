// Stand-in for SmartRefreshLayout 1.x's constant.SpinnerStyle (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
// In the 2.x kernel's order, so the layout maps each to the kernel's style of the same place.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
