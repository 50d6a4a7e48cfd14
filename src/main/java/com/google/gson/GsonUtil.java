package com.google.gson;

/** The program's shared Gson (a project class in Gson's package; no Gson release has it). */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
