// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.OnRefreshListener
// (Tq = onRefresh).
package f8;

import b8.l_2;

public interface c_2 extends com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    void Tq(l_2 refreshLayout);

    @Override
    default void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        Tq((l_2) refreshLayout);
    }
}
