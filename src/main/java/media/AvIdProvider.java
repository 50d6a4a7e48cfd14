package media;

/** A push state change of the K-room engine (RecordListener.onPushStateChanged): 0 started, 1 stopped, its audio and mic mode, and where from. */
public class AvIdProvider {

    private int state;
    private int audioMode;
    private int micType;
    private String callStack;

    public void setState(int state) {
        this.state = state;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setCallStack(String callStack) {
        this.callStack = callStack;
    }

    @Override
    public String toString() {
        return "AvIdProvider{state=" + state + ", audioMode=" + audioMode + ", micType=" + micType + ", callStack=" + callStack + "}";
    }
}
