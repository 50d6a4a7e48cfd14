package subtitlepopup;

import android.graphics.PointF;
import android.view.View;

/** Works out where a subtitle popup shows next to the selected box. */
public interface PopupPositioner {

    /**
     * The box's corners are in the attached view's coordinates; the offsets written to
     * locationOffset are from the center of the attached view's window (Gravity.CENTER).
     */
    void calculateLocation(View attachedView, PointF selectedTopLeft, PointF selectedTopRight,
                           PointF selectedBottomLeft, PointF selectedBottomRight,
                           int selectedWidth, int selectedHeight, int[] locationOffset);
}
