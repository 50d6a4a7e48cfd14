package nh;

import android.content.Context;
import android.widget.Toast;

/** A short toast of a string resource; the caller shows it. */
public class ToastUtils {

    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
