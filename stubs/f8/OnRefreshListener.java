// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.OnRefreshListener, as some
// files name it (the same as f8.c_2, with onRefresh taking b8.RefreshLayout).
package f8;

import b8.RefreshLayout;
import b8.l_2;

public interface OnRefreshListener extends c_2 {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void Tq(l_2 refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
