package payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;

import rx.Observable;

/** Remembers per user the pay channel and the pay item chosen last, so the pay pages start on them. */
public final class PayStat {
    private static final String PREFS = "pay_stat";

    private PayStat() {
    }

    private static SharedPreferences prefs() {
        return VVApplication.getApplicationLike().getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void savePayChannel(boolean isWechatPay, String userId) {
        prefs().edit().putBoolean("channel_wechat_" + userId, isWechatPay).apply();
    }

    public static void savePayItemId(String payItemId, String userId) {
        prefs().edit().putString("item_" + userId, payItemId).apply();
    }

    public static Observable<String> getLastPayItemId(String userId) {
        return Observable.fromCallable(() -> prefs().getString("item_" + userId, null));
    }
}
