/*
 * Opens the current app's page in a device maker's app store. detectBrand maps the upper-cased
 * Build.BRAND to a Brand constant, and that constant builds a view intent from its URL prefix plus
 * this app's package name, limited to its store package. Unknown brands map to NONE, which returns
 * false without starting anything.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class MarketUtils {
    public enum  Brand {
        HUAWEI("market://details?id=", "com.huawei.appmarket"), // 华为
        /**
         * A null store package lets any installed handler of the market link open it.
         */
        OPPO("market://details?id=", null), // oppo
        VIVO("market://details?id=", "com.bbk.appstore"), // vivo
        SAMSUNG("samsungapps://ProductDetail/", "com.sec.android.app.samsungapps"), // 三星
        XIAOMI("market://details?id=", "com.xiaomi.market"), // 小米
        // 其他
        NONE("", "") {
            @Override
            public boolean startMarket(Context context) {
                return false;
            }
        };

        private final String intentUrl;

        private final String marketPackageName;

        Brand(String url, String packageName) {
            intentUrl = url;
            marketPackageName = packageName;
        }

        public boolean startMarket(Context context) {
            return startMarketIntent(context , intentUrl + context.getPackageName() , marketPackageName);
        }
    }

    private static Brand detectBrand() {
        String sBrand = Build.BRAND;
        sBrand = sBrand.toUpperCase();
        // Either of the two brand strings maps to HUAWEI.
        if (Brand.HUAWEI.name().equals(sBrand) || "HONOR".equals(sBrand)) {
            return Brand.HUAWEI;
        } else if (Brand.OPPO.name().equals(sBrand)) {
            return Brand.OPPO;
        } else if (Brand.VIVO.name().equals(sBrand)) {
            return Brand.VIVO;
        } else if (Brand.SAMSUNG.name().equals(sBrand)) {
            return Brand.SAMSUNG;
        } else if (Brand.XIAOMI.name().equals(sBrand)) {
            return Brand.XIAOMI;
        }
        return Brand.NONE;
    }

    public static boolean startMarketForDevice(Context context) {
        return detectBrand().startMarket(context);
    }

    public static boolean startMarketIntent(Context context, String url, String packageName) {
        Uri uri = Uri.parse(url);
        // packageName为null时不限定应用商店
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Returns false instead of throwing when no app can handle the link or the store app is
        // absent.
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
