package referrer;

import com.android.installreferrer.api.ReferrerDetails;

/** The install referrer once Play's referrer client has answered (null until then). */
public final class InstallReferrerHolder {

    public static volatile ReferrerDetails referrerDetails;

    private InstallReferrerHolder() {
    }
}
