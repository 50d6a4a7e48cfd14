// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.OnLoadMoreListener, as some
// files name it (the same as f8.a_2, with onLoadMore taking b8.RefreshLayout).
package f8;

import b8.RefreshLayout;
import b8.l_2;

public interface OnLoadMoreListener extends a_2 {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void q50(l_2 refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
