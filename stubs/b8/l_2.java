// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: api.RefreshLayout.
package b8;

public interface l_2 extends com.scwang.smartrefresh.layout.api.RefreshLayout {
}
