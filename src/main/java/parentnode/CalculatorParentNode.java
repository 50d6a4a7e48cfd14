/*
 * Holds one layout node per integer node type and gives subclasses the room screen's current size
 * and a dp-to-pixel conversion, so they can fold their nodes' measures into a size for the chat
 * area. Subclasses walk the nodes by index through size and nodeAt.
 */
package parentnode;

import android.util.SparseArray;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.show.manager.mic.MicScreenHelper;

import leafnode.CalculatorNode;

/**
 * The nodes of one side of the live room's public chat area, one per node type, on the room's
 * screen (MicScreenHelper).
 */
public abstract class CalculatorParentNode {
    private final SparseArray<CalculatorNode> nodes = new SparseArray<>();

    /**
     * Putting a second node under a type already held replaces the first.
     */
    public void putNode(int nodeType, CalculatorNode node) {
        nodes.put(nodeType, node);
    }

    public CalculatorNode getNode(int nodeType) {
        return nodes.get(nodeType);
    }

    public void clear() {
        nodes.clear();
    }

    protected int size() {
        return nodes.size();
    }

    /**
     * The index runs from 0 to size() - 1 in ascending node-type order, because SparseArray keeps
     * its keys sorted.
     */
    protected CalculatorNode nodeAt(int index) {
        return nodes.valueAt(index);
    }

    /**
     * The size is read from MicScreenHelper on each call and never cached, so it follows screen
     * changes.
     */
    public int getContainerHeight() {
        return MicScreenHelper.getInstance().getHeight();
    }

    public int getContainerWidth() {
        return MicScreenHelper.getInstance().getWidth();
    }

    protected static int dp(float dp) {
        return DensityUtil2.dip2px(ResourceUtil.getContext(), dp);
    }
}
