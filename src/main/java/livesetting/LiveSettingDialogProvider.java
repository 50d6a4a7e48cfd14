package livesetting;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.vv51.mvbox.creator.provider.ILiveSettingDialogProvider;

import callback.PlayControlCallback;
import logging.Logger;

/**
 * The provider of "/live/openLiveSetting". The live setting dialog it shows is not in the tree,
 * so a call only logs.
 */
public class LiveSettingDialogProvider implements ILiveSettingDialogProvider {

    private final Logger log = Logger.getLogger(LiveSettingDialogProvider.class);

    @Override
    public void init(Context context) {
    }

    @Override
    public void showLiveSettingDialog(FragmentManager fm, boolean isliving, int type, PlayControlCallback callback) {
        log.info("showLiveSettingDialog: no live setting dialog, living " + isliving + " type " + type);
    }
}
