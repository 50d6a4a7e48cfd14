package playercontract;

import androidx.fragment.app.FragmentManager;

/** Opens the room's mic sound-effect dialog for the song player's effect button (the K-room's or the chat room's). */
public interface MicEffectHandler {
    void showEffectDialog(FragmentManager fragmentManager, String tag);
}
