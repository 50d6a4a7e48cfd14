// Stand-in for ijkplayer's IjkMediaPlayer (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native).
// It keeps the options it is given and plays nothing (see AbstractMediaPlayer); the native log
// settings, CDN ips, mute and recorder calls have no engine to reach. Only the members the
// program calls.
package tv.danmaku.ijk.media.player;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int SDL_FCC_RV32 = 0x32335652;

    public static final int IJK_LOG_INFO = 4;
    public static final int IJK_LOG_SILENT = 8;

    private final Context context;
    private final Map<String, Object> options = new HashMap<>();
    private String cdnIps;
    private boolean muted;

    public IjkMediaPlayer(Context context) {
        this.context = context;
    }

    public static void native_setLogLevel(int level) {
    }

    public static void native_setLogPath(String path) {
    }

    public static void native_setLogReport(int report) {
    }

    public static String getErrorStr(int what) {
        return "error " + what;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setCDNIPS(String ips) {
        cdnIps = ips;
    }

    public void toggle_mute(int mute) {
        muted = mute != 0;
    }

    /** No HTTP request is made here: 0, no status. */
    public int getHttpCode() {
        return 0;
    }

    public int getRecvHttpHeaderDuration() {
        return 0;
    }

    public void native_startRecorder(String filepath) {
    }

    public void native_stopRecorder() {
    }
}
