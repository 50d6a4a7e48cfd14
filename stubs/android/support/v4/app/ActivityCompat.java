// Stand-in for the Android Support Library's ActivityCompat (com.android.support, on Google's repository only: not served here). The served
// ARouter (com.alibaba:arouter-api) starts a route's Activity through it; this hands on to its AndroidX successor.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
