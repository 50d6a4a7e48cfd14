// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: api.RefreshLayout (the same type as b8.l_2, under the
// name some files give it).
package b8;

public interface RefreshLayout extends l_2 {
}
