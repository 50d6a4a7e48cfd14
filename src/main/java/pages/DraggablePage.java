package pages;

import com.vv51.mvbox.feedpage.helper.DraggingViewPagerHelper;

/** A feed page told of the vertical drag: it comes into view, the drag goes on, it leaves again. */
public interface DraggablePage {

    void onDragShow();

    void onDragProgress(DraggingViewPagerHelper.Type type, float progress);

    void onDragHide();
}
