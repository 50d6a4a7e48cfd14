/*
 * Opens a dialog-styled activity with no extra intent data; the static helper starts it from any
 * activity.
 */
package com.vv51.mvbox.kroom.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

@StatusBarStyle(type = StatusBarType.NONE)
public class KRoomDialogActivity extends DialogActivity {

    public static void showDialog(Activity context) {
        Intent intent = new Intent(context, KRoomDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The dialog style is looked up for this class and set before super.onCreate, so it is
        // already in place while the superclass's creation runs.
        setDialogStyle(StatusBarUtil.getDialogStyle(KRoomDialogActivity.class));
        super.onCreate(savedInstanceState);
    }
}
