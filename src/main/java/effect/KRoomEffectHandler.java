package effect;

import androidx.fragment.app.FragmentManager;

import logging.Logger;
import playercontract.MicEffectHandler;

/**
 * The K-room's mic sound-effect dialog for the song player. The dialog itself (the room's mic
 * control set dialog, whose pages micControlSetDialogFragment.views holds) is not in the tree, so
 * the request is only logged.
 */
public class KRoomEffectHandler implements MicEffectHandler {
    private static final Logger logger = Logger.create(KRoomEffectHandler.class);

    @Override
    public void showEffectDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        logger.info("showEffectDialog " + tag + ": the room's mic effect dialog is not in the tree");
    }
}
