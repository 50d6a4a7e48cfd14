package packtime;

import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The time left on a knapsack pack: its expiry times are moments in milliseconds, 0 or less for
 * none. The text gives the time left in whole days, else hours, else minutes.
 */
public final class PackTimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private PackTimeUtil() {
    }

    /** A pack with neither a pack nor a use expiry lasts for ever. */
    public static boolean isPermanent(PackConfigInfo pack) {
        return pack.getPackExpireTime() <= 0 && pack.getUseExpireTime() <= 0;
    }

    public static long getRemainingTime(long expireTime) {
        return expireTime - System.currentTimeMillis();
    }

    /** The pack itself expires after the time left. */
    public static String formatPackRemainingTime(long remaining) {
        return ResourceUtil.getString(R.string.pack_remaining_time, formatDuration(remaining));
    }

    /** The pack's use runs out after the time left. */
    public static String formatUseRemainingTime(long remaining) {
        return ResourceUtil.getString(R.string.use_remaining_time, formatDuration(remaining));
    }

    private static String formatDuration(long remaining) {
        if (remaining >= DAY) {
            return ResourceUtil.getString(R.string.remaining_days, remaining / DAY);
        }
        if (remaining >= HOUR) {
            return ResourceUtil.getString(R.string.remaining_hours, remaining / HOUR);
        }
        return ResourceUtil.getString(R.string.remaining_minutes, Math.max(0L, remaining / MINUTE));
    }
}
