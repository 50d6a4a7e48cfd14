/*
 * start() reads the stored volumes and the feedback flag, and records whether a feedback device
 * exists; the getters return zeros until it has run. The volume setters change only memory until
 * applyVolume writes both values and passes the voice volume to the device. Feedback has separate
 * steps: onFeedbackSwitchChanged only stores the switch, setFeedbackEnabled opens or closes the
 * device, and refreshFeedbackState shows the combined state on the view.
 */
package recordeffect;

import android.content.SharedPreferences;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.RecordParams;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.Const;

import feedback.AudioFlagHelper;
import feedback.FeedbackDevice;
import services.AppServiceHolder;

/**
 * The record screen's volumes and in-ear feedback: the voice and accompaniment volumes live in the
 * record effect settings (80 when unset, as {@link RecordParams} reads them); the feedback is the
 * device maker's in-ear monitoring ({@link AudioFlagHelper#create}), none where the maker has
 * none. Whether it was on is kept under "feedback" (a guess). No accompaniment-only record mode
 * is in the tree.
 */
public class VolumePresenterImpl implements VolumePresenter {

    private static final String KEY_FEEDBACK = "feedback";

    private final VolumeView view;
    private final FeedbackDevice device;
    /**
     * This can only be true while a device exists, in start() as well as in setFeedbackSupported.
     */
    private boolean feedbackSupported;
    private boolean feedbackEnabled;
    private int voiceVolume;
    private int accompanyVolume;

    public VolumePresenterImpl(VolumeView view, BaseFragmentActivity activity) {
        this.view = view;
        this.device = AudioFlagHelper.create(activity);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // This must run before the volumes are read or applied, or the fields keep their default 0
        // and false.
        SharedPreferences sp = RecordParams.getRecordShouldUsedSP();
        voiceVolume = sp.getInt(Const.VolumeKeys.microphoneVolume2Key, 80);
        accompanyVolume = sp.getInt(Const.VolumeKeys.accompanyVolume2Key, 80);
        feedbackEnabled = sp.getBoolean(KEY_FEEDBACK, false);
        feedbackSupported = device != null;
    }

    @Override
    public int getAccompanyVolume() {
        return accompanyVolume;
    }

    @Override
    public void setAccompanyVolume(int volume) {
        accompanyVolume = volume;
    }

    @Override
    public int getVoiceVolume() {
        return voiceVolume;
    }

    @Override
    public void setVoiceVolume(int volume) {
        voiceVolume = volume;
    }

    @Override
    public void applyVolume() {
        // Both volumes are written together. apply() saves asynchronously.
        RecordParams.getRecordShouldUsedSP().edit()
                .putInt(Const.VolumeKeys.microphoneVolume2Key, voiceVolume)
                .putInt(Const.VolumeKeys.accompanyVolume2Key, accompanyVolume)
                .apply();
        // With feedback on and a voice volume of 80, the device's feedback volume becomes 80.
        updateFeedbackVolume(feedbackEnabled);
    }

    @Override
    public boolean hasAccompany() {
        Song song = AppServiceHolder.getInstance().getCurrentSong();
        // Only a NetSong flagged as an accompaniment counts; a null song or any other Song type
        // gives false.
        return song instanceof NetSong && ((NetSong) song).isAccompany();
    }

    @Override
    public boolean isAccompanyOnly() {
        return false;
    }

    @Override
    public boolean isFeedbackSupported() {
        return feedbackSupported;
    }

    @Override
    public void setFeedbackSupported(boolean supported) {
        // Support cannot be turned on when no device was created.
        feedbackSupported = supported && device != null;
    }

    @Override
    public boolean isFeedbackSwitchLocked() {
        return !feedbackSupported;
    }

    @Override
    public void refreshFeedbackState() {
        // The view shows feedback as on only when it is both supported and enabled.
        view.setInitPlayBackState(feedbackSupported && feedbackEnabled);
    }

    @Override
    public void onFeedbackSwitchChanged(boolean on) {
        // This only saves the switch; feedbackEnabled and the device change only through
        // setFeedbackEnabled.
        RecordParams.getRecordShouldUsedSP().edit().putBoolean(KEY_FEEDBACK, on).apply();
    }

    @Override
    public void setFeedbackEnabled(boolean enabled) {
        // The flag is recorded even without a device, so applyVolume still sees it.
        feedbackEnabled = enabled;
        if (device == null) {
            return;
        }
        // The device is opened only when it has not started and closed only when it has, so
        // repeated calls do not reopen or reclose it.
        if (enabled && !device.isStarted()) {
            device.open();
        } else if (!enabled && device.isStarted()) {
            device.close();
        }
    }

    @Override
    public void updateFeedbackVolume(boolean enabled) {
        // Without a device, or with enabled false, nothing is sent.
        if (device != null && enabled) {
            device.setFeedBackVolume(voiceVolume);
        }
    }
}
