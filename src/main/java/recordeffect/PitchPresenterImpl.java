package recordeffect;

import com.vv51.mvbox.module.RecordParams;

import logging.Logger;

/**
 * Keeps the lead vocal's pitch in the record effect settings under "adjusttune", the tune
 * dialog's key. The player that would let the singer hear it is not in the tree: a preview is
 * only logged.
 */
public class PitchPresenterImpl implements PitchPresenter {

    private static final String KEY_TUNE = "adjusttune";
    private static final Logger log = Logger.create(PitchPresenterImpl.class);

    @Override
    public int getPitch() {
        return RecordParams.getRecordShouldUsedSP().getInt(KEY_TUNE, 0);
    }

    @Override
    public void setPitch(int pitch) {
        RecordParams.getRecordShouldUsedSP().edit().putInt(KEY_TUNE, pitch).apply();
    }

    @Override
    public void previewPitch(int pitch) {
        log.info("preview pitch " + pitch);
    }
}
