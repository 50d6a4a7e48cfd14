package com.valviza.unblock.free.accelerator.top.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.robolectric.Robolectric;

/** The accelerator's main screen (the splash screen opens it) and the rows of its navigation drawer. */
public final class AcceleratorMain {

    private AcceleratorMain() {
    }

    public static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The main screen once its version-update request (asked on opening) has reached the server. */
    public static MainActivity open(LocalJsonServer server) throws InterruptedException {
        MainActivity activity = open();
        for (int i = 0; i < 100 && server.queries().isEmpty(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The drawer's row titled with the string titleRes (the drawer laid out first). */
    public static View drawerRow(MainActivity activity, int titleRes) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fl_navigation).findViewById(R.id.rv_drawer_menu);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String title = activity.getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_drawer_menu_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
