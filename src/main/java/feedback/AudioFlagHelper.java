/*
 * Picks the in-ear feedback implementation for the device maker and hands it back only when it
 * reports support.
 */
package feedback;

import android.content.Context;
import android.os.Build;

import com.vv51.mvbox.avbase.feedback.huawei.HuaWeiFeedBack;
import com.vv51.mvbox.avbase.feedback.oppo.OppoFeedBack;
import com.vv51.mvbox.avbase.feedback.vivo.VivoFeedBack;

/** The in-ear feedback of the device's maker (vivo, Huawei/Honor, OPPO), or null where it has none. */
public final class AudioFlagHelper {

    private AudioFlagHelper() {
    }

    public static FeedbackDevice create(Context context) {
        // A missing maker becomes an empty string, so no branch matches and null is returned;
        // lowercasing lets "HONOR" or "Vivo" match.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        FeedbackDevice device;
        if (maker.contains("vivo")) {
            device = new VivoFeedBack(context);
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            device = new HuaWeiFeedBack(context);
        } else if (maker.contains("oppo")) {
            device = new OppoFeedBack(context);
        } else {
            return null;
        }
        // Null comes back both for unknown makers and for known makers whose helper reports no
        // support.
        return device.isDeviceSupport() ? device : null;
    }
}
