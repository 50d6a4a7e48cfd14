package com.vv51.mvbox.module;

public class LoginEmailIntent {

    /** The praise-flower text of a space share, as shown; its format is not in the tree, so it is kept as given. */
    public static String transformPraiseFlower(String text) {
        return text;
    }
}
