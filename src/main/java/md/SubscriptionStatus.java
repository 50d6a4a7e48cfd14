package md;

import rc.MmkvHelper;

/**
 * Whether the user has a subscription: a VIP sign-in is stored (VIP_USER_ID of the user store, as
 * the main screen's view models read it). Purchases are answered unpaid here, so only a VIP account
 * that signed in counts.
 */
public final class SubscriptionStatus {

    private SubscriptionStatus() {
    }

    public static boolean isSubscribed() {
        com.tencent.mmkv.MMKV store = MmkvHelper.INSTANCE.mmkv();
        String userId = store == null ? null : store.decodeString("VIP_USER_ID");
        return userId != null && !userId.isEmpty();
    }
}
