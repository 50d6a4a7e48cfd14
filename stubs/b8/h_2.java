// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: api.RefreshFooter. Its callbacks take
// the R8-named layout and kernel; the 1.x ones hand on to them.
package b8;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface h_2 extends com.scwang.smartrefresh.layout.api.RefreshFooter {
    void onInitialized(k_2 kernel, int height, int maxDragHeight);

    void onReleased(l_2 layout, int height, int maxDragHeight);

    void onStartAnimator(l_2 layout, int height, int maxDragHeight);

    int onFinish(l_2 layout, boolean success);

    void onStateChanged(l_2 refreshLayout, RefreshState oldState, RefreshState newState);

    @Override
    default void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        onInitialized((k_2) kernel, height, maxDragHeight);
    }

    @Override
    default void onReleased(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        onReleased((l_2) layout, height, maxDragHeight);
    }

    @Override
    default void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        onStartAnimator((l_2) layout, height, maxDragHeight);
    }

    @Override
    default int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        return onFinish((l_2) layout, success);
    }

    @Override
    default void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        onStateChanged((l_2) layout, oldState, newState);
    }
}
