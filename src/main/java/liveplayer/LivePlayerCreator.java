package liveplayer;

import android.content.Context;

import com.vv51.player.media.IjkPlayer;

/** Makes the app's ijk player for a live stream. */
public class LivePlayerCreator {

    public IjkPlayer create(Context context) {
        IjkPlayer player = new IjkPlayer(context);
        player.setIsLivePlayer(true);
        return player;
    }
}
