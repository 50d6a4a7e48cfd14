// Stand-in for SmartRefreshLayout 1.x's api.RefreshKernel (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
// What a header or footer gets in onInitialized, to ask things of the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
