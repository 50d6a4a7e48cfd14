// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.SimpleMultiPurposeListener, an
// OnMultiPurposeListener (f8.b_2) that does nothing until a subclass overrides a method. Its
// subclasses take the state changes with the layout as b8.RefreshLayout.
package f8;

import b8.h_2;
import b8.i_2;
import b8.l_2;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class f_2 implements b_2 {
    @Override public void hY(i_2 header, float percent, int offset, int headerHeight, int maxDragHeight) { }
    @Override public void o60(i_2 header, float percent, int offset, int headerHeight, int maxDragHeight) { }
    @Override public void C30(i_2 header, int headerHeight, int maxDragHeight) { }
    @Override public void Q40(i_2 header, int headerHeight, int maxDragHeight) { }
    @Override public void Cz(i_2 header, boolean success) { }
    @Override public void HD(h_2 footer, float percent, int offset, int footerHeight, int maxDragHeight) { }
    @Override public void Wr(h_2 footer, float percent, int offset, int footerHeight, int maxDragHeight) { }
    @Override public void sf(h_2 footer, int footerHeight, int maxDragHeight) { }
    @Override public void Zs(h_2 footer, int footerHeight, int maxDragHeight) { }
    @Override public void k60(h_2 footer, boolean success) { }
    @Override public void Tq(l_2 refreshLayout) { }
    @Override public void q50(l_2 refreshLayout) { }

    @Override
    public void onStateChanged(l_2 refreshLayout, RefreshState oldState, RefreshState newState) {
        onStateChanged((b8.RefreshLayout) refreshLayout, oldState, newState);
    }

    public void onStateChanged(b8.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
