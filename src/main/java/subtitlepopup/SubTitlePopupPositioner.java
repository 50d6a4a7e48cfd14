package subtitlepopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.vv51.mvbox.svideo.views.subtitle.popWindow.BaseSVideoSubTitlePopupWindow;

/**
 * Puts the popup centered above the selected subtitle box, its arrow pointing down (angle 0);
 * when there is no room above it goes below the box with the arrow turned up (angle 180).
 */
public class SubTitlePopupPositioner implements PopupPositioner {

    private final BaseSVideoSubTitlePopupWindow window;
    private final int[] windowLocation = new int[2];

    public SubTitlePopupPositioner(Context context, BaseSVideoSubTitlePopupWindow window) {
        this.window = window;
    }

    @Override
    public void calculateLocation(View attachedView, PointF selectedTopLeft, PointF selectedTopRight,
                                  PointF selectedBottomLeft, PointF selectedBottomRight,
                                  int selectedWidth, int selectedHeight, int[] locationOffset) {
        // The box may be rotated: its bounds are those of its four corners.
        float left = Math.min(Math.min(selectedTopLeft.x, selectedTopRight.x), Math.min(selectedBottomLeft.x, selectedBottomRight.x));
        float right = Math.max(Math.max(selectedTopLeft.x, selectedTopRight.x), Math.max(selectedBottomLeft.x, selectedBottomRight.x));
        float top = Math.min(Math.min(selectedTopLeft.y, selectedTopRight.y), Math.min(selectedBottomLeft.y, selectedBottomRight.y));
        float bottom = Math.max(Math.max(selectedTopLeft.y, selectedTopRight.y), Math.max(selectedBottomLeft.y, selectedBottomRight.y));

        attachedView.getLocationInWindow(windowLocation);
        View root = attachedView.getRootView();
        int popupHeight = Math.max(window.getHeight(), 0);

        float centerX = windowLocation[0] + (left + right) / 2;
        float boxTop = windowLocation[1] + top;
        float centerY;
        if (boxTop - popupHeight >= 0) {
            centerY = boxTop - popupHeight / 2f;
            window.onArrowAngleChanged(0f);
        } else {
            centerY = windowLocation[1] + bottom + popupHeight / 2f;
            window.onArrowAngleChanged(180f);
        }
        locationOffset[0] = (int) (centerX - root.getWidth() / 2f);
        locationOffset[1] = (int) (centerY - root.getHeight() / 2f);
    }
}
