package app.ui;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class GsonParser {

    /**
     * Gson yields null for null or empty content. The result, null or not, goes to Intrinsics.checkNotNullExpressionValue together
     * with msg before being returned.
     */
    public static Object fromJson(String content, Class cls, String msg) {
        Object object = new Gson().fromJson(content, cls);
        Intrinsics.checkNotNullExpressionValue(object, msg);
        return object;
    }


}
