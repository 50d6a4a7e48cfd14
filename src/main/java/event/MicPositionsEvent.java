package event;

import java.util.List;

import expression.MicPositionInfo;

/** The chat room's guest seats' head icon positions on screen, posted on the K-room show bus. */
public class MicPositionsEvent {

    private final List<MicPositionInfo> micPositions;

    public MicPositionsEvent(List<MicPositionInfo> micPositions) {
        this.micPositions = micPositions;
    }

    public List<MicPositionInfo> getMicPositions() {
        return micPositions;
    }
}
