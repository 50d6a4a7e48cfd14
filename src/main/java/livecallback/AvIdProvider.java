package livecallback;

/**
 * The live room's own audio and video (the user's camera, microphone and push stream) as the
 * room's media server drives it: the push size and bit rates of the user's mic, the preview size,
 * muting and the recorder's ear return. The room screen that implements it is not in the tree.
 */
public interface AvIdProvider {

    void setPushConfig(int pushWidth, int pushHeight, int videoBitrate, int videoMinBitrate);

    void setPreviewSize(int previewWidth, int previewHeight);

    void setMute(boolean mute);

    void setRecorderFeedback(boolean feedback);
}
