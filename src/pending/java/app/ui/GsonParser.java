package app.ui;

import com.google.gson.Gson;

import zd.f_2;

public final class GsonParser {

    /**
     * Gson yields null for null or empty content. The result, null or not, goes to f_2.c together
     * with msg before being returned.
     */
    public static Object fromJson(String content, Class cls, String msg) {
        Object object = new Gson().fromJson(content, cls);
        f_2.c(object, msg);
        return object;
    }


}
