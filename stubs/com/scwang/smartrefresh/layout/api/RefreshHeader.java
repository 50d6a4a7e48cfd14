// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
