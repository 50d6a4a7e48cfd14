package chatsize;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;

import parentnode.VerticalCalculatorParentNode;

/**
 * Where the live room's animations and tips sit around the public chat area (screen y of their
 * lower edges): the new-message tip at the chat's lower edge, the login animation on its top, the
 * engine login animation one line (30dp, a guess) above that and the shop barrage a line higher;
 * the player ends where the views above the chat end.
 */
public class ViewLocation {
    private static final float LINE_DP = 30f;

    private final VerticalCalculatorParentNode verticalNode;

    public ViewLocation(VerticalCalculatorParentNode verticalNode) {
        this.verticalNode = verticalNode;
    }

    private int getChatTop() {
        return verticalNode.getChatBottom() - verticalNode.calculateHeight();
    }

    private static int line() {
        return DensityUtil2.dip2px(ResourceUtil.getContext(), LINE_DP);
    }

    public int getNewMessageBottom() {
        return verticalNode.getChatBottom();
    }

    public int getLoginAnimBottom() {
        return getChatTop();
    }

    public int getLoginEngineAnimBottom() {
        return getChatTop() - line();
    }

    public int getShopBarrageBottom() {
        return getChatTop() - 2 * line();
    }

    public int getPlayerBottom() {
        return verticalNode.getNodesBottom();
    }
}
