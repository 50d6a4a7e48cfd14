// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: api.RefreshKernel. i(RefreshState) = setState;
// l(boolean) asks that the content follow the header as it is pulled
// (requestDefaultHeaderTranslationContent).
package b8;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface k_2 extends com.scwang.smartrefresh.layout.api.RefreshKernel {
    void i(RefreshState state);

    void l(boolean translate);

    /** moveSpinner: puts the content at spinner px (dragging: as if the finger held it there). */
    void moveSpinner(int spinner, boolean isDragging);
}
