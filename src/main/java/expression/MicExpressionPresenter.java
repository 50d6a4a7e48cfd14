package expression;

import android.util.SparseArray;

/**
 * The mic interaction expressions' presenter (not the input box's {@link ExpressionPresenter}): it
 * keeps where each seat's head icon is on screen, by mic index, as the seat lists report it, so an
 * expression can fly from one seat to another.
 */
public class MicExpressionPresenter {

    private final SparseArray<MicPositionInfo> micPositions = new SparseArray<>();

    public void putMicPosition(int micIndex, MicPositionInfo positionInfo) {
        micPositions.put(micIndex, positionInfo);
    }

    /** The last position reported for the seat; null when none was. */
    public MicPositionInfo getMicPosition(int micIndex) {
        return micPositions.get(micIndex);
    }
}
