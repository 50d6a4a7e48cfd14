// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.OnLoadMoreListener
// (q50 = onLoadMore).
package f8;

import b8.l_2;

public interface a_2 extends com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    void q50(l_2 refreshLayout);

    @Override
    default void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        q50((l_2) refreshLayout);
    }
}
