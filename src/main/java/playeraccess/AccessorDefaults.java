package playeraccess;

import android.content.Context;

import dt.PlayerAccessor;

import com.google.android.exoplayer2.player.IPlayerVisitor;

/** What a player accessor answers when it has nothing of its own (PlayerAccessor's defaults). */
public final class AccessorDefaults {

    private AccessorDefaults() {
    }

    public static String getPlayerID(PlayerAccessor accessor) {
        return "";
    }

    /** The host's application context; null without a host. */
    public static Context getApplicationContext(PlayerAccessor accessor) {
        Context host = accessor.getHost();
        return host == null ? null : host.getApplicationContext();
    }

    public static int getPlayerFrom(PlayerAccessor accessor) {
        return 0;
    }

    public static int getSurfaceViewType(PlayerAccessor accessor) {
        return IPlayerVisitor.V_SURFACEVIEW;
    }
}
