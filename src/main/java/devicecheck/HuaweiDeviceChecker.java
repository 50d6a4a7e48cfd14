package devicecheck;

import android.content.Context;
import android.os.Build;

/** Whether the phone is a Huawei one (Huawei's in-ear monitoring is offered only there). */
public final class HuaweiDeviceChecker {

    private HuaweiDeviceChecker() {
    }

    public static boolean isSupported(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
