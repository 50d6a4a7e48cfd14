package livecallback;

import android.view.ViewGroup;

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

    /** Starts hearing the mic of this media index (another user joined). */
    void startSpeak(int mediaIndex);

    /** Stops hearing it; whether other mics are still online. */
    void stopSpeak(int mediaIndex, boolean hasOtherOnlineMic);

    /** The push's watermark name. */
    String getWatermarkName();

    /** Starts the user's own push into this view with the watermark (none when empty). */
    void startPush(ViewGroup pushView, String watermarkName);

    /** The user's own mic turned its video off. */
    void switchVideoToAudio();

    /** The share of the user's own video height the top bar covers. */
    void setClipRatio(float clipRatio);
}
