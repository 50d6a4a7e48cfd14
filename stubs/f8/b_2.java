// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, JCenter only: not
// served) under the R8 name the program uses: listener.OnMultiPurposeListener. Its R8 methods:
// Tq = onRefresh, q50 = onLoadMore, Cz/k60 = onHeaderFinish/onFooterFinish, hY/o60 =
// onHeaderPulling/onHeaderReleasing, HD/Wr = onFooterPulling/onFooterReleasing, C30/Q40 =
// onHeaderReleased/onHeaderStartAnimator, sf/Zs = onFooterReleased/onFooterStartAnimator (the
// order within each pair is read from the signatures; the program fills in only Cz, hY and
// onStateChanged).
package f8;

import b8.h_2;
import b8.i_2;
import b8.l_2;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public interface b_2 extends OnMultiPurposeListener {
    void hY(i_2 header, float percent, int offset, int headerHeight, int maxDragHeight);

    void o60(i_2 header, float percent, int offset, int headerHeight, int maxDragHeight);

    void C30(i_2 header, int headerHeight, int maxDragHeight);

    void Q40(i_2 header, int headerHeight, int maxDragHeight);

    void Cz(i_2 header, boolean success);

    void HD(h_2 footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void Wr(h_2 footer, float percent, int offset, int footerHeight, int maxDragHeight);

    void sf(h_2 footer, int footerHeight, int maxDragHeight);

    void Zs(h_2 footer, int footerHeight, int maxDragHeight);

    void k60(h_2 footer, boolean success);

    void Tq(l_2 refreshLayout);

    void q50(l_2 refreshLayout);

    void onStateChanged(l_2 refreshLayout, RefreshState oldState, RefreshState newState);

    @Override
    default void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
        hY(header instanceof i_2 ? (i_2) header : null, percent, offset, headerHeight, maxDragHeight);
    }

    @Override
    default void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
        o60(header instanceof i_2 ? (i_2) header : null, percent, offset, headerHeight, maxDragHeight);
    }

    @Override
    default void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
        C30(header instanceof i_2 ? (i_2) header : null, headerHeight, maxDragHeight);
    }

    @Override
    default void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
        Q40(header instanceof i_2 ? (i_2) header : null, headerHeight, maxDragHeight);
    }

    @Override
    default void onHeaderFinish(RefreshHeader header, boolean success) {
        Cz(header instanceof i_2 ? (i_2) header : null, success);
    }

    @Override
    default void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {
        HD(footer instanceof h_2 ? (h_2) footer : null, percent, offset, footerHeight, maxDragHeight);
    }

    @Override
    default void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int maxDragHeight) {
        Wr(footer instanceof h_2 ? (h_2) footer : null, percent, offset, footerHeight, maxDragHeight);
    }

    @Override
    default void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        sf(footer instanceof h_2 ? (h_2) footer : null, footerHeight, maxDragHeight);
    }

    @Override
    default void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        Zs(footer instanceof h_2 ? (h_2) footer : null, footerHeight, maxDragHeight);
    }

    @Override
    default void onFooterFinish(RefreshFooter footer, boolean success) {
        k60(footer instanceof h_2 ? (h_2) footer : null, success);
    }

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        Tq((l_2) refreshLayout);
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        q50((l_2) refreshLayout);
    }

    @Override
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        onStateChanged((l_2) refreshLayout, oldState, newState);
    }
}
