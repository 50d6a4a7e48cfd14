package com.vv51.mvbox.selfview.inputbox.chatgroup;

import android.content.Context;

/** Makes the "more" panel of a group chat's input bar. */
public final class InputPhotoFactory {

    private InputPhotoFactory() {
    }

    public static InputPhotoView getInputPhotoView(Context context, InputView view) {
        return new InputPhotoView(context, view);
    }
}
