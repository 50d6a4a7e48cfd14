package leafnode;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The audio link windows of a video live, a column beside the chat. Its callers give no view,
 * only the number of people on the link: the column is one window wide while shown (the window's
 * width, 90dp, is a guess: the layout is not in the tree).
 */
public class VideoLiveAudioNode extends CalculatorNode {
    private static final float WINDOW_WIDTH_DP = 90f;

    private int personCount;

    @Override
    public int getNodeType() {
        return 5;
    }

    @Override
    public int getOrientation() {
        return ORIENTATION_HORIZONTAL;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    @Override
    public int getWidth() {
        if (!isShow() || personCount <= 0) {
            return 0;
        }
        return DensityUtil2.dip2px(ResourceUtil.getContext(), WINDOW_WIDTH_DP);
    }
}
