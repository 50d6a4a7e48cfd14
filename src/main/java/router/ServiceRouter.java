/*
 * Wraps ARouter. A path is built into a postcard, given extras when asked, then navigated, which
 * either returns the registered object or starts a screen with the given context. isEnabled lets
 * callers check that ARouter.init has run, since every other call goes through
 * ARouter.getInstance.
 */
package router;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.Map;

/** Services and screens looked up by their ARouter path. */
public class ServiceRouter {

    /** Whether the router is set up (ARouter.init has run). */
    public static boolean isEnabled() {
        try {
            // Before init, ARouter.getInstance throws InitException, which is turned into false
            // here.
            ARouter.getInstance();
            return true;
        } catch (InitException e) {
            return false;
        }
    }

    /** The provider (or fragment) registered under the path. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(String path) {
        // Navigation without a context returns the target object. The cast to T is unchecked, so a
        // wrong T fails at the caller with a ClassCastException.
        return (T) ARouter.getInstance().build(path).navigation();
    }

    public static void navigate(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    public static void navigate(Context context, String path, Bundle extras) {
        ARouter.getInstance().build(path).with(extras).navigation(context);
    }

    /** Opens the screen with each entry of params as an extra of its value's type. */
    public static void navigate(Context context, String path, Map<String, ?> params) {
        Postcard postcard = ARouter.getInstance().build(path);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // String and boxed Integer, Long and Boolean are also Serializable, so they are
            // matched first. A null or any other kind of value is left out of the extras.
            if (value instanceof String) {
                postcard.withString(key, (String) value);
            } else if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                postcard.withParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                postcard.withSerializable(key, (Serializable) value);
            }
        }
        postcard.navigation(context);
    }
}
