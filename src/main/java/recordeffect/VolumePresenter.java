/*
 * Lists what a volume panel can ask of its presenter: reading and setting the voice and
 * accompaniment volumes, saving them, and reading or switching the in-ear feedback.
 */
package recordeffect;

public interface VolumePresenter {

    void start();

    int getAccompanyVolume();

    void setAccompanyVolume(int volume);

    int getVoiceVolume();

    void setVoiceVolume(int volume);

    void applyVolume();

    boolean hasAccompany();

    boolean isAccompanyOnly();

    boolean isFeedbackSupported();

    void setFeedbackSupported(boolean supported);

    boolean isFeedbackSwitchLocked();

    void refreshFeedbackState();

    void onFeedbackSwitchChanged(boolean on);

    void setFeedbackEnabled(boolean enabled);

    void updateFeedbackVolume(boolean enabled);
}
