// Stand-in for SmartRefreshLayout 1.x's api.RefreshKernel (com.scwang.smartrefresh:SmartRefreshLayout 1.x, JCenter only: not served). See SmartRefreshLayout.
// What a header or footer gets in onInitialized, to ask things of the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshKernel setState(RefreshState state);

    /** Puts the content at spinner px (dragging: as if the finger held it there). */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Whether the content follows the header as it is pulled. */
    RefreshKernel requestDefaultHeaderTranslationContent(boolean translate);
}
