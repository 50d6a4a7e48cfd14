package com.vv51.mvbox.society;

import android.content.Context;

import expression.ExpressionManager;

/** Sets up what the chat screens share before one starts: the expressions their texts show. */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        ExpressionManager.init(context);
    }
}
